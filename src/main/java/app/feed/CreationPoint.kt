/*
 * Enum whose one constant, PAYMENT_ERROR, carries the string payment_error.
 */
package app.feed

enum class CreationPoint(val value: String) {
    PAYMENT_ERROR("payment_error"),
}
