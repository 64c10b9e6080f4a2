/*
 * Drives an update flow, reporting UpdateEvent values to the callback given to start.
 */
package appupdate

import android.content.Context

interface AppUpdateView {

    fun start(context: Context, onStateUpdateChange: ((UpdateEvent) -> Unit))

    fun checkForUpdate()

    fun completeUpdate()

    fun stopUpdateFlow()
}
