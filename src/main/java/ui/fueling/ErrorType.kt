/*
 * The two error kinds: a general error and a payment failure.
 */
package ui.fueling

enum class ErrorType {
    ERROR,
    PAYMENT_ERROR,
}
