/*
 * Runs submitted commands on a lazily created shared thread pool and returns their futures.
 */
package app.concurrent

import java.util.concurrent.Callable
import java.util.concurrent.Future
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object BackgroundExecutor : TaskExecutor {

    private val threadPool = lazy {
        val queue = SynchronousQueue<Runnable>()
        // The SynchronousQueue holds nothing, so a submission when every thread is busy starts a
        // new thread. Threads above the three core ones end after ten idle seconds.
        ThreadPoolExecutor(3, Integer.MAX_VALUE, 10L, TimeUnit.SECONDS, queue)
    }

    private fun getThreadPool() = threadPool.value

    override fun submit2(command: () -> Any?): Future<*> {
        val threadPool = getThreadPool()

        return threadPool.submit(Callable { runCommand(command) })
    }

    private fun runCommand(command: () -> Any?) = command()
}
