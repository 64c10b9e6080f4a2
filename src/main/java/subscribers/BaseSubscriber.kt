/*
 * Abstract Completable observer that subclasses extend, inheriting disposal support.
 */
package subscribers

import io.reactivex.rxjava3.observers.DisposableCompletableObserver

abstract class BaseSubscriber : DisposableCompletableObserver()
