/*
 * Keeps the most recent id and replays it to each new collector of idFlowable, starting from -1
 * until setId is called.
 */
package app.card

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.subjects.BehaviorSubject

class LatestIdHolder {

    private val idSubject = BehaviorSubject.createDefault(-1L)

    fun setId(id: Long) {
        idSubject.onNext(id)
    }

    val idFlowable: Flowable<Long>
        get() = idSubject.toFlowable(BackpressureStrategy.LATEST)
}
