/*
 * Base for sources that take no parameter and produce one Single result.
 */
package usecase

import io.reactivex.rxjava3.core.Single

abstract class SingleSource<R : Any> {

    abstract fun execute(): Single<R>
}
