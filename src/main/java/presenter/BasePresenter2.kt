/*
 * Completable observer calling showLoading on subscribe and onLoad on completion; subclasses must
 * still handle onError.
 */
package presenter

import io.reactivex.rxjava3.observers.DisposableCompletableObserver

abstract class BasePresenter2 : DisposableCompletableObserver() {

    override fun onStart() {
        showLoading()
    }

    override fun onComplete() {
        onLoad()
    }

    open fun showLoading() {
    }

    abstract fun onLoad()
}
