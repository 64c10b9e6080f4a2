package ru.syredex.android.main

import analytics.AnalyticsManager
import android.app.Activity
import android.os.Bundle
import app.ui.FlavorProvider
import app.ui.ignoreError
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import kotlinx.coroutines.launch
import moxy.InjectViewState
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter
import screen.MainView
import usecase.GetUserUseCase

/**
 * Chooses the first screen of the main activity and checks at start that the user's session
 * answers; a failed check offers a retry.
 */
@InjectViewState
class MainActivityPresenter(
    private val analyticsManager: AnalyticsManager,
    private val flavorProvider: FlavorProvider,
    private val getUserUseCase: GetUserUseCase,
    coDispatcherProvider: CoroutineDispatcherProvider,
) : BaseCoroutineWithRxPresenter<MainView>(coDispatcherProvider) {

    private var arguments: Bundle = Bundle.EMPTY

    fun setArguments(arguments: Bundle) {
        this.arguments = arguments
    }

    override fun onFirstViewAttach() {
        viewState.checkPlayServices()
        // A launch aimed at a tab, or a flavor without the showcase, goes straight to the tabs.
        if (arguments.getString(EXTRA_TAG) != null || flavorProvider.isSingleFlow()) {
            viewState.showMainFragment()
        } else {
            viewState.showStartFragment()
        }
        loadUser()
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
        const val EXTRA_TAG = "extra_tag"
    }
}
