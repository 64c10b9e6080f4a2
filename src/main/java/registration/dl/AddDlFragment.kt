/*
 * Hosts the screen for entering a driver's licence number, with a custom on-screen keyboard, and
 * forwards every user action to AddDlPresenter. The presenter calls back through the AddDlView and
 * ProgressView methods to flash the input, show dialogs or navigate. A second presenter,
 * ScreenConfigPresenter, only handles clicks on the offer links. The fragment's arguments, built
 * by the companion factory, are passed to AddDlPresenter when it is created.
 */
package registration.dl

import android.animation.Animator
import android.content.DialogInterface
import android.inputmethodservice.Keyboard
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import ru.syredex.android.common.entities.featureconfigs.TextConfig as DictionaryEntry
import appconfig.HelpScreens
import appconfig.ProgressView
import app.fragment.base.BaseMvpFragment2
import app.base2.BottomSheetNavigator
import app.binding2.FragmentAddDlBinding
import dialog.AlertDialogBuilder
import app.ui.TextChangeWatcher
import app.ui.addTextChangedListener
import extensions.createFlashAnimator
import app.ui.setClickableText
import app.ui.setHelpText as setLinkedText
import ui.commission.DialogTypes
import keyboard.KeyboardHelper
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.Dl
import ru.syredex.android.configurablefeatures.ScreenConfigPresenter
import ru.syredex.android.document.DocumentActivity
import ru.syredex.android.document.DocumentPresenter
import ru.syredex.android.main.MainActivity
import ru.syredex.android.registration.RegistrationActivity
import ru.syredex.android.registration.inner.dl.AddDlPresenter
import ru.syredex.android.registration.inner.preload.FinesPreloadActivity
import app.navigation.ScreenId

class AddDlFragment : BaseMvpFragment2<FragmentAddDlBinding>(), AddDlView, ProgressView {

    /**
     * Holds the last flash animation so that a new call to animateTextColor can cancel one that is
     * still running.
     */
    private var animator: Animator? = null

    /**
     * Built from the app component, and given the fragment's arguments before first use so it can
     * read the keys written by createArguments.
     */
    private val presenter: AddDlPresenter by moxyPresenter {
        App.appComponent().addDlPresenter().apply {
            readArgumentsFrom(arguments)
        }
    }

    private val screenConfigPresenter: ScreenConfigPresenter by moxyPresenter {
        App.appComponent().screenConfigPresenter().apply { screenId = ScreenId.SCREEN_ID_FINES_REGISTRATION }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAddDlBinding =
        FragmentAddDlBinding.inflate(inflater, container, false)

    override fun setupViews() = with(binding) {
        toolbar.setNavigationOnClickListener {
            presenter.onBackPressed()
        }
        btnSecondary.setOnClickListener {
            presenter.onSupportClicked()
        }

        // Sends both the entered number and the field's own validity check, so the presenter
        // decides what to do with invalid input.
        btnAdd.setOnClickListener {
            presenter.onSubmit(etDl.dlNumber, etDl.isValid())
        }

        tvSkip.setOnClickListener {
            presenter.onSkip()
        }
        // Starts with letters disabled because the field is empty, and the text watcher below
        // turns them on only for certain lengths.
        KeyboardHelper.attachListener(keyboardView, activity)
        keyboardView.apply {
            keyboard = Keyboard(context, R.xml.keyboard_dl_number)
            setLettersDisable(true)
        }

        // The three pieces together make the full text after the edit. For example, typing a third
        // character gives length 3, so letters are enabled, while a fifth character gives length 5
        // and disables them again.
        TextChangeWatcher.addTextChangedListener(etDl) { before, _, new, after ->
            presenter.onInfoShown()
            val textLength = (before + new + after).length
            // Letters are enabled only while the text is 2 to 4 characters long
            keyboardView.setLettersDisable(textLength !in 2..4)
        }

        etDl.setOnFocusChangeListener { _: View, _: Boolean ->  }
        // Returning true consumes every touch, so the field's own touch handling never runs and
        // input comes only from keyboardView.
        etDl.setOnTouchListener { _: View, _: MotionEvent ->
            return@setOnTouchListener true
        }
    }

    /**
     * Always returns true, so the back press is handled by the presenter's back logic and never by
     * the default handling.
     */
    override fun shouldInterceptBack(): Boolean {
        presenter.onBackPressed()
        return true
    }

    /**
     * Flashes the hint colour when the field is empty and the text colour otherwise. A running
     * flash is cancelled first so two animators never write the same colour at once.
     */
    override fun showInvalidNumber() {
        if(animator?.isRunning == true) animator?.cancel()
        if(binding.etDl.text.isNullOrEmpty()) {
            animator = context?.let { context ->
                createFlashAnimator(context, binding.etDl.hintPaint.color) {
                    binding.etDl.hintPaint.color = it
                    binding.etDl.invalidate()
                }
            }
        } else {
            animator = context?.let { context ->
                createFlashAnimator(context, binding.etDl.currentTextColor) {
                    binding.etDl.setTextColor(it)
                    binding.etDl.invalidate()
                }
            }
        }
        // If the fragment had no context, animator is null and nothing is started.
        animator?.start()
    }

    override fun openNextScreen() {
        requireActivity().startActivity(FinesPreloadActivity.createIntent(requireActivity()))
    }

    override fun setTitle(title: String, visible: Boolean) = with(binding) {
        toolbar.title = title
        toolbar.isVisible = visible
    }

    override fun setAfterCar(visible: Boolean) = with(binding) {
        tvSkip.isVisible = visible
        tvRegistrationInfo.isVisible = visible
    }

    /**
     * Despite its name, this only dismisses the bottom sheet on the child fragment manager, the
     * reverse of showPrivacyDialog.
     */
    override fun hideLoading() {
        BottomSheetNavigator.dismiss(childFragmentManager)
    }

    private fun showOfferText(plainText: String, clickableLink: String): Unit = binding.run {
        tvOffer.setClickableText(plainText, clickableLink) {
            openDocument(getString(R.string.offer_document_title))
        }
        tvOffer.isVisible = true
    }
    /**
     * The offer entry may be absent from the map, so a null value is passed straight to
     * setLinkedText.
     */
    override fun setDictionary(dictionary: Map<String, DictionaryEntry>) {
        binding.tvOffer.setLinkedText(dictionary[HelpScreens.renneMexTexts.descriptionForNextKey], false) {
            screenConfigPresenter.onLinkClick(it)
        }
    }

    private fun showDlInfoDialog() {
        val dialog = DialogTypes.DialogFactory.newInstance(DialogTypes.DialogType.DL)
        dialog.show(parentFragmentManager, null)
    }

    override fun showLoading() {
        BottomSheetNavigator.show(childFragmentManager)
    }

    private fun openDocument(title: String) {
        startActivity(DocumentActivity.createIntent(requireContext(), title, DocumentPresenter.Type.OFFER))
    }

    /**
     * The dialog can't be dismissed by back or an outside tap, only by its buttons. The back
     * button is added only when useButtonBack is true, and it forwards to the presenter.
     */
    override fun showError(errorMessage: String, useButtonBack: Boolean) {
        AlertDialogBuilder(requireContext())
            .setTitle(R.string.error_title_new)
            .setMessage(errorMessage)
            .setPositiveButton(R.string.close) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            .setOnCancelListener { dialog: DialogInterface -> dialog.dismiss() }
            .setCancelable(false).also { builder ->
                if (useButtonBack) {
                    builder.setNegativeButton(R.string.button_back) { _, _ ->
                        presenter.onBackPressed()
                    }
                }
            }
            .create()
            .apply {
                setCanceledOnTouchOutside(false)
            }
            .show()
    }

    override fun showHint(hint: String) {
        binding.etDl.hint = hint
    }

    override fun showRegistrationHint(title: String, description: String) = with(binding) {
        tvHint.text = getString(R.string.add_dl_registration_hint, title, description)
        tvHint.isVisible = true
    }

    /** A licence added outside registration opens its notification settings on the fines tab. */
    override fun showSuccess(dl: Dl, skipPermission: Boolean) {
        openNotificationSettings(dl.id, skipPermission)
    }

    override fun showSkipScreen() = openNextScreen()

    override fun close() {
        requireActivity().finish()
    }
    /**
     * Opens the main screen on the fines tab with the registration flag, then finishes this
     * activity so the user can't go back into registration.
     */
    override fun openMainScreen() {
        requireActivity().startActivity(
            MainActivity.createIntent(requireActivity(), "tag_fines", arguments = bundleOf("is_from_registration" to true))
        )
        requireActivity().finish()
    }

    override fun onResume() {
        super.onResume()
        // Focuses the field on every resume, so keyboardView input goes to it straight away.
        binding.etDl.requestFocus()
    }

    companion object Factory {
        /**
         * The bundle keys here are the ones the presenter receives through setArguments. carId may
         * be null when no vehicle is linked.
         */
        fun createArguments(
            registrationFlowType: RegistrationActivity.FlowType,
            fromScreenName: String,
            isNeedToOpenOrganization: Boolean,
            isAfterCar: Boolean,
            carId: Long?,
            isRegistrationFlow: Boolean,
        ) = bundleOf(
            "argument_type" to registrationFlowType.value,
            "argument_from" to fromScreenName,
            "argument_is_need_to_open_organization" to isNeedToOpenOrganization,
            "argument_is_after_car" to isAfterCar,
            "argument_transport_id" to carId,
            "argument_is_registration_flow" to isRegistrationFlow
        )

        /**
         * Only the flow type and source screen are required, and the other flags default to false
         * with no car id.
         */
        fun newInstance(
            registrationFlowType: RegistrationActivity.FlowType,
            fromScreenName: String,
            isNeedToOpenOrganization: Boolean = false,
            isAfterCar: Boolean = false,
            carId: Long? = null,
            isRegistrationFlow: Boolean = false,
        ) = AddDlFragment().apply {
            arguments = createArguments(
                registrationFlowType,
                fromScreenName,
                isNeedToOpenOrganization,
                isAfterCar,
                carId,
                isRegistrationFlow
            )
        }
    }

    /**
     * Same as openMainFromRegistration but without a tab tag, so the main screen opens on its
     * default tab.
     */
    override fun openNextRegistrationStep() {
        requireActivity().startActivity(
            MainActivity.createIntent(
                requireActivity(),
                arguments = bundleOf("is_from_registration" to true)
            )
        )
        requireActivity().finish()
    }

    /**
     * Unlike the other navigation methods, this one doesn't finish the current activity, so it
     * stays on the back stack.
     */
    private fun openNotificationSettings(transportId: Long, isOpenNotificationSettings: Boolean) {
        startActivity(
            MainActivity.createIntent(
                requireContext(),
                "tag_fines",
                arguments = bundleOf(
                    "target_item_id" to transportId,
                    "is_open_notification_settings" to isOpenNotificationSettings
                )
            )
        )
    }
}
