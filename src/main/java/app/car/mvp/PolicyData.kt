/*
 * Carries a policy's nullable series, number and end date with two flags, compared by value.
 */
package app.car.mvp

data class PolicyData(
    val series: String?,
    val number: String?,
    val endDate: String?,
    val hasStatus: Boolean,
    val isEditable: Boolean
)
