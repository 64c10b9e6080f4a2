/*
 * Activity result contract that opens the system content picker through the standard GetContent
 * contract and returns the chosen Uri.
 */
package contract

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/** A null input picks content of any type. */
class GetContentContract : ActivityResultContract<String?, Uri?>() {

    private val delegate = ActivityResultContracts.GetContent()

    override fun createIntent(context: Context, input: String?): Intent = delegate.createIntent(context, input ?: "*/*")

    /**
     * The result is the delegate's, which is null when the picker is cancelled or returns no data.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? = delegate.parseResult(resultCode, intent)
}
