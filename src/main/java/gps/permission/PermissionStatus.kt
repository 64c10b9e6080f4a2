/*
 * The three outcomes a permission check can give: allowed, denied, or denied for good.
 */
package gps.permission

enum class PermissionStatus {
    ALLOWED,
    DENIED,
    DENIED_FOREVER
}
