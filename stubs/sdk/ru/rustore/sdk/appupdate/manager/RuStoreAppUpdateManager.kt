/*
 * Stand-in for the RuStore app update SDK's manager (ru.rustore.sdk:appupdate, not served here).
 */
package ru.rustore.sdk.appupdate.manager

import ru.rustore.sdk.appupdate.listener.InstallStateUpdateListener
import ru.rustore.sdk.appupdate.model.AppUpdateInfo
import ru.rustore.sdk.appupdate.model.AppUpdateOptions
import ru.rustore.sdk.core.tasks.Task

/**
 * The update calls the app makes: check, prompt, install, state listeners.
 */
interface RuStoreAppUpdateManager {

    fun getAppUpdateInfo(): Task<AppUpdateInfo>

    fun startUpdateFlow(appUpdateInfo: AppUpdateInfo, appUpdateOptions: AppUpdateOptions): Task<Int>

    fun completeUpdate(): Task<Unit>

    fun registerListener(listener: InstallStateUpdateListener)

    fun unregisterListener(listener: InstallStateUpdateListener)
}
