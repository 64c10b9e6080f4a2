/*
 * Hosts the settings screen as a single fragment container. onCreate adds SettingsFragment once
 * and passes the launch intent's extras to it as arguments; createIntent builds those extras. A
 * back press first lets the fragment manager pop a fragment, and the activity finishes itself only
 * when no fragment is left.
 */
package ru.syredex.android.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import base.BaseActivity
import app.settings.SettingsFragment
import ru.syredex.android.R

class SettingsActivity : BaseActivity(R.layout.activity_settings) {

    override fun onBackPressed() {
        super.onBackPressed()
        // Close the screen once the last fragment has been popped
        if (supportFragmentManager.fragments.isEmpty()) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adds the fragment only on a fresh start, because after recreation the fragment manager
        // restores it, and adding it again would stack a duplicate.
        if (null == savedInstanceState) {
            supportFragmentManager
                .beginTransaction()
                .setReorderingAllowed(true)
                .add(R.id.fragment_container_view, SettingsFragment::class.java, intent.extras, null)
                .commit()
        }
    }

    companion object {

        fun createIntent(
            context: Context,
            additionalData: Bundle,
            isOpenNotificationSettings: Boolean,
            isOpenPushDetails: Boolean,
            isAskForNotificationsPermission: Boolean
        ): Intent = Intent(context, SettingsActivity::class.java).apply {
            // SettingsPresenter.restoreState reads these same four keys, so renaming one here
            // needs the same change there.
            putExtra("extra_additional_data", additionalData)
            putExtra("argument_is_open_notification_settings", isOpenNotificationSettings)
            putExtra("argument_is_open_push_details", isOpenPushDetails)
            putExtra("argument_is_ask_for_notifications_permission", isAskForNotificationsPermission)
        }

    }
}
