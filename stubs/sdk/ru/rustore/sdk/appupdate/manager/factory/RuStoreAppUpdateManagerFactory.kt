/*
 * Stand-in for the RuStore app update SDK's factory (ru.rustore.sdk:appupdate, not served here). The
 * store offers no update unless test code sets [availableUpdate]. It answers the update check a
 * moment later, as the store app does, and the update flow is the store's prompt: a dialog over the
 * app's current screen, «Обновить» handing back Activity.RESULT_OK and «Не сейчас» (or back)
 * RESULT_CANCELED. Nothing is downloaded.
 */
package ru.rustore.sdk.appupdate.manager.factory

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import ru.rustore.sdk.appupdate.listener.InstallStateUpdateListener
import ru.rustore.sdk.appupdate.manager.RuStoreAppUpdateManager
import ru.rustore.sdk.appupdate.model.AppUpdateInfo
import ru.rustore.sdk.appupdate.model.AppUpdateOptions
import ru.rustore.sdk.core.tasks.Task

object RuStoreAppUpdateManagerFactory {

    @JvmStatic
    var availableUpdate: AppUpdateInfo? = null

    fun create(context: Context): RuStoreAppUpdateManager = StoreUpdateManager(context.applicationContext as Application)
}

private class StoreUpdateManager(application: Application) : RuStoreAppUpdateManager, Application.ActivityLifecycleCallbacks {

    private var resumed: Activity? = null

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun getAppUpdateInfo(): Task<AppUpdateInfo> = Task<AppUpdateInfo>().also { task ->
        val info = RuStoreAppUpdateManagerFactory.availableUpdate ?: AppUpdateInfo(updateAvailability = 1, installStatus = 0)
        Handler(Looper.getMainLooper()).post { task.complete(Result.success(info)) }
    }

    override fun startUpdateFlow(appUpdateInfo: AppUpdateInfo, appUpdateOptions: AppUpdateOptions): Task<Int> {
        val activity = resumed ?: return Task(Result.failure(IllegalStateException("no screen to show the store's prompt on")))
        return Task<Int>().also { task ->
            AlertDialog.Builder(activity)
                .setTitle("Доступно обновление")
                .setMessage("Новая версия приложения готова к установке из RuStore")
                .setPositiveButton("Обновить") { _, _ -> task.complete(Result.success(Activity.RESULT_OK)) }
                .setNegativeButton("Не сейчас") { _, _ -> task.complete(Result.success(Activity.RESULT_CANCELED)) }
                .setOnCancelListener { task.complete(Result.success(Activity.RESULT_CANCELED)) }
                .show()
        }
    }

    override fun completeUpdate(): Task<Unit> = Task(Result.success(Unit))

    override fun registerListener(listener: InstallStateUpdateListener) = Unit

    override fun unregisterListener(listener: InstallStateUpdateListener) = Unit

    override fun onActivityResumed(activity: Activity) {
        resumed = activity
    }

    override fun onActivityPaused(activity: Activity) {
        if (resumed === activity) resumed = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
