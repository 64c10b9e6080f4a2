package ru.syredex.android.common.mvp

import io.reactivex.rxjava3.disposables.CompositeDisposable
import moxy.MvpPresenter
import moxy.MvpView
import usecase.BaseUseCase

abstract class BasePresenter<V : MvpView> : MvpPresenter<V>() {

    private val disposables = CompositeDisposable()

    /** Shows or hides progress for an interaction whose steps ask for it (`true`). */
    protected open fun showInteractionProgress(show: Boolean) = Unit

    protected fun <P> interact(useCase: BaseUseCase<P>, params: P, setup: Interaction<Unit>.() -> Unit) {
        val interaction = Interaction<Unit>().apply(setup)
        disposables.add(
            useCase.execute(params)
                .doOnSubscribe { if (interaction.progressOnStart) showInteractionProgress(true) }
                .subscribe(
                    {
                        if (interaction.progressOnSuccess) showInteractionProgress(false)
                        interaction.success(Unit)
                    },
                    {
                        if (interaction.progressOnError) showInteractionProgress(false)
                        interaction.error(it)
                    }
                )
        )
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    class Interaction<T> {
        internal var progressOnStart = false
        internal var progressOnSuccess = false
        internal var progressOnError = false
        internal var success: (T) -> Unit = {}
        internal var error: (Throwable) -> Unit = {}

        fun onProgress(withProgress: Boolean) {
            progressOnStart = withProgress
        }

        fun onSuccess(withProgress: Boolean = false, action: (T) -> Unit) {
            progressOnSuccess = withProgress
            success = action
        }

        fun onError(withProgress: Boolean = false, action: (Throwable) -> Unit) {
            progressOnError = withProgress
            error = action
        }
    }
}
