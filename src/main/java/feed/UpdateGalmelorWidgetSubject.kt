/*
 * Relays loading flags from send to whoever currently observes; flags sent earlier are not
 * replayed to later subscribers.
 */
package feed

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.subjects.PublishSubject

class UpdateGalmelorWidgetSubject {

    private val subject = PublishSubject.create<Boolean>()

    /**
     * A subscriber that falls behind gets only the newest flag.
     */
    fun observe(): Flowable<Boolean> = subject.toFlowable(BackpressureStrategy.LATEST)

    fun send(isLoading: Boolean) {
        subject.onNext(isLoading)
    }
}
