/*
 * Collects view-pool timing samples from any thread and reports them in batches on the main
 * thread. Each record call adds to a shared ViewPoolStats under its lock and asks FlushScheduler
 * to post one flush to the main looper. That flush sends a snapshot to the reporter if any data
 * was gathered, then clears the stats.
 */
package view.profiling

import android.os.Handler
import android.os.Looper

class ViewPoolProfiler(private val reporter: ProfilingReporter) {

    interface ProfilingReporter {

        fun reportEvent(message: String, result: Map<*, *>)

        companion object {

            @JvmField
            val NO_OP: ProfilingReporter = object : ProfilingReporter {

                override fun reportEvent(message: String, result: Map<*, *>) {
                    /* Do nothing */
                }
            }
        }
    }

    private val stats = ViewPoolStats()
    private val flushScheduler: FlushScheduler = FlushScheduler()
    private val handler = Handler(Looper.getMainLooper())

    fun flush() {
        synchronized(stats) {
            if (stats.hasData()) {
                val result = stats.snapshot()
                reporter.reportEvent("view pool profiling", result)
            }
            // Reset runs even when there is no data, so every flush starts a fresh batch.
            stats.reset()
        }
    }

    fun recordView(viewName: String, duration: Long) {
        synchronized(stats) {
            stats.recordView(viewName, duration)
            flushScheduler.schedule(handler)
        }
    }

    fun recordPoolAcquire(duration: Long) {
        synchronized(stats) {
            stats.recordPoolAcquire(duration)
            flushScheduler.schedule(handler)
        }
    }

    fun recordFrame(duration: Long) {
        synchronized(stats) {
            stats.recordFrame(duration)
            flushScheduler.schedule(handler)
        }
    }

    // Posts a single flush to the main thread until that flush has run.
    private inner class FlushScheduler: Runnable {

        private var scheduled = false

        fun schedule(handler: Handler) {
            if (!scheduled) {
                handler.post(this)
                scheduled = true
            }
        }

        override fun run() {
            synchronized(stats) {
                // The flag is cleared under the same lock that schedule runs under. Any sample
                // recorded after this flush releases the lock then posts a new flush.
                scheduled = false
                flush()
            }
        }
    }
}
