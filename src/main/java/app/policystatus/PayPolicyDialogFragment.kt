/*
 * Shows a bottom-sheet dialog with close, pay and details buttons. The pay and details clicks go
 * to a moxy presenter, which is given the fragment's argument bundle holding an action and a
 * click-event string. The presenter may call openUrl, which opens a custom tab and then dismisses
 * the dialog. Close just dismisses it. When the dialog is shown, the bottom-sheet behaviour of the
 * view's parent container is adjusted. The companion builds both the arguments and new instances.
 */
package app.policystatus

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.binding2.PayPolicyDialogBinding
import app.mvp.BaseBindingDialogFragment
import app.ui.openInCustomTab
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.policy.status.PayPolicyPresenter

class PayPolicyDialogFragment : BaseBindingDialogFragment<PayPolicyDialogBinding>(),
    PayPolicyView {

    private val presenter by moxyPresenter {
        App.appComponent()
            .payPolicyPresenter()
            .apply { setArgs(arguments ?: Bundle.EMPTY) }
    }

    override fun onBindingCreated() {
        with(binding) {
            buttonClose.setOnClickListener { onCloseClick(it) }
            buttonPay.setOnClickListener { onPayClick(it) }
            buttonDetails.setOnClickListener { onDetailsClick(it) }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.RcdsTheme_BottomSheetDialog).apply {
            setOnShowListener { onDialogShow(it) }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PayPolicyDialogBinding {
        return PayPolicyDialogBinding.inflate(inflater, container, false)
    }

    private fun onCloseClick(view: View) {
        close()
    }

    private fun onPayClick(view: View) {
        presenter.onPayClick()
    }

    private fun onDetailsClick(view: View) {
        presenter.onDetailsClick()
    }

    // Adjusts the bottom sheet behaviour of the dialog container once it is shown
    private fun onDialogShow(dialog: DialogInterface) {
        // The behaviour is taken from the view's parent container, not from the view itself. If
        // the view is not created yet, this does nothing.
        view
            ?.parent
            ?.let { it as View }
            ?.let { it ->
                BottomSheetBehavior.from(it).apply {
                    state = BottomSheetBehavior.STATE_EXPANDED
                    isHideable = false
                }
            }
    }

    override fun openUrl(url: String) {
        openInCustomTab(requireContext(), url)
        // Dismisses right after launching the tab, so the sheet is gone when the user comes back.
        close()
    }

    override fun close() {
        dismiss()
    }

    companion object {

        /**
         * Kept apart from newInstance so the argument bundle can be built without creating the
         * fragment.
         */
        fun createArguments(action: String, eventClick: String): Bundle {
            return bundleOf(
                "argument_action" to action,
                "argument_click_event" to eventClick
            )
        }

        fun newInstance(action: String, eventClick: String): PayPolicyDialogFragment {
            return PayPolicyDialogFragment().also {
                it.arguments = createArguments(action, eventClick)
            }
        }
    }
}
