/*
 * Serves as the base for Moxy presenters: it runs RxJava work, delivers results on the Android
 * main thread and keeps every subscription in compositeDisposable until onDestroy clears it. The
 * interact overloads turn each kind of use case into an Observable and hand it to one private
 * interact. That interact builds an Interaction from the caller's setup block and routes the
 * start, each value, a failure and a 404 to their steps. The subscribe helpers attach a caller's
 * observer or ResultCallback instead.
 */
package ru.syredex.android.common.mvp

import api.InternalServerException
import callbacks.ResultCallback
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subscribers.DisposableSubscriber
import moxy.MvpPresenter
import moxy.MvpView
import retrofit2.HttpException
import usecase.BaseUseCase
import usecase.ObservableUseCase
import usecase.SingleUseCase

abstract class BasePresenter<V : MvpView> : MvpPresenter<V>() {

    /** Everything subscribed through this presenter; cleared when the presenter is destroyed. */
    protected val compositeDisposable = CompositeDisposable()

    /** Shows or hides progress for an interaction whose steps ask for it (`true`). */
    protected open fun showInteractionProgress(show: Boolean) = Unit

    /**
     * Turns the use case's completion into one Unit value, so success runs once when it finishes
     * and error runs if it fails.
     */
    protected fun <P> interact(useCase: BaseUseCase<P>, params: P, setup: Interaction<Unit>.() -> Unit) {
        interact(useCase.execute(params).toSingleDefault(Unit).toObservable(), setup)
    }

    protected fun interact(useCase: BaseUseCase<Unit>, setup: Interaction<Unit>.() -> Unit) {
        interact(useCase, Unit, setup)
    }

    /**
     * Turns a single result into a one-item stream, so success runs at most once.
     */
    protected fun <P, R : Any> interact(useCase: SingleUseCase<P, R>, params: P, setup: Interaction<R>.() -> Unit) {
        interact(useCase.execute(params).toObservable(), setup)
    }

    /** Each value the use case emits reaches the success step. */
    protected fun <P, R : Any> interact(useCase: ObservableUseCase<P, R>, params: P, setup: Interaction<R>.() -> Unit) {
        interact(useCase.execute(params), setup)
    }

    protected fun <R : Any> interact(useCase: SingleUseCase<Unit, R>, setup: Interaction<R>.() -> Unit) {
        interact(useCase, Unit, setup)
    }

    /**
     * setup runs once, here, so the steps are fixed before subscribing. Since doOnSubscribe sits
     * after observeOn, start runs on the subscribing thread before any value arrives; the other
     * steps run on the main thread.
     */
    private fun <R : Any> interact(single: Observable<R>, setup: Interaction<R>.() -> Unit) {
        val interaction = Interaction<R>().apply(setup)
        addDisposable(
            single
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // onStart defaults withProgress to true, so calling onStart() shows progress,
                    // while never calling it shows none.
                    if (interaction.progressOnStart) showInteractionProgress(true)
                    interaction.start()
                }
                .subscribe(
                    {
                        // Progress is hidden only when onSuccess was given withProgress = true;
                        // for a stream this happens on every value.
                        if (interaction.progressOnSuccess) showInteractionProgress(false)
                        interaction.success(it)
                    },
                    {
                        // With notFound set, an HttpException of code 404 goes to notFound and one
                        // of code 500 goes to error. Without notFound, a 404 also goes to error.
                        val notFound = interaction.notFound
                        if (notFound != null && it.isNotFound()) {
                            if (interaction.progressOnNotFound) showInteractionProgress(false)
                            notFound()
                        } else {
                            if (interaction.progressOnError) showInteractionProgress(false)
                            interaction.error(it)
                        }
                    }
                )
        )
    }

    /**
     * Each helper subscribes the observer on the main thread, adds it to compositeDisposable and
     * returns it. The caller can therefore dispose it early or leave it to onDestroy.
     */
    protected fun <T : Any, O> subscribeSingle(single: Single<T>, observer: O): O
        where O : SingleObserver<T>, O : Disposable =
        observer.also { addDisposable(single.observeOn(AndroidSchedulers.mainThread()).subscribeWith(it)) }

    protected fun <T : Any, O> subscribeObservable(observable: Observable<T>, observer: O): O
        where O : Observer<T>, O : Disposable =
        observer.also { addDisposable(observable.observeOn(AndroidSchedulers.mainThread()).subscribeWith(it)) }

    protected fun <T : Any, O : DisposableSubscriber<T>> subscribeFlowable(flowable: Flowable<T>, subscriber: O): O =
        subscriber.also { addDisposable(flowable.observeOn(AndroidSchedulers.mainThread()).subscribeWith(it)) }

    protected fun <O> subscribeCompletable(completable: Completable, observer: O): O
        where O : CompletableObserver, O : Disposable =
        observer.also { addDisposable(completable.observeOn(AndroidSchedulers.mainThread()).subscribeWith(it)) }

    /**
     * onProgress runs synchronously on the caller's thread before subscribing. After that,
     * onResult runs for each item and onError once on failure, both on the main thread.
     */
    protected fun <T : Any> subscribeResult(observable: Observable<T>, callback: ResultCallback<T>) {
        callback.onProgress()
        addDisposable(
            observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onResult, callback::onError)
        )
    }

    protected fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    /**
     * clear disposes every subscription but, unlike dispose, leaves the container usable for later
     * adds.
     */
    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }

    /**
     * The steps of one use-case run; each flag says whether that step shows (start) or hides
     * (success, error) progress through [showInteractionProgress].
     */
    class Interaction<T> {
        /**
         * Every step starts as a no-op and notFound starts as null, so a setup sets only the steps
         * it needs. Calling a step twice keeps the last action and flag.
         */
        internal var progressOnStart = false
        internal var progressOnSuccess = false
        internal var progressOnError = false
        internal var progressOnNotFound = false
        internal var start: () -> Unit = {}
        internal var success: (T) -> Unit = {}
        internal var error: (Throwable) -> Unit = {}
        internal var notFound: (() -> Unit)? = null

        fun onStart(withProgress: Boolean = true, action: () -> Unit = {}) {
            progressOnStart = withProgress
            start = action
        }

        fun onSuccess(withProgress: Boolean = false, action: (T) -> Unit = {}) {
            progressOnSuccess = withProgress
            success = action
        }

        fun onError(withProgress: Boolean = false, action: (Throwable) -> Unit = {}) {
            progressOnError = withProgress
            error = action
        }

        /** Replaces [onError] for a 404 answer (HTTP status or server error code). */
        fun notFound(withProgress: Boolean = false, action: () -> Unit = {}) {
            progressOnNotFound = withProgress
            notFound = action
        }
    }
}

/**
 * True for an HttpException with status 404 or an InternalServerException whose error reports 404
 * through value(). Anything else, including a null error, gives false.
 */
private fun Throwable.isNotFound(): Boolean =
    (this as? HttpException)?.code() == 404 || (this as? InternalServerException)?.error?.value() == 404
