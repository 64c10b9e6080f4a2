package base

import android.util.Log
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import moxy.MvpView

/** A single's observer that only logs errors; subclasses handle onSuccess. */
abstract class BaseObserver<T : Any>(private val view: () -> MvpView) : DisposableSingleObserver<T>() {

    override fun onError(e: Throwable) {
        Log.e(view()::class.java.simpleName, e.message, e)
    }
}
