/*
 * Collects an STS number through the layout's own keyboard view and hands it to AddStsPresenter,
 * which drives the screen back through the ConfirmScreenView callbacks below. The presenter reads
 * the bundle written by newInstance when Moxy first creates it, and onCreate binds the promo
 * presenter to it. A tap on the accept button sends the raw text plus a flag saying whether it
 * holds exactly STS_LENGTH characters once whitespace is stripped. The presenter then answers with
 * loading, errors, a remind sheet or a move to another activity.
 */
package app.confirm

import android.animation.ObjectAnimator
import android.inputmethodservice.Keyboard
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.base2.BottomSheetNavigator
import app.binding2.RegistrationFormBinding
import app.card.DocumentType
import app.fragment.base.BaseMvpFragment2
import app.ui.getTextOrEmpty
import app.ui.stripWhitespace
import dialog.AlertDialogBuilder
import keyboard.KeyboardHelper
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.promo.PromoDataPresenter
import ru.syredex.android.profile.ProfileActivity
import ru.syredex.android.profile.top.adding.AddingActivity
import ru.syredex.android.registration.RegistrationActivity
import ru.syredex.android.registration.inner.car.sts.AddStsPresenter
import ru.syredex.android.registration.inner.car.sts.remind.AddStsRemindBottomDialog

/**
 * STS number form of the add-vehicle flow; AddStsPresenter decides where a submitted number leads.
 */
class RegistrationFormFragment : BaseMvpFragment2<RegistrationFormBinding>(), ConfirmScreenView {

    /**
     * The factory runs only when Moxy creates the presenter, so readArguments sees the bundle that
     * newInstance put on the fragment.
     */
    private val presenter: AddStsPresenter by moxyPresenter {
        App.appComponent().addStsPresenter().apply { readArguments(arguments) }
    }

    private val promoDataPresenter by moxyPresenter { App.appComponent().promoDataPresenter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Ties the promo presenter to the STS presenter on each onCreate; both delegates are read
        // here, so both presenters exist from this point on.
        PromoDataPresenter.bind(promoDataPresenter, presenter)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RegistrationFormBinding =
        RegistrationFormBinding.inflate(inflater, container, false)

    override fun View.onViewBound() {
        binding.run {
            toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
            KeyboardHelper.attachListener(keyboard, activity)
            // With the system input method suppressed, the in-layout keyboard view is the only way
            // to type; the focus listener below shows it when the field gains focus and hides it
            // when focus leaves.
            tilSts.editText?.showSoftInputOnFocus = false
            tilSts.editText?.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) keyboard.show() else keyboard.hide()
            }
            acceptButton.setOnClickListener {
                // Example: "12 34 567890" strips to 10 characters, so the flag is true, while
                // "12345" gives false; either way the presenter receives the text with its spaces.
                val sts = tilSts.getTextOrEmpty()
                presenter.submitSts(sts, sts.stripWhitespace().length == STS_LENGTH)
            }
            secondButton.setOnClickListener { presenter.onSkipClicked() }
            tvSupport.setOnClickListener { presenter.onSupportClicked() }
        }
    }

    override fun backPressed() {
        activity?.onBackPressed()
    }

    override fun close() {
        activity?.finish()
    }

    override fun focus() {
        // show() is called directly because requestFocus on a field that already has focus fires
        // no focus change, so the listener alone would not reopen the keyboard.
        binding.tilSts.editText?.requestFocus()
        binding.keyboard.show()
    }

    override fun openGetOrganizationByCarAdding(id: Long, finish: Boolean) {
        // A detached fragment has no context, so the navigation is skipped; the other open methods
        // and showErrorDialog use the same guard.
        val context = context ?: return
        startActivity(AddingActivity.createIntent(context, DocumentType.ORGANIZATION, transportId = id))
        if (finish) activity?.finish()
    }

    override fun openProfileScreen() {
        val context = context ?: return
        // Unlike the other open methods, this one finishes the activity unconditionally after
        // starting the profile.
        startActivity(ProfileActivity.newIntent(context, "tag_profile"))
        activity?.finish()
    }

    override fun openRegistrationDlScreen(openFromProfile: Boolean, vehicleOrgId: Long) {
        val context = context ?: return
        startActivity(RegistrationActivity.createIntent(context, carId = vehicleOrgId, needSelectDlTab = true))
        // The current activity is finished only when the form was not opened from the profile;
        // otherwise it is left running.
        if (!openFromProfile) activity?.finish()
    }

    override fun setAcceptButtonText(buttonText: String) {
        binding.acceptButton.text = buttonText
    }

    override fun setKeyboard(keyboardRes: Int) {
        // Each call inflates a new Keyboard layout from the XML resource and replaces the one
        // shown.
        binding.keyboard.keyboard = Keyboard(binding.keyboard.context, keyboardRes)
    }

    override fun setVisibilitySecondButton(visibility: Boolean) {
        binding.secondButton.isVisible = visibility
    }

    override fun setToolbarTitle(title: String) {
        binding.toolbar.title = title
    }

    override fun showContent() {
        // Loading is shown as a sheet in the child fragment manager, and this dismisses it through
        // the same navigator.
        BottomSheetNavigator.dismiss(childFragmentManager)
    }

    override fun showLoading() {
        BottomSheetNavigator.show(childFragmentManager)
    }

    /**
     * With hardButtons the dialog can only be left through its button, which asks the presenter to
     * retry.
     */
    override fun showErrorDialog(errorText: String, hardButtons: Boolean) {
        val context = context ?: return
        AlertDialogBuilder(context)
            .setMessage(errorText)
            .setPositiveButton(R.string.action_ok) { _, _ -> if (hardButtons) presenter.onRetry() }
            .setCancelable(!hardButtons)
            .create()
            .show()
    }

    override fun showRemindDialog() {
        AddStsRemindBottomDialog().show(childFragmentManager, null)
    }

    override fun startErrorAnimation() {
        // Shakes the field 24 and then 12 pixels each way over 400 ms and ends at 0, so no offset
        // is left behind.
        ObjectAnimator.ofFloat(binding.tilSts, View.TRANSLATION_X, 0f, 24f, -24f, 12f, -12f, 0f)
            .setDuration(400)
            .start()
    }

    companion object {

        /**
         * Compared only against the whitespace-stripped input; the presenter gets the result as a
         * boolean.
         */
        private const val STS_LENGTH = 10

        fun newInstance(
            type: RegistrationActivity.FlowType,
            grz: String,
            showGrz: Boolean,
            transportId: Long,
        ) = RegistrationFormFragment().apply {
            // This shorter form leaves out the open-organization, organization, galmelor and
            // registration-flow keys; the presenter reads whatever is here through readArguments.
            arguments = bundleOf(
                "argument_type" to type.value,
                "argument_grz" to grz,
                "argument_is_show_grz" to showGrz,
                "argument_transport_id" to transportId,
            )
        }

        /** The form as the registration router opens it: after a plate, or for a vehicle already added. */
        fun newInstance(
            type: RegistrationActivity.FlowType,
            grz: String,
            needToOpenOrganization: Boolean,
            transportId: Long?,
            organizationId: Long?,
            showGrz: Boolean,
            addGalmelor: Boolean,
            registrationFlow: Boolean,
        ) = RegistrationFormFragment().apply {
            // transportId and organizationId may be null and are then stored as null entries; the
            // flow type is stored as its value, not as the enum.
            arguments = bundleOf(
                "argument_type" to type.value,
                "argument_grz" to grz,
                "argument_is_need_to_open_organization" to needToOpenOrganization,
                "argument_transport_id" to transportId,
                "argument_organization_id" to organizationId,
                "argument_is_show_grz" to showGrz,
                "argument_is_add_galmelor" to addGalmelor,
                "argument_is_registration_flow" to registrationFlow,
            )
        }
    }
}
