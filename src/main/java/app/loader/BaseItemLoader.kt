package app.loader

import io.reactivex.rxjava3.core.Single
import usecase.SingleUseCase

/** Loads one stored item by its key; as a use case its parameter is that key. */
abstract class BaseItemLoader : SingleUseCase<Any, Any>() {

    abstract fun load(key: Any): Single<*>

    override fun execute(params: Any): Single<Any> = load(params).map { it as Any }
}
