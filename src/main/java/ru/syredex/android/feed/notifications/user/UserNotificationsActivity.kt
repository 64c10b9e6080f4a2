/*
 * Builds the launch intent for a screen whose presenter loads a given URL, packing the URL and the
 * caller's data into UserNotificationsArgs, and tells the base activity which presenter to use and
 * whether to show a toolbar.
 */
package ru.syredex.android.feed.notifications.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import base.BaseMvpActivity
import extensions.withArgs
import app.webnotifications.UserNotificationsPresenterProvider

class UserNotificationsActivity : BaseMvpActivity() {

    companion object {
        fun createIntent(
            context: Context,
            url: String,
            additionalData: Bundle = bundleOf(),
        ): Intent {

            val intent = Intent(context, UserNotificationsActivity::class.java)
            // The caller's bundle is nested under one key rather than merged, so even the empty
            // default gives a one-entry data bundle.
            val data = bundleOf(
                "extra_additional_data" to additionalData,
            )
            return intent.withArgs(UserNotificationsArgs(url, data))
        }
    }

    private var showToolbar: Boolean = false

    override val presenterClass: Class<*> = UserNotificationsPresenterProvider::class.java

    override val isShowToolbar: Boolean get() = showToolbar
}
