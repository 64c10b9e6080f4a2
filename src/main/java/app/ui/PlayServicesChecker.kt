/*
 * Wraps the two service availability helpers in an instance class, passing the context and request
 * code straight through.
 */
package app.ui

import android.content.Context
import services.areServicesAvailable
import services.checkServicesAvailability

class PlayServicesChecker {

    fun checkServices(
        context: Context,
        requestCode: Int
    ): Boolean {
        return checkServicesAvailability(context, requestCode)
    }

    fun isServicesAvailable(context: Context): Boolean =
        areServicesAvailable(context)
}
