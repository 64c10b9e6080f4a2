/*
 * Lets callers start AddingActivity through the activity-result API and read back a Boolean.
 * Params carries a subset of the Launcher options. Its from field is a string resource id that is
 * resolved to text before the intent is built.
 */
package ru.syredex.android.profile.top.adding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.activity.result.contract.ActivityResultContract as ActivityContract
import app.card.DocumentType
import ru.syredex.android.R

class AddingContract : ActivityContract<AddingContract.Params, Boolean>() {

    data class Params(
        val type: DocumentType,
        val additionalData: Bundle = bundleOf(),
        val isRegistration: Boolean = false,
        val from: Int = R.string.notification_source_add_card_fragment,
    )

    override fun createIntent(context: Context, input: Params): Intent {
        return AddingActivity.createIntent(
            context = context,
            type = input.type,
            additionalData = input.additionalData,
            isRegistration = input.isRegistration,
            from = context.getString(input.from),
        )
    }

    /**
     * Returns true only when the result is RESULT_OK with data whose
     * arg_show_add_transport_tooltip extra is true. Cancellation, missing data or an absent extra
     * give false.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return if (resultCode == Activity.RESULT_OK && null != intent) {
            intent.getBooleanExtra("arg_show_add_transport_tooltip", false)
        } else false
    }
}
