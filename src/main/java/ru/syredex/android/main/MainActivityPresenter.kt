package ru.syredex.android.main

import analytics.AnalyticsManager
import android.app.Activity
import android.content.Context
import android.os.Bundle
import app.ui.FlavorProvider
import app.ui.ignoreError
import appupdate.AppUpdateView
import appupdate.UpdateEvent
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import kotlinx.coroutines.launch
import managers.PreferencesManager
import moxy.InjectViewState
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter
import screen.MainView
import usecase.GetUserUseCase

/**
 * Chooses the first screen of the main activity and checks at start that the user's session
 * answers; a failed check offers a retry. It asks the store for an update and offers the one it has.
 */
@InjectViewState
class MainActivityPresenter(
    private val context: Context,
    private val analyticsManager: AnalyticsManager,
    private val flavorProvider: FlavorProvider,
    private val getUserUseCase: GetUserUseCase,
    private val preferencesManager: PreferencesManager,
    private val appUpdate: AppUpdateView,
    coDispatcherProvider: CoroutineDispatcherProvider,
) : BaseCoroutineWithRxPresenter<MainView>(coDispatcherProvider) {

    private var arguments: Bundle = Bundle.EMPTY

    fun setArguments(arguments: Bundle) {
        this.arguments = arguments
    }

    override fun onFirstViewAttach() {
        viewState.checkPlayServices()
        preferencesManager.putBoolean(KEY_MAIN_SCREEN_WAS_OPEN, true)
        // The full app opens on its tabs; a flavor build starts on the services showcase, which
        // opens a tab named in the launch itself.
        if (flavorProvider.isFlavorEnabled()) {
            viewState.showStartFragment()
        } else {
            viewState.showMainFragment()
        }
        loadUser()
        appUpdate.start(context) { if (it is UpdateEvent.UpdateData) viewState.showUpdate(it) }
    }

    override fun onDestroy() {
        appUpdate.completeUpdate()
        super.onDestroy()
    }

    fun onResume() {
        analyticsManager.trackScreen(R.string.screen_main)
    }

    fun onRetryClicked() {
        loadUser()
    }

    /** A refused update leaves the app, since the running version is no longer served. */
    fun onUpdateStatusResult(resultCode: Int) {
        if (resultCode == Activity.RESULT_CANCELED) {
            viewState.closeApp()
        }
    }

    private fun loadUser() {
        presenterScope.launch {
            runCatching { getUserUseCase.execute() }
                .onFailure {
                    it.ignoreError()
                    viewState.showRetrySnackbar()
                }
        }
    }

    private companion object {
        const val KEY_MAIN_SCREEN_WAS_OPEN = "pref_main_screen_was_open"
    }
}
