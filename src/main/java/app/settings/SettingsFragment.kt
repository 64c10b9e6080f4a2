/*
 * Builds the settings screen from view binding, wires each row to a nested screen or to the
 * presenter, and carries out the presenter's commands. For notifications, the presenter calls
 * requestNotificationsPermission; on Android 13 and later the system prompt opens, and both its
 * callback and the older-version path end in presenter.hidePushDetails. showPushDetails only
 * stores two flags, which openNotificationSettings later hands to NotificationSettingsFragment.
 */
package app.settings

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.activity.contract.RequestPermissionContract
import app.binding2.SettingsFragmentBinding
import app.fragment.base.BaseMvpFragment2
import app.settings.autopayment.SettingsAutoPaymentFragment
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.settings.SettingsPresenter
import settings.notification.NotificationSettingsFragment
import settings.usertransfer.SettingsUserTransferFragment

/**
 * The settings list: notifications (when the push feature is on), auto-payments, user transfer and, for internal
 * builds, the flavor section. Its arguments are the launch extras SettingsActivity.createIntent
 * writes, read by the presenter when it is created.
 */
class SettingsFragment : BaseMvpFragment2<SettingsFragmentBinding>(), SettingsView {

    /**
     * Moxy runs this block only when it creates the presenter, so arguments are restored once and
     * not on every view recreation.
     */
    private val presenter: SettingsPresenter by moxyPresenter {
        App.appComponent().settingsPresenter().apply {
            restoreState(this@SettingsFragment.arguments)
        }
    }

    /**
     * Registered as a field so the launcher exists before the fragment is created; the result is
     * ignored, and a grant or a denial both hide the push details.
     */
    private val permissionLauncher = registerForActivityResult(RequestPermissionContract()) {
        presenter.hidePushDetails()
    }

    /**
     * Both flags stay false until showPushDetails runs; the view state replays its last call on
     * reattach, which fills them again.
     */
    private var pushDetailsVisible: Boolean = false
    private var pushDetailsWithPermission: Boolean = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SettingsFragmentBinding {
        return SettingsFragmentBinding.inflate(inflater, container, false)
    }

    override fun setupViews() = with(binding) {
        toolbarLayout.toolbar.setNavigationOnClickListener { presenter.onBackClick() }
        tvNotifications.setText(R.string.settings_notifications)
        tvNotifications.setOnClickListener { openNotificationSettings() }
        tvAutoPayments.setText(R.string.settings_auto_payments)
        tvAutoPayments.setOnClickListener { openNested(SettingsAutoPaymentFragment()) }
        tvUserTransfer.setText(R.string.settings_user_transfer_fragment_title)
        tvUserTransfer.setOnClickListener { openNested(SettingsUserTransferFragment.newInstance(isFromSettings = true)) }
        // Only the label is set here; the row's visibility comes from setFlavorSectionVisible.
        tvFlavorSection.setText(R.string.settings_flavor_section)
    }

    override fun close() {
        requireActivity().finish()
    }

    override fun requestNotificationsPermission() {
        // The runtime notification permission exists only from API 33, so older versions skip the
        // prompt and continue as they would after it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionLauncher.launch(POST_NOTIFICATIONS)
        } else {
            presenter.hidePushDetails()
        }
    }

    override fun showPushDetails(isVisible: Boolean, withRequestPermission: Boolean) {
        pushDetailsVisible = isVisible
        pushDetailsWithPermission = withRequestPermission
    }

    override fun openSystemSettings() {
        // EXTRA_APP_PACKAGE selects this app's page in the system notification settings.
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
        startActivity(intent)
    }

    override fun showTitle() {
        binding.toolbarLayout.toolbar.setTitle(R.string.settings_title)
    }

    override fun showDescription() {
        binding.tvDescription.setText(R.string.settings_description)
    }

    override fun setFlavorSectionVisible(isVisible: Boolean) {
        binding.tvFlavorSection.isVisible = isVisible
    }

    override fun setPushFeatureEnabled(enabled: Boolean) {
        binding.tvNotifications.isVisible = enabled
    }

    override fun openNotificationSettings() {
        openNested(NotificationSettingsFragment.newInstance(pushDetailsVisible, pushDetailsWithPermission))
    }

    private fun openNested(fragment: Fragment) {
        // Uses the id of the view this fragment sits in, falling back to fragment_container_view
        // when the view is not attached or its parent is not a View.
        val containerId = (view?.parent as? View)?.id ?: R.id.fragment_container_view
        // Replacing in parentFragmentManager swaps this fragment out, and addToBackStack lets back
        // return to the settings list.
        parentFragmentManager.beginTransaction()
            .replace(containerId, fragment)
            .addToBackStack(null)
            .commit()
    }
}
