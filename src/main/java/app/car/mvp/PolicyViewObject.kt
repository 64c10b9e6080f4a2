/*
 * Holds a policy's optional series, number and end date, plus two flags.
 */
package app.car.mvp

data class PolicyViewObject(
    val series: String?,
    val number: String?,
    val endDate: String?,
    val isOriginal: Boolean,
    val isEditable: Boolean
)
