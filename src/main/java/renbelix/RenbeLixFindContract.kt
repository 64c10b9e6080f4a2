package renbelix

interface RenbeLixFindContract {

    /** [paymentByZero] skips the offer to add an STS number to the profile first. */
    fun onActionClick(paymentByZero: Boolean)
}
