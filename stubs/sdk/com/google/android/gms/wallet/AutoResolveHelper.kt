/*
 * Stand-in for Google Pay's AutoResolveHelper (com.google.android.gms:play-services-wallet, not
 * served here): only the calls the app makes. When the task completes, its result goes back to the
 * activity's onActivityResult with the request code: RESULT_OK with the payment data, or
 * RESULT_ERROR with the failure's status in the intent.
 */
package com.google.android.gms.wallet

import android.app.Activity
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task

object AutoResolveHelper {

    const val RESULT_ERROR = 1
    private const val EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status"

    @JvmStatic
    fun <T> resolveTask(task: Task<T>, activity: Activity, requestCode: Int) {
        task.addOnCompleteListener { done ->
            val data = Intent()
            val resultCode = if (done.isSuccessful) {
                (done.result as? PaymentData)?.putIntoIntent(data)
                Activity.RESULT_OK
            } else {
                val error = done.exception
                data.putExtra(EXTRA_STATUS, (error as? ApiException)?.status ?: Status(CommonStatusCodes.INTERNAL_ERROR, error?.message))
                RESULT_ERROR
            }
            Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
                .apply { isAccessible = true }
                .invoke(activity, requestCode, resultCode, data)
        }
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getStatusFromIntent(data: Intent?): Status? = data?.getParcelableExtra(EXTRA_STATUS)
}
