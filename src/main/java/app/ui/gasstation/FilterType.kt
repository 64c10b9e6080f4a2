/*
 * Names two filter kinds, by brand or by fuel, for gas stations.
 */
package app.ui.gasstation

enum class FilterType {
    BRAND,
    FUEL
}
