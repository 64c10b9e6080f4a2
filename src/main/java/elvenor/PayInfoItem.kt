/*
 * Holds one payment row's optional status text, amount and date for display.
 */
package elvenor

data class PayInfoItem(
    val statusText: String?,
    val amount: Long?,
    val date: String?
) {
    override fun toString(): String =
        "ElveNorItemVO(statusText=$statusText, amount=$amount, date=$date)"
}
