package app.ui

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

fun Completable.observeOnMainThread(): Completable = observeOn(AndroidSchedulers.mainThread())

fun <T : Any> Single<T>.observeOnMainThreadSingle(): Single<T> = observeOn(AndroidSchedulers.mainThread())
