package ru.syredex.android.common.notification

import android.content.Context
import app.ui.ignoreError
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.syredex.android.common.app.App

/** Sends the push token to the backend in the background; a failure is only logged. */
object SendTokenWorker {

    fun enqueue(context: Context) {
        App.appComponent().notificationRegistrar()
            .registerToken()
            .subscribeOn(Schedulers.io())
            .subscribe({}, ::ignoreError)
    }
}
