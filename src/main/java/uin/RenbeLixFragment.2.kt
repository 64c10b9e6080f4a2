/*
 * Lets the user type a UIN on an in-app keyboard, forwards input and button taps to a presenter,
 * and carries out what the presenter sends back through the view interface. The presenter calls
 * back into this view to show field errors, enable Next, toggle loading, show dialogs and open
 * other screens. Setup happens in setupViews. Result listening is wired in onViewCreated. Each
 * onResume refocuses the field and sends a flag to child fragments.
 */
package uin

import android.content.Intent
import android.inputmethodservice.Keyboard
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import app.fragment.base.BaseMvpFragment2
import databinding.PayByUinBinding
import dialog.AlertDialogBuilder
import app.ui.addTextChangedListener
import extensions.getTextOrEmpty
import extensions.listenForResults
import app.ui.ext.setBackgroundTintRes
import app.ui.setTextWithoutHintAnimation
import keyboard.KeyboardHelper
import app.base2.BottomSheetNavigator
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.prepay.PrepayActivity
import ru.syredex.android.uin.about.RenbeLixAboutActivity
import ru.syredex.android.uin.entity.UinInfoNumberData
import ru.syredex.android.uin.second.SecondRenbeLixPresenter
import uindata.PrepayInfoData
import uininfo.UinInfoFragment

class RenbeLixFragment : BaseMvpFragment2<PayByUinBinding>(), RenbeLixView {
    /**
     * The moxyPresenter delegate builds the presenter from the app component and ties it to this
     * view's Moxy lifecycle.
     */
    val presenter: SecondRenbeLixPresenter by moxyPresenter {
        App.appComponent().secondRenbeLixPresenter()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        PayByUinBinding.inflate(inflater, container, false)

    override fun setupViews() = with(binding) {
        keyboardView.apply {
            KeyboardHelper.attachListener(this, activity)
            // The keyboard view is given its layout here. Disabling letters restricts input to the
            // keys that stay enabled.
            keyboard = Keyboard(context, R.xml.keyboard_with_zero)
            this.setLettersDisable(true)
        }
        tilUin.apply {
            // An empty focus listener replaces any earlier listener on the layout.
            onFocusChangeListener = View.OnFocusChangeListener { _, _ -> }
            // Returning true consumes every touch, so the field's own touch handling (focus,
            // cursor placement) never runs and text arrives only from keyboardView.
            setOnTouchListener { _, _ -> true }

            editText?.onFocusChangeListener = View.OnFocusChangeListener { _, _ -> }
            editText?.setOnTouchListener { _, _ -> true }

            // The presenter receives only the length of the three joined text pieces, for example
            // "12" + "3" + "" gives 3.
            addTextChangedListener { before, _, new, after ->
                presenter.onPageSelected((before + new + after).length)
            }
        }

        ivOderQrScan.setOnClickListener {
            presenter.onHelpClicked()
        }
        btnSecondary.setOnClickListener { presenter.onRetryClicked() }

        btnNext.setOnClickListener {
            // getTextOrEmpty keeps the submitted value non-null even when the field has no text.
            presenter.submitUin(tilUin.getTextOrEmpty())
        }

        tvOffer.isVisible = false
        btnNext.setText(R.string.pay_for_fines)
    }

    override fun setQrScanVisible(visible: Boolean) {
        binding.ivOderQrScan.isVisible = visible
    }

    override fun onPagerDone() {
        sendPagerResult()
    }

    /**
     * The Fragment extension posts to the parent fragment manager, always with the fixed value 0
     * under "pager_extra_key".
     */
    fun sendPagerResult() {
        setFragmentResult(
            requestKey = "pager_request_key",
            result = bundleOf("pager_extra_key" to 0)
        )
    }

    override fun showErrorRes(messageRes: Int) = with(binding) {
        tilUin.error = getString(messageRes)
    }

    override fun clearError() = with(binding) {
        tilUin.error = ""
    }

    override fun showPaymentDetails(uin: String, data: UinInfoNumberData?) {
        // The activity's fragment manager is used, so UinInfoFragment replaces the whole
        // main_first_frame. Adding to the back stack lets Back return to this screen.
        with(requireActivity().supportFragmentManager) {
            beginTransaction()
                .replace(
                    R.id.main_first_frame,
                    UinInfoFragment.newInstance(uin, data)
                )
                .addToBackStack(null)
                .commit()
        }
    }

    override fun openAboutScreen() {
        // Nothing happens when the fragment has no context, such as when it is detached.
        context?.let { context ->
            startActivity(Intent(context, RenbeLixAboutActivity::class.java))
        }
    }

    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            BottomSheetNavigator.show(parentFragmentManager)
        } else {
            BottomSheetNavigator.dismiss(parentFragmentManager)
        }
    }

    /**
     * The dialog cannot be cancelled by Back or by tapping outside, so only the Close button
     * dismisses it.
     */
    override fun showMessageDialog(message: String) {
        context?.let { context ->
            AlertDialogBuilder(context)
                .setTitle(R.string.warning)
                .setMessage(message)
                .setPositiveButton(R.string.close) { dialog, _ -> dialog.dismiss() }
                .setOnCancelListener { dialog -> dialog.dismiss() }
                .setCancelable(false)
                .create()
                .apply {
                    setCanceledOnTouchOutside(false)
                    show()
                }
        }
    }

    override fun setUin(uin: String) {
        with(binding) {
            tilUin.setTextWithoutHintAnimation(uin)
            // The cursor moves to the end so that later keyboard input appends after the inserted
            // UIN.
            tilUin.editText?.setSelection(uin.length)
        }
    }

    override fun onResume() {
        super.onResume()
        // Focus is requested on every resume so the keyboard keeps targeting the field after
        // returning from another screen.
        binding.tilUin.requestFocus()
        // Only listeners registered on this fragment's childFragmentManager receive this flag.
        childFragmentManager.setFragmentResult(
            "enable_decoding_request_key",
            bundleOf("enable_decoding_extra_key" to true)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Results are listened for on the activity's fragment manager. If activity is null, null
        // is passed.
        listenForResults(presenter, activity?.supportFragmentManager)
    }

    /**
     * The enabled state and the tint colour are set together so the button's look always matches
     * whether it can be pressed.
     */
    override fun setNextButtonEnabled(enabled: Boolean) = with(binding) {
        btnNext.isEnabled = enabled
        btnNext.setBackgroundTintRes(
            if (enabled) R.color.pay_now_btn_color
            else R.color.button_disabled
        )
    }

    override fun openPrepay(
        infoData: PrepayInfoData,
        openFrom: String,
    ) {
        // A null firstId or secondId becomes an empty list and a present one becomes a single-item
        // list. The amount is always sent as a one-element list.
        context?.let { context ->
            startActivity(
                PrepayActivity.launcher.createDebtIntent(
                    context = context,
                    debtType = infoData.debtType,
                    finesId = infoData.firstId?.let(::listOf) ?: listOf(),
                    arbitrationFinesId = infoData.secondId?.let(::listOf) ?: listOf(),
                    amounts = listOf(infoData.amount),
                    uinInfo = infoData.uinInfo,
                    requestCode = 2132017664,
                    openFrom = openFrom,
                    notificationClassifierId = infoData.flag,
                )
            )
        }
    }

    companion object
}
