/*
 * Events sent to the presenter's callback: UpdateData carries the manager, the info and type 1 for
 * immediate or 0 for flexible, while UpdateIdle carries nothing.
 */
package appupdate

import ru.rustore.sdk.appupdate.model.AppUpdateInfo
import ru.rustore.sdk.appupdate.manager.RuStoreAppUpdateManager as AppUpdateManager

sealed class UpdateEvent {
    data class UpdateData(
        val appUpdateManager: AppUpdateManager,
        val appUpdateInfo: AppUpdateInfo,
        val type: Int,
    ) : UpdateEvent()

    object UpdateIdle : UpdateEvent()
}
