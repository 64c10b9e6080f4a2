/*
 * Bottom sheet for registering an auto payment: the user picks a transport and an amount, then
 * submits. Clicks go to a Moxy presenter built with the fragment's arguments. The presenter calls
 * back through the view interface to fill the fields, switch the loading state, open the transport
 * list or report an outcome. A registration result and an error both end the sheet through
 * closeWithResult, which delivers an empty fragment result before dismissing. The view fields are
 * lateinit and assigned in onViewCreated, so any presenter callback that touches them needs the
 * view to exist first.
 */
package ui.autopayment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.ui.deliverFragmentResult
import app.ui.getErrorMessage
import app.ui.setTextWithoutHintAnimation
import app.ui.showToastMessage
import com.google.android.material.textfield.TextInputLayout
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.autopayment.entity.AutoPayment
import ru.syredex.android.common.app.App
import ru.syredex.android.profile.entities.Transport
import ru.syredex.android.settings.autopayment.registration.SettingsAutoPaymentRegistrationPresenter
import ru.syredex.android.settings.autopayment.registration.SettingsAutoPaymentRegistrationView

class AutoPaymentRegistrationDialog : MvpBottomSheetDialogFragment(), SettingsAutoPaymentRegistrationView {

    private val presenter: SettingsAutoPaymentRegistrationPresenter by moxyPresenter {
        // When the fragment has no arguments, the presenter gets an empty bundle instead of null.
        val args = arguments ?: Bundle.EMPTY
        App.Companion.appComponent().settingsAutoPaymentRegistrationPresenter().apply { this.arguments = args }
    }

    private lateinit var progressBar: ProgressBar
    private lateinit var contentLayout: ConstraintLayout

    private lateinit var transportLayout: TextInputLayout
    private lateinit var payAmountLayout: TextInputLayout

    /**
     * The empty bundle only signals that the sheet finished; it carries no outcome, so receivers
     * cannot tell success from error through it.
     */
    private fun closeWithResult() {
        deliverFragmentResult(Bundle.EMPTY)
        dismiss()
    }

    /**
     * The close button dismisses without delivering a fragment result, unlike closeWithResult.
     */
    private fun onCloseClick(v: View) {
        dismiss()
    }

    private fun onSubmitClick(v: View) {
        presenter.submitRegistration()
    }

    private fun onTransportClick(v: View) {
        presenter.showTransports()
    }

    private fun onAmountClick(v: View) {
        showAmountPicker()
    }

    /**
     * Any item id other than the 1000 and 1500 ids falls to AMOUNT_500, and returning true marks
     * the click as handled.
     */
    private fun onAmountMenuItemClick(item: MenuItem): Boolean {
        payAmountLayout.setTextWithoutHintAnimation(item.title ?: "")
        when (item.itemId) {
            R.id.item_amount_1000 -> presenter.onAmountSelected(AutoPayment.AmountOption.AMOUNT_1000)
            R.id.item_amount_1500 -> presenter.onAmountSelected(AutoPayment.AmountOption.AMOUNT_1500)
            else -> presenter.onAmountSelected(AutoPayment.AmountOption.AMOUNT_500)
        }
        return true
    }

    private fun onTransportMenuItemClick(transports: List<Transport>, item: MenuItem): Boolean {
        transportLayout.setTextWithoutHintAnimation(item.title ?: "")
        // first throws NoSuchElementException if no displayName equals the title, and when display
        // names repeat the earliest match wins.
        val transport = transports.first { it.displayName == item.title }
        presenter.onTransportSelected(transport)
        return true
    }

    //region Presenter
    override fun showRegistrationResult(success: Boolean, url: String) {
        // A toast appears only on success, but the sheet closes with a result in both cases.
        if (success) {
            context?.showToastMessage(getString(R.string.settings_auto_payment_registration_success))
        }
        closeWithResult()
    }

    override fun showTransports(list: List<Transport>) {
        // Without an edit text the call returns and no menu is shown.
        val layoutEditText = transportLayout.editText ?: return
        val popupMenu = PopupMenu(requireContext(), layoutEditText)
        // Menu items hold only display names, so the choice is matched back to a Transport by
        // title in onTransportMenuItemClick.
        for (item in list.map { it.displayName }) {
            popupMenu.menu.add(item)
        }
        popupMenu.setOnMenuItemClickListener { onTransportMenuItemClick(list, it) }
        popupMenu.show()
    }

    private fun showAmountPicker() {
        val layoutEditText = payAmountLayout.editText ?: return
        val popupMenu = PopupMenu(requireContext(), layoutEditText)
        // The item ids inflated here are the ones onAmountMenuItemClick switches on.
        popupMenu.inflate(R.menu.menu_settings_payment_amount)
        popupMenu.setOnMenuItemClickListener { onAmountMenuItemClick(it) }
        popupMenu.show()
    }

    override fun showError(payload: Bundle) {
        // The toast is skipped when there is no context, but closeWithResult still runs.
        context?.let { it.showToastMessage(payload.getErrorMessage(it)) }
        closeWithResult()
    }

    override fun hideLoading() {
        progressBar.isGone = true
        contentLayout.isVisible = true
    }

    override fun showTransportSelected(transport: String, option: AutoPayment.AmountOption) {
        transportLayout.setTextWithoutHintAnimation(transport)
        // This mapping mirrors onAmountMenuItemClick, so any option other than 1000 and 1500 shows
        // the 500 label.
        val string = when (option) {
            AutoPayment.AmountOption.AMOUNT_1000 -> R.string.settings_auto_payment_registration_amount_1000
            AutoPayment.AmountOption.AMOUNT_1500 -> R.string.settings_auto_payment_registration_amount_1500
            else -> R.string.settings_auto_payment_registration_amount_500
        }
        payAmountLayout.setTextWithoutHintAnimation(getString(string))
    }

    override fun showAddTransport() {
        context?.showToastMessage(getString(R.string.error_transport_not_exists))
    }

    /**
     * Unlike hideLoading this is not an override; it swaps the same two views the other way.
     */
    fun showLoading() {
        progressBar.isVisible = true
        contentLayout.isGone = true
    }
    //endregion

    //region BottomSheetDialogFragment
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.TransparentRoundedFullHeightBottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_settings_autopayment_registration, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! calls fail at once with a NullPointerException if the inflated layout lacks one
        // of these ids.
        progressBar = view.findViewById<ProgressBar>(R.id.pb_progress)!!
        contentLayout = view.findViewById<ConstraintLayout>(R.id.layout_content)!!
        view.findViewById<AppCompatImageView>(R.id.btn_close)!!.setOnClickListener(::onCloseClick)
        view.findViewById<AppCompatButton>(R.id.btn_submit)!!.setOnClickListener(::onSubmitClick)

        transportLayout = view.findViewById<TextInputLayout>(R.id.layout_transport)!!
        // The listener sits on the inner edit text, which is also the anchor for the transport
        // popup.
        transportLayout.editText?.setOnClickListener(::onTransportClick)

        payAmountLayout = view.findViewById<TextInputLayout>(R.id.layout_pay_amount)!!
        payAmountLayout.editText?.setOnClickListener(::onAmountClick)
    }
    //endregion

    companion object
}
