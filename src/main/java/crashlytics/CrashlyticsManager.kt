/*
 * Reports a caught throwable to Firebase Crashlytics as a non-fatal exception.
 */
package crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsManager {

    fun logException(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}
