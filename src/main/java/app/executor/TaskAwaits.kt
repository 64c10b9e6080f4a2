/*
 * Suspends a coroutine until a Play services Task finishes, then returns its result, rethrows its
 * exception, or cancels the coroutine when the task was cancelled.
 */
package app.executor

import com.google.android.gms.tasks.CancellationTokenSource as CancellationCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> Task<T>.await(): T = awaitTask(null)

private suspend fun <T> Task<T>.awaitTask(cancellation: CancellationCallback?): T {
	// fast path
	if (isComplete) {
		// An already completed task is answered without suspending, and its exception is checked
		// before isCanceled.
		val e: Exception? = exception
		return if (e == null) {
			if (isCanceled) {
				throw CancellationException("Task $this was cancelled normally.")
			} else {
				@Suppress("UNCHECKED_CAST")
				result
			}
		} else {
			throw e
		}
	}

	return suspendCancellableCoroutine { cont ->
		addOnCompleteListener(DirectExecutor.INSTANCE, object : OnCompleteListener<T> {
			override fun onComplete(task: Task<T>) {
				if (task.exception == null) {
					if (task.isCanceled) cont.cancel() else cont.resume(task.result)
				} else {
					cont.resumeWithException(task.exception!!)
				}
			}
		})
		// await passes null here, so cancelling the awaiting coroutine forwards nothing to the
		// Task.
		if (cancellation != null) {
			cont.invokeOnCancellation() { cancellation.cancel() }
		}
	}
}
