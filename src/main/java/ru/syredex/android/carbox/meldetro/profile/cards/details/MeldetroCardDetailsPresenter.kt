/*
 * Shows one saved card and lets the user delete it or open support. setArgs must supply the card
 * before the first view attach, because onFirstViewAttach and deleteCard read the lateinit args
 * field and throw if it is unset. Deletion sends an analytics event, shows progress and passes the
 * card's paymentType to the payment interactor's pay call.
 */
package ru.syredex.android.carbox.meldetro.profile.cards.details

import analytics.AnalyticsManager
import meldetro.ui.MeldetroCardDetailsView
import meldetro.ui.MeldetroPaymentInteractor
import app.ui.toErrorBundle
import kotlinx.coroutines.launch
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import util.result.Result2 as LoadResult
import ru.syredex.android.carbox.meldetro.profile.cards.adapter.MeldetroCardVO
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import app.feed.GetSupportUrlUseCase
import app.ui.ignoreError

class MeldetroCardDetailsPresenter(
    private val analyticsManager: AnalyticsManager,
    private val deleteMeldetroCardUseCase: MeldetroPaymentInteractor,
    private val getSupportUrlUseCase: GetSupportUrlUseCase,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : BaseCoroutinePresenter<MeldetroCardDetailsView>(coroutineDispatcherProvider) {

    /**
     * Set only by setArgs; holds the card this screen shows and deletes.
     */
    private lateinit var args: MeldetroCardVO

    private fun loadSupportUrl() {
        // The support URL is fetched again on every click rather than kept.
        presenterScope.launch {
            val url = getSupportUrlUseCase(GetSupportUrlUseCase.SupportTarget.Support)
            viewState.showSupportUrl(url)
        }
    }

    fun onRetry() {
        viewState.retry()
    }

    fun deleteCard() {
        // A Success hides progress and tells the view the card is gone; a Failure hands the error
        // to showDeleteError as a bundle.
        presenterScope.launch {
            // event name resource id
            analyticsManager.logEvent(2132017996)
            viewState.showProgress()
            when (val result = deleteMeldetroCardUseCase.pay(args.paymentType)) {
                is LoadResult.Failure -> {
                    viewState.hideProgress()
                    viewState.showDeleteError(
                        result.failure.toErrorBundle()
                    )
                    ignoreError(result.failure)
                }
                is LoadResult.Success -> {
                    viewState.hideProgress()
                    viewState.onCardDeleted()
                }
            }
        }
    }

    fun closeScreen() {
        viewState.close()
    }

    fun onSupportClick() {
        loadSupportUrl()
    }

    fun setArgs(args: MeldetroCardVO) {
        this.args = args
    }

    override fun onFirstViewAttach() {
        viewState.showCard(args)
    }
}
