package ru.syredex.android.payment.googlepay

import app.ui.toErrorBundle
import googlepayview.PaymentGoogleView
import io.reactivex.rxjava3.observers.DisposableSingleObserver

/**
 * Shows the loader while the request runs; a failure hides it and shows the error dialog.
 * Subclasses handle the result in onSuccess.
 */
abstract class ViewSubscriber<T : Any>(
    private val view: () -> PaymentGoogleView,
) : DisposableSingleObserver<T>() {

    override fun onStart() {
        view().showLoading()
    }

    override fun onError(e: Throwable) {
        view().hideLoading()
        view().showErrorDialog(e.toErrorBundle())
    }
}
