/*
 * Text and action of a banner link.
 */
package app.banner

data class BannerLinkItem(val text: String, val action: String)
