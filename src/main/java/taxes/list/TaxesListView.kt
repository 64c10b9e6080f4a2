/*
 * Moxy view contract for the taxes list screen; its presenter drives item lists, the pay button,
 * hint bubbles, two panels, screen navigation, prepay, urls, deep links, app settings and dialogs
 * through it, and TaxesListViewState relays each call to the views.
 */
package taxes.list

import moxy.MvpView
import ru.syredex.android.main.popup.v2.item.core.DocPopup
import ru.syredex.android.payment.entities.PaymentType

interface TaxesListView : MvpView {

    fun showItems(items: List<Any>, scrollToTop: Boolean)

    fun showPayButton()

    fun showPayButtonWithDetails(title: String, subtitle: String, amount: String)

    fun showBubbleAtPosition(position: Int)

    fun showBubbleWithText(position: Int, text: String)

    fun hidePanelB()

    fun hidePanelC()

    fun openAddPassportScreen()

    fun openAddUinScreen()

    fun openLanneNoScreen()

    fun openPrepay(ids: List<String>, paymentType: PaymentType, openFrom: String)

    fun openUrl(url: String)

    fun showErrorDialog(message: Int)

    fun showFeedbackDialog()

    fun showDocPopup(popup: DocPopup)

    fun scrollToTop()

    fun openDeepLink(deeplinkUrl: String)

    fun openAppSettings()
}
