/*
 * Base for use cases that take parameters and only complete or fail.
 */
package usecase

import io.reactivex.rxjava3.core.Completable

abstract class BaseUseCase<P> {

    abstract fun execute(params: P): Completable
}
