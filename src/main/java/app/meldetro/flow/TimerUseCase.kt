/*
 * Turns a Timeout into a Completable that completes once after that delay, on RxJava's default
 * computation scheduler.
 */
package app.meldetro.flow

import io.reactivex.rxjava3.core.Completable
import java.util.concurrent.TimeUnit
import usecase.BaseUseCase

class TimerUseCase : BaseUseCase<TimerUseCase.Timeout>() {

    override fun execute(params: Timeout): Completable = Completable.timer(params.delay, params.unit)

    data class Timeout(val delay: Long, val unit: TimeUnit)
}
