package app.source

import io.reactivex.rxjava3.core.Single

/** A value the app reads from outside (an SDK, a service) as a Single. */
abstract class RxSource<T : Any> {

    abstract fun observe(): Single<T>
}
