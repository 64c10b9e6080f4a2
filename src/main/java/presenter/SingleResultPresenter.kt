/*
 * Single observer calling showLoading on subscribe; subclasses handle success and error.
 */
package presenter

import io.reactivex.rxjava3.observers.DisposableSingleObserver

abstract class SingleResultPresenter<T : Any> : DisposableSingleObserver<T>() {

    override fun onStart() {
        showLoading()
    }

    open fun showLoading() {
    }
}
