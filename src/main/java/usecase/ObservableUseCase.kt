/*
 * Base for use cases whose result is a stream of values.
 */
package usecase

import io.reactivex.rxjava3.core.Observable

abstract class ObservableUseCase<P, R : Any> {

    abstract fun execute(params: P): Observable<R>
}
