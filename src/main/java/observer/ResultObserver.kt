/*
 * Base for RxJava value observers: a DisposableObserver with non-null T, adding nothing.
 */
package observer

import io.reactivex.rxjava3.observers.DisposableObserver

abstract class ResultObserver<T : Any> : DisposableObserver<T>()
