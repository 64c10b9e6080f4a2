package qrscan

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract

/** Opens this app's system settings page, where the camera permission can be granted by hand. */
class AppSettingsContract : ActivityResultContract<Unit?, Unit>() {

    override fun createIntent(context: Context, input: Unit?): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))

    override fun parseResult(resultCode: Int, intent: Intent?) = Unit
}
