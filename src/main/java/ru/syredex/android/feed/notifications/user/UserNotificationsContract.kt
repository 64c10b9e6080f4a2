/*
 * Launches the notifications screen with the input string as its URL and no extra data; the result
 * is true only for RESULT_OK, so cancel or any other code gives false.
 */
package ru.syredex.android.feed.notifications.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class UserNotificationsContract : ActivityResultContract<String, Boolean>() {

    override fun createIntent(context: Context, input: String): Intent {
        return UserNotificationsActivity.createIntent(context, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return resultCode == Activity.RESULT_OK
    }

}
