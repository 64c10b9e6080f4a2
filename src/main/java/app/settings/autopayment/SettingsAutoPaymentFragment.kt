/*
 * Moxy fragment that renders SettingsAutoPaymentView commands into a LinearLayout of inflated rows
 * and passes clicks and dialog results to a presenter from the app component. setupViews wires the
 * toolbar, the add button and a result listener on childFragmentManager. The registration dialog
 * is shown on that same manager under the same request key, so its result reaches
 * presenter.onFragmentResult. showAutoPayments and showError replace each other: each clears the
 * rows, and only showError shows the message.
 */
package app.settings.autopayment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.binding2.SettingsAutoPaymentBinding
import app.fragment.base.BaseMvpFragment2
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.autopayment.entity.AutoPayment
import ru.syredex.android.common.app.App
import ru.syredex.android.settings.autopayment.SettingsAutoPaymentPresenter
import ru.syredex.android.settings.autopayment.details.SettingsAutoPaymentDetailsActivity
import ui.autopayment.AutoPaymentRegistrationDialog
import utils.withRequestKey

/**
 * The user's auto-payments, one row each; a row opens its details, the button registers a new one,
 * and the registration dialog's result reloads the list.
 */
class SettingsAutoPaymentFragment : BaseMvpFragment2<SettingsAutoPaymentBinding>(), SettingsAutoPaymentView {

    /**
     * Moxy keeps the presenter across configuration changes, so this lambda runs only when no
     * presenter exists yet.
     */
    private val presenter: SettingsAutoPaymentPresenter by moxyPresenter {
        App.appComponent().settingsAutoPaymentPresenter()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SettingsAutoPaymentBinding {
        return SettingsAutoPaymentBinding.inflate(inflater, container, false)
    }

    override fun setupViews() = with(binding) {
        toolbarLayout.toolbar.setTitle(R.string.settings_auto_payments)
        // Back pops this fragment off the parent's back stack instead of finishing the activity.
        toolbarLayout.toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        btnAdd.setOnClickListener { presenter.onAddClick() }
        // Bound to viewLifecycleOwner, so the listener goes away with the view and is registered
        // again by the next setupViews; the key must match the one given to the dialog in
        // showAddAutoPayment.
        childFragmentManager.setFragmentResultListener(REQUEST_KEY_AUTO_PAYMENT_ADDED, viewLifecycleOwner, presenter::onFragmentResult)
    }

    override fun showAutoPayments(items: List<AutoPaymentItem>) = with(binding) {
        tvMessage.isVisible = false
        // The rows are rebuilt on every call, so a list replayed after recreation never adds
        // duplicate rows.
        llAutoPayments.removeAllViews()
        items.forEach { item ->
            val row = layoutInflater.inflate(R.layout.item_settings_auto_payment, llAutoPayments, false)
            row.findViewById<ImageView>(R.id.ivIcon)!!.setImageResource(item.iconRes)
            row.findViewById<TextView>(R.id.tvTitle)!!.text = item.title
            row.findViewById<TextView>(R.id.tvSubtitle)!!.text = item.subtitle
            // The presenter gets both the item and its id packed as "extra_id".
            row.setOnClickListener { presenter.onAutoPaymentSelected(item, bundleOf("extra_id" to item.id)) }
            llAutoPayments.addView(row)
        }
    }

    override fun showError(message: String) = with(binding) {
        llAutoPayments.removeAllViews()
        tvMessage.text = message
        tvMessage.isVisible = true
    }

    override fun showAddAutoPayment() {
        AutoPaymentRegistrationDialog().withRequestKey(REQUEST_KEY_AUTO_PAYMENT_ADDED).show(childFragmentManager, null)
    }

    override fun showAutoPaymentDetails(autoPayment: AutoPayment?) {
        // autoPayment may be null; it is handed to the details activity as given.
        startActivity(SettingsAutoPaymentDetailsActivity.createIntent(requireContext(), autoPayment))
    }

    private companion object {
        const val REQUEST_KEY_AUTO_PAYMENT_ADDED = "REQUEST_KEY_AUTO_PAYMENT_ADDED"
    }
}
