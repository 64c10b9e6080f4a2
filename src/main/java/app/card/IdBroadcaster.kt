/*
 * Publishes the current id to any number of subscribers. Before the first setId call, each
 * subscriber receives -1.
 */
package app.card

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.subjects.BehaviorSubject

class IdBroadcaster {

    private val idSubject = BehaviorSubject.createDefault(-1L)

    fun setId(id: Long) {
        idSubject.onNext(id)
    }

    fun getIdFlowable(): Flowable<Long> {
        // Slow consumers get only the newest id.
        return idSubject.toFlowable(BackpressureStrategy.LATEST)
    }
}
