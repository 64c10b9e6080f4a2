/*
 * Forwards load requests to the banner widget presenter and turns each banner state it emits into
 * the fines list's own State, one State case per BannerState case, carrying the error, the banner
 * or the support url across.
 */
package fineslist

import api.NetworkError
import app.banner.FineItem
import banner.presentation.BannerWidgetPresenter
import banner.presentation.BannerWidgetPresenter.BannerState
import io.reactivex.rxjava3.core.Observable

/** The fines list's view of the banner widget shared with the fines pager. */
class FinelistWidgetModel(private val bannerWidget: BannerWidgetPresenter) {

    /**
     * force is passed straight to refresh; results arrive through subscribeToModel, not from this
     * call.
     */
    fun load(force: Boolean) {
        bannerWidget.refresh(force)
    }

    /**
     * Each BannerState emitted becomes exactly one State, so the stream emits as often as the
     * presenter's latest value changes.
     */
    fun subscribeToModel(): Observable<State> = bannerWidget.getLatestValue().toObservable().map { state ->
        when (state) {
            is BannerState.ReadyState -> State.ReadyState
            is BannerState.LoadingState -> State.LoadingState
            is BannerState.OfflineState -> State.OfflineState
            is BannerState.Error -> State.ErrorState(state.throwable)
            is BannerState.Success -> State.SuccessState(state.banner)
            is BannerState.SuccessSupport -> State.SupportState(state.url)
        }
    }

    /**
     * ReadyState, LoadingState and OfflineState carry no data and are single objects; the other
     * three carry what the banner state held.
     */
    sealed class State {
        object ReadyState : State()

        object LoadingState : State()

        /** A [NetworkError] means the server could not be reached. */
        object OfflineState : State()

        data class ErrorState(val error: Throwable) : State()

        data class SuccessState(val data: FineItem) : State()

        data class SupportState(val data: String) : State()
    }
}
