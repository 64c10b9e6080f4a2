/*
 * Splits a CompletableFuture into an observing side and a completing side, both made by create
 * over the same future. Listeners attach to the MetricsFuture, and the Completer settles it.
 */
package app.future

import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor

class MetricsFuture<T> private constructor(private val future: CompletableFuture<T>) {

    fun addListener(executor: Executor, listener: (Throwable?) -> Unit) {
        // The listener runs on the given executor and gets only the failure, or null on success;
        // the value is dropped.
        future.whenCompleteAsync({ _, error -> listener(error) }, executor)
    }

    class Completer<T>(private val future: CompletableFuture<T>) {

        /**
         * Only the first complete or completeExceptionally takes effect; later calls return false.
         */
        fun complete(value: T) = future.complete(value)

        fun completeExceptionally(error: Throwable) = future.completeExceptionally(error)
    }

    companion object {

        fun <T> create(): Pair<MetricsFuture<T>, Completer<T>> {
            val future = CompletableFuture<T>()
            return MetricsFuture(future) to Completer(future)
        }
    }
}
