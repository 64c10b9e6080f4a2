/*
 * Asks the user to turn on notifications. On Android 13 and later it requests the runtime
 * notification permission, and on older versions it opens the system notification settings. The
 * permission launcher is a field, and its callback publishes the grant result to the activity's
 * fragment manager under a fixed request key. The callback then dismisses the dialog if permission
 * was granted, or falls back to the settings screen if it was denied. A creation argument can
 * start the request as soon as the view is set up.
 */
package app.feed.notifications

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import app.activity.contract.RequestPermissionContract
import app.dialog.BaseDialogFragment
import app.ui.buildNotificationSettingsIntent
import ru.syredex.android.R
import ru.syredex.android.common.notification.NotificationHelper

class NotificationPermissionDialog : BaseDialogFragment() {

    /**
     * Registered during construction because activity-result launchers must be registered before
     * the fragment is started. The callback receives true or false from the contract.
     */
    private val permissionLauncher = registerForActivityResult(RequestPermissionContract()) { granted ->
        deliverPermissionResult(granted)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_notifications_fix_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view)
    }

    private fun setupViews(view: View) {
        view.findViewById<Toolbar>(R.id.toolbar)!!.apply {
            setTitle(R.string.fix_notifications_settings_toolbar_title)
            setNavigationOnClickListener(::onBackClicked)
        }

        view.findViewById<View>(R.id.btn_allow_notifications)!!.setOnClickListener(::onAllowClicked)
        view.findViewById<View>(R.id.btn_close)!!.setOnClickListener(::onCloseClicked)

        // Runs after the click listeners are attached, so a request started by the argument goes
        // through the same result path as a press of the Allow button.
        handlePermissionRequestArgument()
    }

    // The flag is cleared after the first request so the permission is asked only once.
    private fun handlePermissionRequestArgument() {
        // Comparing with true treats missing arguments or a missing key as false, so no request is
        // made.
        if (arguments?.getBoolean(ARGUMENT_IS_ASK_FOR_NOTIFICATIONS_PERMISSION) == true) {
            requestNotificationPermission()
            arguments?.putBoolean(ARGUMENT_IS_ASK_FOR_NOTIFICATIONS_PERMISSION, false)
        }
    }

    private fun onBackClicked(view: View) {
        dismiss()
    }

    private fun onAllowClicked(view: View) {
        requestNotificationPermission()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). Earlier versions
        // have no permission prompt, so the user is sent to the system settings screen instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // If notifications are already enabled, nothing is launched and the dialog stays open.
            if (!NotificationHelper.areNotificationsEnabled(requireContext())) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        } else {
            openNotificationSettings()
        }
    }

    private fun deliverPermissionResult(granted: Boolean) {
        // The result goes to the activity's fragment manager, so only listeners registered there
        // under this key receive it. When the fragment is detached, activity is null and nothing
        // is sent. For example, granted = true delivers a bundle whose extra key holds true, and
        // then the dialog dismisses.
        activity?.supportFragmentManager?.apply {
            setFragmentResult(
                "update_notifications_permission_request_key",
                bundleOf("update_notifications_permission_extra_key" to granted)
            )
        }

        if (granted) {
            dismiss()
        } else {
            // After a denial the system prompt may not appear again, so the settings screen is the
            // remaining way to enable notifications.
            openNotificationSettings()
        }
    }

    private fun openNotificationSettings() {
        // Skipped entirely when there is no context. The dialog dismisses only after the settings
        // activity has been started.
        context?.let {
            val intent = buildNotificationSettingsIntent(it, false)
            startActivity(intent)
            dismiss()
        }
    }

    companion object {
        private const val ARGUMENT_IS_ASK_FOR_NOTIFICATIONS_PERMISSION = "argument_is_ask_for_notifications_permission"

        /**
         * Pass true to request the permission as soon as the view is created, or false to show the
         * dialog and wait for the Allow button.
         */
        fun create(isAskForNotificationsPermission: Boolean): NotificationPermissionDialog {
            return NotificationPermissionDialog().apply {
                arguments = bundleOf(ARGUMENT_IS_ASK_FOR_NOTIFICATIONS_PERMISSION to isAskForNotificationsPermission)
            }
        }
    }
}
