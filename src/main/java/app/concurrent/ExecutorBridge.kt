/*
 * Wraps a task executor's work in a MetricsFuture and reports the outcome to an optional callback.
 */
package app.concurrent

import app.future.FutureCancellationException
import app.future.MetricsFuture
import java.util.concurrent.Executor
import java.util.concurrent.Future

fun TaskExecutor.executeTask(
    errorCallback: ((Throwable?) -> Unit)? = null,
    block: () -> Any?,
): MetricsFuture<Any?> {
    val (metricsFuture, completer) = MetricsFuture.create<Any?>()

    // Any throwable from the block completes the future exceptionally instead of escaping the
    // worker thread.
    val future = submit2 {
        try {
            val result: Any? = block()
            completer.complete(result)
        } catch (t: Throwable) {
            completer.completeExceptionally(t)
        }
    }

    // The listener runs through the same task executor, so completion handling stays off the
    // caller's thread.
    metricsFuture.addListener(getJavaExecutor(this@executeTask)) { error ->
        notifyCompletion(future, this@executeTask, errorCallback, error)
    }

    return metricsFuture
}

// runs on executor
private fun notifyCompletion(
    future: Future<*>,
    taskExecutor: TaskExecutor,
    errorCallback: ((Throwable?) -> Unit)?,
    error: Throwable?
) {
    // Cancelling the metrics future interrupts the underlying submitted task.
    if (error is FutureCancellationException)
        future.cancel(true)

    // The callback receives the error, or null on success.
    taskExecutor.submit2 { errorCallback?.invoke(error) }
}

private fun getJavaExecutor(taskExecutor: TaskExecutor): Executor = Executor { runnable -> runOnExecutor(taskExecutor, runnable) }

private fun runOnExecutor(taskExecutor: TaskExecutor, runnable: Runnable) {
    taskExecutor.submit2(runnable::run)
}
