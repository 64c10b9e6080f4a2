package utils

import android.content.Context
import android.os.Build
import ru.syredex.android.R

/**
 * The subject of a support message: the app, its version, the device's Android version and the
 * report number [subjectId]; [fromRate] marks feedback sent from the rate dialog.
 */
fun buildSupportMessage(context: Context, subjectId: Int, fromRate: Boolean): String {
    val versionName = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
    } catch (e: Exception) {
        ""
    }
    val template = if (fromRate) R.string.support_message_subject_rate else R.string.support_message_subject
    return context.getString(template, versionName, Build.VERSION.RELEASE, subjectId)
}
