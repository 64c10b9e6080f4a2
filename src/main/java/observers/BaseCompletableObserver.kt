package observers

import android.util.Log
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import moxy.MvpView

/** Completable observer of a presenter: completion goes to [handleComplete]; errors are only logged. */
abstract class BaseCompletableObserver(private val view: () -> MvpView) : DisposableCompletableObserver() {

    abstract fun handleComplete()

    override fun onComplete() = handleComplete()

    override fun onError(e: Throwable) {
        Log.e(view()::class.java.simpleName, e.message, e)
    }
}
