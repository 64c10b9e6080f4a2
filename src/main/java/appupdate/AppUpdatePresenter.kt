/*
 * Drives an in-app update check through the store SDK manager and reports the outcome to a
 * callback as UpdateEvent values. start must run first: it creates the manager, stores the
 * callback, registers this presenter as the install-state listener, then queries update info. The
 * other methods do nothing while the manager is null. The first query either emits UpdateData with
 * type 0 or 1 or unregisters the listener, and its failures go to crash logging. checkForUpdate
 * repeats the query to emit idle or type-1 events.
 */
package appupdate

import android.content.Context
import crashlytics.CrashlyticsManager
import features.FeatureManager
import managers.PreferencesManager
import app.presentation.BasePresenter2
import app.ui.logMessage
import ru.rustore.sdk.appupdate.model.AppUpdateInfo
import ru.rustore.sdk.appupdate.model.InstallState
import ru.rustore.sdk.core.exception.RuStoreNotInstalledException
import ru.rustore.sdk.appupdate.manager.factory.RuStoreAppUpdateManagerFactory as AppUpdateManagerFactory
import ru.rustore.sdk.appupdate.listener.InstallStateUpdateListener as UpdateStateListener
import ru.rustore.sdk.appupdate.manager.RuStoreAppUpdateManager as AppUpdateManager

/**
 * The same instance is the install-state listener, so `this` is what registerListener and
 * unregisterListener receive.
 */
class AppUpdatePresenter(
    private val crashlyticsManager: CrashlyticsManager,
    preferencesManager: PreferencesManager,
    featureManager: FeatureManager,
) : BasePresenter2(preferencesManager, featureManager), AppUpdateView, UpdateStateListener {

    /**
     * Null until start runs; every SDK call goes through a safe call, so calls made before start
     * are skipped.
     */
    private var appUpdateManager: AppUpdateManager? = null

    private var updateStateCallback: ((UpdateEvent) -> Unit)? = null

    /**
     * The listener is registered before the first query so install state changes during a flow
     * started from that query reach onStateUpdated.
     */
    override fun start(context: Context, onStateUpdateChange: ((UpdateEvent) -> Unit)) {
        appUpdateManager = AppUpdateManagerFactory.create(context)
        updateStateCallback = onStateUpdateChange
        registerInstallListener()
        checkUpdateAvailability()
    }

    /**
     * Only this initial query sends failures to handleError.
     */
    private fun checkUpdateAvailability() {
        appUpdateManager?.let { manager ->
            manager.getAppUpdateInfo()
                .addOnSuccessListener { info -> handleAvailableUpdate(manager, info) }
                .addOnFailureListener(::handleError)
        }
    }

    /**
     * The re-query has no failure listener, so a failed query produces no event.
     */
    override fun checkForUpdate() {
        appUpdateManager?.let { manager ->
            manager.getAppUpdateInfo()
                .addOnSuccessListener { info -> handleUpdateProgress(manager, info) }
        }
    }

    /**
     * Detaches this presenter from install-state updates; onStateUpdated then receives nothing
     * until start registers it again.
     */
    override fun completeUpdate() {
        appUpdateManager?.unregisterListener(this)
    }

    /**
     * Delegates to the manager's completeUpdate and leaves the listener registered.
     */
    override fun stopUpdateFlow() {
        appUpdateManager?.completeUpdate()
    }

    /**
     * Only install status 1 produces an event; other states are ignored.
     */
    override fun onStateUpdated(state: InstallState) {
        val installStatus = state.installStatus
        if (installStatus == 1) {
            updateStateCallback?.invoke(UpdateEvent.UpdateIdle)
        }
    }

    private fun registerInstallListener() {
        appUpdateManager?.registerListener(this)
    }

    /**
     * Example: availability 2 and priority 5 select 1, which emits type 1; availability 2,
     * priority 3 and not stale select 0, which goes to startFlexibleUpdate. Any other availability
     * unregisters the listener.
     */
    private fun handleAvailableUpdate(manager: AppUpdateManager, info: AppUpdateInfo) {
        when (info.updateAvailability) {
            2 -> when (selectUpdateType(info)) {
                0 -> startFlexibleUpdate(info, manager)
                1 -> startImmediateUpdate(info, manager)
            }

            else -> completeUpdate()
        }
    }

    /**
     * The two checks are independent, so one info can emit UpdateIdle and then UpdateData with
     * type 1.
     */
    private fun handleUpdateProgress(manager: AppUpdateManager, info: AppUpdateInfo) {
        if (info.installStatus == 1) {
            updateStateCallback?.invoke(UpdateEvent.UpdateIdle)
        }
        if (info.updateAvailability == 3) {
            updateStateCallback?.invoke(UpdateEvent.UpdateData(manager, info, 1))
        }
    }

    /**
     * Every failure is logged first; only RuStoreNotInstalledException also writes a log message.
     */
    private fun handleError(throwable: Throwable) {
        crashlyticsManager.logException(throwable)

        when (throwable) {
            is RuStoreNotInstalledException -> {
                logMessage(3, "RuStore not installed")
            }
        }
    }

    // 1 for an immediate update, 0 for a flexible one
    private fun selectUpdateType(info: AppUpdateInfo): Int {
        // Staleness comes from the base presenter; it or priority 5 forces type 1 without asking
        // whether the info allows that type.
        return if (isApplicationStaled() || info.updatePriority == 5) {
            1
        } else {
            0
        }
    }

    private fun startFlexibleUpdate(info: AppUpdateInfo, manager: AppUpdateManager) {
        // Needs both the feature flag and the info's allowance for type 0; failing either
        // unregisters the listener rather than falling back to type 1.
        if (isFlexibleUpdateEnabled() && info.isUpdateTypeAllowed(0)) {
            updateStateCallback?.invoke(UpdateEvent.UpdateData(manager, info, 0))
        } else {
            completeUpdate()
        }
    }

    /**
     * No allowance check is made here, so the type-1 event is always emitted.
     */
    private fun startImmediateUpdate(info: AppUpdateInfo, manager: AppUpdateManager) {
        updateStateCallback?.invoke(UpdateEvent.UpdateData(manager, info, 1))
    }
}
