/*
 * One payment record row; date, sum and purpose may each be missing.
 */
package payinfo

data class PayInfoItem(
    val date: String?,
    val paySum: Long?,
    val purpose: String?,
)
