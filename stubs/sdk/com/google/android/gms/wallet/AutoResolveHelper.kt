/*
 * Stand-in for Google Pay's AutoResolveHelper (com.google.android.gms:play-services-wallet, not
 * served here): only the calls the app makes. resolveTask delivers nothing; no status is read.
 */
package com.google.android.gms.wallet

import android.app.Activity
import android.content.Intent
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task

object AutoResolveHelper {

    @JvmStatic
    fun <T> resolveTask(task: Task<T>, activity: Activity, requestCode: Int) {
    }

    @JvmStatic
    fun getStatusFromIntent(data: Intent?): Status? = null
}
