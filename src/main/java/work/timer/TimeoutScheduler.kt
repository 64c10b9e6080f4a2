/*
 * Keeps one pending timeout Runnable per token. schedule stores the Runnable and hands it to
 * runnableScheduler with timeoutMillis, and cancel removes it and withdraws it again. The lock
 * guards only the map, and runnableScheduler is called outside it.
 */
package work.timer

import H0.w_2
import androidx.work.impl.A_2
import androidx.work.impl.O_2
import java.util.concurrent.TimeUnit

/**
 * timeoutMillis defaults to 90 minutes, which is 5,400,000 ms.
 */
class TimeoutScheduler @JvmOverloads constructor(
    private val runnableScheduler: w_2,
    private val launcher: O_2,
    private val timeoutMillis: Long = TimeUnit.MINUTES.toMillis(90)
) {
    private val lock = Any()
    /**
     * Scheduling the same token again replaces the stored Runnable.
     */
    private val tokens = mutableMapOf<A_2, Runnable>()

    fun cancel(token: A_2) {
        val runnable = synchronized(lock) {
            tokens.remove(token) 
        }
        // A token that was never scheduled, or was already cancelled, gives null, so nothing is
        // withdrawn.
        if (runnable != null) {
            runnableScheduler.b(runnable)
        }
    }

    fun schedule(token: A_2) {
        // Stops the token's work once the timeout has elapsed
        val runnable = Runnable {
            launcher.c(token, 3)
        }
        synchronized(lock) {
            tokens[token] = runnable
        }
        runnableScheduler.a(timeoutMillis, runnable)
    }
}
