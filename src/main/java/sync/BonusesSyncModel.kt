/*
 * Keeps the state of the bonus-balance request in a BehaviorSubject that starts at Idle, and
 * exposes it as a Flowable that keeps only the newest value under backpressure. Subscribing while
 * Idle starts sync, which publishes Loading and then Success or Error from one api call on the io
 * scheduler. clear disposes that call and returns to Idle, so the next observer requests the
 * balance again.
 */
package sync

import api.BackendApi
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import ru.syredex.android.common.network.response.BonusesResponse

class BonusesSyncModel(private val api: BackendApi) {

    private val results = BehaviorSubject.createDefault<Result>(Result.Idle)
    private var syncDisposable: Disposable? = null

    /** A balance that was never asked for is requested when an observer comes. */
    fun observeSyncResult(): Flowable<Result> = results.toFlowable(BackpressureStrategy.LATEST)
        .doOnSubscribe { if (results.value is Result.Idle) sync() }

    /**
     * A balance request already running is not repeated.
     */
    fun sync() {
        // A call that has ended or was disposed lets a new one start; null means none was made
        // yet.
        if (syncDisposable?.isDisposed == false) return
        results.onNext(Result.Loading)
        syncDisposable = api.getBonusesBalance()
            .subscribeOn(Schedulers.io())
            .subscribe(
                { results.onNext(Result.Success(it)) },
                { results.onNext(Result.Error(it)) }
            )
    }

    fun clear() {
        // Disposing keeps a running call from publishing Success or Error after the reset to Idle.
        syncDisposable?.dispose()
        results.onNext(Result.Idle)
    }

    sealed class Result {
        object Idle : Result()
        object Loading : Result()
        data class Success(val data: BonusesResponse) : Result()
        data class Error(val error: Throwable) : Result()
    }
}
