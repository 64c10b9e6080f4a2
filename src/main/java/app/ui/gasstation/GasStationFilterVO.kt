/*
 * Display data for one filter chip, compared field by field.
 */
package app.ui.gasstation

data class GasStationFilterVO(
        val id: String?,
        val filterType: FilterType?,
        val isFilterSelected: Boolean?,
        val name: String,
        val counter: Int?
)
