/*
 * Bridges a coroutine Deferred to a ListenableFuture by letting CallbackToFutureAdapter create the
 * future and completing it from the Deferred's completion handler.
 */
package futures

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

public fun <T : Any> Deferred<T>.asListenableFuture(tag: Any? = "Deferred.asListenableFuture"): ListenableFuture<T> =
    CallbackToFutureAdapter.getFuture { completer ->
        registerCompletion(completer, tag)
    }

@OptIn(ExperimentalCoroutinesApi::class)
private fun <T> Deferred<T>.registerCompletion(completer: CallbackToFutureAdapter.Completer<T>, tag: Any?): Any? {
    // Runs once when the Deferred finishes: cancellation gives a cancelled future, any other
    // failure an exceptional one, and success passes the value on.
    invokeOnCompletion { cause: Throwable? ->
        if (cause != null) {
            if (cause is CancellationException) {
                completer.setCancelled()
            } else {
                completer.setException(cause)
            }
        } else {
            // A null cause means the Deferred finished normally, so getCompleted returns its value
            // here.
            completer.set(getCompleted())
        }
    }

    return tag
}
