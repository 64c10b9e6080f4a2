package app.paymethod.ui

import moxy.MvpView
import prepay.methods.PrepayItem
import ru.syredex.android.prepay.PrepayPresenter.PaymentMethodKind

/** [showDeleteCardConfirmation] receives the id of the saved card whose deletion the user asked for. */
interface PaymentMethodsView : MvpView {

    fun displayCards(items: List<PrepayItem>)

    fun setLoading(loading: Boolean)

    fun selectPaymentMethod(paymentMethod: PaymentMethodKind, description: String?)

    fun showDeleteCardConfirmation(recurringTransactionId: String)

    fun finish()
}
