package rx

import io.reactivex.rxjava3.observers.DisposableCompletableObserver

/** A completion observer whose success callback is [onFinished]. */
abstract class CompletableSubscriber : DisposableCompletableObserver() {

    override fun onComplete() {
        onFinished()
    }

    abstract fun onFinished()
}
