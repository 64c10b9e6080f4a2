/*
 * Passes every call to the AndroidX RequestPermission contract: the input is a permission name and
 * the result is whether it was granted. getSynchronousResult returns a result without launching
 * when the permission is already granted.
 */
package app.activity.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

class RequestPermissionContract : ActivityResultContract<String, Boolean>() {

    private val delegate = ActivityResultContracts.RequestPermission()

    override fun createIntent(context: Context, input: String): Intent = delegate.createIntent(context, input)

    override fun getSynchronousResult(context: Context, input: String): SynchronousResult<Boolean>? =
        delegate.getSynchronousResult(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = delegate.parseResult(resultCode, intent)
}
