/*
 * Runs the notification settings screen as the view side of a Moxy presenter. The presenter fills
 * in the email and phone fields and reacts to taps on them. It asks the fragment to open an input
 * dialog, report errors inside it, or close it. The dialog's layout and the dialog itself are kept
 * in two fields so those later calls reach the dialog that is open. The block visibility is also
 * updated from a permission result published on the activity's fragment manager. A permission
 * prompt can appear on first setup, depending on the two flags passed to newInstance.
 */
package settings.notification

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import app.base2.BottomSheetNavigator
import app.binding2.SettingsNotificationBinding
import dialog.AlertDialogBuilder
import app.feed.notifications.NotificationPermissionDialog
import app.fragment.base.BaseMvpFragment2
import app.ui.TextChangeWatcher
import app.ui.addTextChangedListener
import app.ui.applyMask
import app.ui.getErrorMessage
import app.ui.getTextOrEmpty
import app.ui.setTextWithoutHintAnimation
import app.ui.showKeyboard
import app.ui.showToastMessage
import com.google.android.material.textfield.TextInputLayout
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.notification.NotificationHelper
import ru.syredex.android.settings.notification.SettingsNotificationPresenter

class NotificationSettingsFragment : BaseMvpFragment2<SettingsNotificationBinding>(), SettingsNotificationView {
    /**
     * moxyPresenter calls this only when it needs to create a presenter, taking it from the app
     * component, so an existing presenter is reused across recreation instead of built anew.
     */
    private object PresenterFactory : () -> SettingsNotificationPresenter {
        override fun invoke(): SettingsNotificationPresenter {
            val component = App.appComponent()
            return component.settingsNotificationPresenter()
        }
    }

    private val presenter: SettingsNotificationPresenter by moxyPresenter(factory = PresenterFactory)

    /**
     * Set on every showInputDialog call to the layout of the newest dialog. showError and
     * onDialogConfirm read it, so they always act on the latest dialog.
     */
    private var _inputLayout: TextInputLayout? = null
    /**
     * Holds the last dialog built by showInputDialog and stays set after it closes. That is why
     * showError also checks isShowing.
     */
    private var _dialog: AlertDialog? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SettingsNotificationBinding {
        return SettingsNotificationBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        showPermissionRequestIfNeeded()
    }

    override fun View.onViewBound() {
        requireViewById<Toolbar>(R.id.toolbar).apply {
            title = getString(R.string.notifications_screen_title)
            setNavigationOnClickListener(::onBackClicked)
        }

        binding.run {
            tilEmail.editText?.setOnClickListener { presenter.onEmailClick() }
            tilPhone.editText?.setOnClickListener { presenter.onPhoneClick() }
            btnNotification.setOnClickListener { presenter.onNotificationClick() }
        }

        subscribeToPermissionResult()
    }

    override fun setNotificationBlockVisible(isVisible: Boolean) {
        binding.llNotification.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showEmail(email: String) {
        binding.tilEmail.setTextWithoutHintAnimation(email)
    }

    override fun showPhone(phone: String) {
        binding.tilPhone.setTextWithoutHintAnimation(phone)
    }

    override fun showEmailInputDialog(predefined: String?) {
        showInputDialog(isEmail = true, predefined)
    }

    override fun showPhoneInputDialog(predefined: String?) {
        showInputDialog(isEmail = false, predefined)
    }

    override fun hideDialog() {
        // If the fragment is not attached, fragmentManager is null and the call does nothing.
        BottomSheetNavigator.dismiss(fragmentManager ?: return)
    }

    override fun dismissDialog() {
        _dialog?.dismiss()
    }

    override fun showError(errorText: String?) {
        // Errors are written only while the input dialog is on screen. A late error after the
        // dialog closes leaves the stale layout untouched.
        if (_dialog != null && _dialog?.isShowing == true) {
            _inputLayout?.error = errorText
        }
    }

    override fun showErrorToast(payload: Bundle) {
        // When the fragment is detached there is no context, so no toast is shown.
        val context = context ?: return
        context.showToastMessage(payload.getErrorMessage(context))
    }

    override fun showInfoDialog() {
        NotificationPermissionDialog().show(childFragmentManager, null)
    }

    override fun showDialog() {
        BottomSheetNavigator.show(fragmentManager ?: return)
    }

    override fun hideKeyboard() {
        // With no focused view there is no window token to use, so the keyboard is left as is.
        val focusedView = activity?.currentFocus ?: return
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(focusedView.windowToken, 0)
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    private fun subscribeToPermissionResult() {
        // Listens on the activity's fragment manager with this fragment as lifecycle owner. A
        // result sent there from elsewhere in the activity reaches the screen only while the
        // fragment is started.
        activity?.supportFragmentManager?.let { fragmentManager ->
            fragmentManager.setFragmentResultListener("update_notifications_permission_request_key", this) { _, args ->
                val isPermissionGranted = args.getBoolean(
                    "update_notifications_permission_extra_key",
                    true
                )
                // The key defaults to true, so a result without it hides the block. For example,
                // granted=false shows the block and granted=true hides it.
                binding.llNotification.visibility = if (isPermissionGranted) View.GONE else View.VISIBLE
            }
        }
    }

    private fun showPermissionRequestIfNeeded() {
        // Missing arguments count as false, so no prompt appears.
        val isOpenFromPushDetails = arguments?.getBoolean(ARGUMENT_IS_OPEN_PUSH_DETAILS) ?: false
        val isPermissionGranted = NotificationHelper.areNotificationsEnabled(requireContext())
        if (isOpenFromPushDetails && !isPermissionGranted) {
            val isAskForPermission = arguments?.getBoolean(ARGUMENT_IS_ASK_FOR_NOTIFICATIONS_PERMISSION) ?: false
            val modalFragment = NotificationPermissionDialog.create(isAskForPermission)
            modalFragment.show(childFragmentManager, null)
            // Clearing the flag in the arguments bundle stops the same arguments from showing the
            // prompt a second time.
            arguments?.putBoolean(ARGUMENT_IS_OPEN_PUSH_DETAILS, false)
        }
    }

    private fun showInputDialog(isEmail: Boolean, predefined: String?) {
        // A fresh view is inflated on each call, so nothing typed in an earlier dialog carries
        // over.
        val dialogView = View.inflate(context, R.layout.dialog_input_contact, null)
        _inputLayout = dialogView.findViewById(R.id.contactInput)

        if (isEmail) {
            _inputLayout?.editText?.inputType = InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        } else {
            _inputLayout?.applyMask("+7 ([000]) [000] [00] [00]")
        }

        _inputLayout?.setTextWithoutHintAnimation(predefined.orEmpty())
        _inputLayout?.editText?.run {
            // Puts the cursor after any predefined text so the user can edit from its end.
            setSelection(text.length)

            // Every edit goes to the presenter, which can then clear or change the error shown
            // under the field.
            TextChangeWatcher.addTextChangedListener(this) { _, _, _, _ -> presenter.onInputTextChanged() }
            // Posted so the keyboard is requested after the view is attached to a window.
            post { activity?.showKeyboard(this) }
        }

        // The title depends on mode and on whether a value already exists. For example,
        // isEmail=false with predefined="123" gives the change-phone title, and predefined=null
        // gives the add-phone title. An empty string still counts as existing.
        val contentText = if (isEmail) {
            if (predefined == null) {
                R.string.notification_settings_add_email_title
            } else {
                R.string.notification_settings_change_email_title
            }
        } else {
            if (predefined == null) {
                R.string.notification_settings_add_phone_title
            } else {
                R.string.notification_settings_change_phone_title
            }
        }

        // With no context no dialog is built and _dialog becomes null, but _inputLayout still
        // points at the inflated view.
        _dialog = context?.let { context ->
            AlertDialogBuilder(context)
                .setTitle(contentText)
                .setView(dialogView)
                .setNegativeButton(R.string.button_no, null)
                .setPositiveButton(R.string.button_yes, null)
                .show()
                .also {
                    // Replaces the default handler so the dialog stays open until the input is accepted
                    it.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                        onDialogConfirm(isEmail)
                    }
                }
        }
    }

    private fun onDialogConfirm(isEmail: Boolean) {
        // Falls back to an empty string when the layout or its text is missing, so the presenter
        // always receives a value.
        val text = _inputLayout?.getTextOrEmpty().orEmpty()
        if (isEmail) {
            presenter.onEmailEntered(text)
        } else {
            presenter.onPhoneEntered(text)
        }
    }

    /**
     * The argument keys are private, so newInstance is the only way to set the flags read by
     * showPermissionRequestIfNeeded.
     */
    companion object Factory {
        private const val ARGUMENT_IS_OPEN_PUSH_DETAILS = "argument_is_open_push_details"
        private const val ARGUMENT_IS_ASK_FOR_NOTIFICATIONS_PERMISSION = "argument_is_ask_for_notifications_permission"

        fun newInstance(isOpenFromPushDetails: Boolean, isAskForNotificationPermission: Boolean): NotificationSettingsFragment {
            return NotificationSettingsFragment().apply {
                arguments = bundleOf(
                    ARGUMENT_IS_OPEN_PUSH_DETAILS to isOpenFromPushDetails,
                    ARGUMENT_IS_ASK_FOR_NOTIFICATIONS_PERMISSION to isAskForNotificationPermission
                )
            }
        }
    }
}
