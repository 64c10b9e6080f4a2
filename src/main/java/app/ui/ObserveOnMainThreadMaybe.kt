package app.ui

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

fun <T : Any> Observable<T>.observeOnMainThreadMaybe(): Observable<T> =
    observeOn(AndroidSchedulers.mainThread())
