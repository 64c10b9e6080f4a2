/*
 * Base for use cases that turn a parameter into one Single result.
 */
package usecase

import io.reactivex.rxjava3.core.Single

abstract class SingleUseCase<P, R : Any> {

    abstract fun execute(params: P): Single<R>
}
