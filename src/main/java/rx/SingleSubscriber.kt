package rx

import io.reactivex.rxjava3.observers.DisposableSingleObserver

/** A single-result observer that is told when the request starts, before any result arrives. */
abstract class SingleSubscriber<T : Any> : DisposableSingleObserver<T>() {

    override fun onStart() {
        onLoadingStart()
    }

    open fun onLoadingStart() {}
}
