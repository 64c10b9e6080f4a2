package ru.syredex.android.common.mvp

import callbacks.ResultCallback
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import moxy.MvpView

/**
 * A presenter whose work can be tied to the view being attached: what [viewLifecycle] holds is
 * disposed when the view detaches, and [onViewStart]'s action runs again on every attach.
 */
abstract class BasePresenterWithViewLifeCycle<V : MvpView> : BasePresenter<V>() {

    protected val viewLifecycle = ViewLifecycle()

    open fun onViewStart(): (ViewLifecycle.() -> Unit)? = null

    override fun attachView(view: V) {
        super.attachView(view)
        onViewStart()?.invoke(viewLifecycle)
    }

    override fun detachView(view: V) {
        viewLifecycle.clear()
        super.detachView(view)
    }

    override fun onDestroy() {
        viewLifecycle.clear()
        super.onDestroy()
    }

    class ViewLifecycle {

        private val disposables = CompositeDisposable()

        fun add(disposable: Disposable) {
            disposables.add(disposable)
        }

        /** Items arrive on the main thread; [ResultCallback.onProgress] runs on subscribe. */
        fun <T : Any> subscribe(flowable: Flowable<T>, callback: ResultCallback<T>): Disposable =
            flowable
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { callback.onProgress() }
                .subscribe(callback::onResult, callback::onError)
                .also(::add)

        internal fun clear() {
            disposables.clear()
        }
    }
}
