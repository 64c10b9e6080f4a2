/*
 * Launches the store's update flow for an UpdateData event, with options built from its type, and
 * passes the flow's integer result to resultCallback. A failure reported by the returned task and
 * a SendIntentException thrown synchronously both go to logError and produce no callback.
 */
package appupdate

import android.content.IntentSender
import app.ui.ignoreError
import app.updates.UpdateStarter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import ru.syredex.android.main.MainActivity
import ru.rustore.sdk.appupdate.model.AppUpdateOptions

class RuStoreUpdateStarter(
    mainActivity: MainActivity,
    private val resultCallback: ((Int) -> Unit),
) : UpdateStarter {

    override fun startUpdate(updateData: UpdateEvent.UpdateData) {
        try {
            updateData.appUpdateManager
                .startUpdateFlow(
                    updateData.appUpdateInfo,
                    AppUpdateOptions.Builder().appUpdateType(updateData.type).build()
                )
                .addOnSuccessListener { notifyResult(it) }
                .addOnFailureListener { logError(it) }
        } catch (error: IntentSender.SendIntentException) {
            // Only this exception type is caught; other exceptions thrown by startUpdateFlow
            // propagate to the caller.
            logError(error)
        }
    }

    private fun notifyResult(resultCode: Int) {
        resultCallback(resultCode)
    }

    /**
     * Passes the error to ignoreError, then records it in Firebase Crashlytics.
     */
    private fun logError(it: Throwable) {
        ignoreError(it)
        FirebaseCrashlytics.getInstance().recordException(it)
    }
}
