package subscribers

import io.reactivex.rxjava3.observers.DisposableSingleObserver

/** A single's observer whose [onStart] runs when it is subscribed. */
abstract class ResultSubscriber<T : Any> : DisposableSingleObserver<T>() {

    public override fun onStart() = Unit
}
