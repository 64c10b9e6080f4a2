/*
 * Acts as the splash screen's view. The Moxy presenter from the app component decides the next
 * step and calls these methods, which navigate through the navigation graph, start activities,
 * show dialogs or enqueue the push-token worker. The flow begins in requestNotificationPermission,
 * which ends in presenter.startFlow either directly or after the permission prompt returns.
 * Leaving for registration or the main screen also finishes the host activity, so Back does not
 * return to the splash.
 */
package ru.syredex.android.splash

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Intent
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.provider.Settings
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.fragment.base.BaseMvpFragment
import app.activity.contract.RequestPermissionContract
import dialog.AlertDialogBuilder
import dialog.ErrorBottomSheetDialog
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.notification.NotificationHelper
import ru.syredex.android.common.notification.SendTokenWorker
import ru.syredex.android.feed.notifications.user.UserNotificationsActivity
import ru.syredex.android.main.MainActivity
import ru.syredex.android.registration.RegistrationActivity
import ru.syredex.android.registration.before.WebViewBeforeRegistrationFragment
import ru.syredex.android.registration.welcome.WelcomeFragment
import ru.syredex.android.splash.after.WebViewAfterSplashFragment
import ru.syredex.android.support.SupportDialogFragment

class SplashFragment : BaseMvpFragment(R.layout.fragment_splash), SplashView {

    private val presenter by moxyPresenter { App.appComponent().splashPresenter() }

    /**
     * This is registered as a property initializer because AndroidX requires result launchers to
     * be registered before the fragment is created. The callback ignores the outcome, so the flow
     * continues whether permission is granted or denied.
     */
    private val permissionLauncher = registerForActivityResult(RequestPermissionContract()) {
        presenter.startFlow()
    }

    override fun openWebViewBeforeRegistration(url: String) {
        findNavController().navigate(
            R.id.action_splashFragment_to_webViewBeforeRegistrationFragment,
            WebViewBeforeRegistrationFragment.newArguments(url)
        )
    }

    override fun openWebViewAfterSplash(url: String) {
        findNavController().navigate(
            R.id.action_splashFragment_to_webViewAfterSplashFragment,
            WebViewAfterSplashFragment.createArguments(url)
        )
    }

    override fun openWelcome(type: WelcomeFragment.WelcomeType) {
        findNavController().navigate(R.id.action_splashFragment_to_welcomeFragment, WelcomeFragment.createArguments(type))
    }

    override fun showErrorDialog(
        message: String,
        titleStringId: Int,
        secondActionType: ErrorBottomSheetDialog.ActionType
    ) {
        // Actions chosen in the dialog are passed to presenter.handleAction.
        ErrorBottomSheetDialog(requireContext(), message, titleStringId, secondActionType, presenter::handleAction).show()
    }

    override fun sendPushToken() {
        SendTokenWorker.enqueue(requireContext())
    }

    override fun openSystemSettings() {
        startActivity(Intent(Settings.ACTION_SETTINGS))
    }

    override fun openUserNotifications(url: String) {
        startActivity(UserNotificationsActivity.createIntent(requireContext(), url))
    }

    override fun showSupportEmailDialog(text: String) {
        SupportDialogFragment.newInstance(text)
            .show(parentFragmentManager, "SendEmailDialogFragment")
    }

    override fun openRegistration(carId: Long?, carNumber: String?, licenseNumber: String?) {
        // licenseNumber itself is not passed on; it only sets needSelectDlTab, which is true when
        // it is non-null and false when it is null.
        findNavController().navigate(
            R.id.action_splashFragment_to_registrationActivity,
            RegistrationActivity.createExtras(carId = carId, vehicleNumber = carNumber, needSelectDlTab = licenseNumber != null)
        )
        activity?.finish()
    }

    override fun openMain() {
        findNavController().navigate(R.id.action_splashFragment_to_mainActivity, MainActivity.putArguments(fromSplash = true))
        activity?.finish()
    }

    override fun hideProgress() {
        // The ?. calls make this a no-op when the fragment has no view or the layout has no
        // progress view.
        view?.findViewById<View>(R.id.progress)?.isVisible = false
    }

    override fun showRegistered(title: String, message: String, buttonText: String) {
        // The dialog cannot be dismissed by Back or by tapping outside it, so the only way out is
        // the button, which opens the main screen and finishes the activity.
        AlertDialogBuilder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(buttonText) { _, _ -> openMain() }
            .show()
    }

    override fun requestNotificationPermission() {
        // The runtime prompt applies only from API 33 (TIRAMISU) on. Below that, or when
        // permission is already granted, startFlow runs at once, so each call leads to one
        // startFlow.
        if (SDK_INT >= TIRAMISU && !NotificationHelper.isGranted(requireContext())) {
            permissionLauncher.launch(POST_NOTIFICATIONS)
        } else {
            presenter.startFlow()
        }
    }

}
