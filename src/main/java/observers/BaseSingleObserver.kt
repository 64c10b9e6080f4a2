package observers

import android.util.Log
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import moxy.MvpView

/** Single observer of a presenter: the result goes to [handleSuccess]; errors are only logged. */
abstract class BaseSingleObserver<T : Any>(private val view: () -> MvpView) : DisposableSingleObserver<T>() {

    abstract fun handleSuccess(t: T)

    override fun onSuccess(t: T) = handleSuccess(t)

    override fun onError(e: Throwable) {
        Log.e(view()::class.java.simpleName, e.message, e)
    }
}
