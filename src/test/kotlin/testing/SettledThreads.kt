package testing

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Before each test's environment is set up, waits for the background work that the last test left running (an HTTP
 * call, a database read) to end: a result it posted to the main looper later would run before the next test's
 * application is made.
 */
class SettledThreads : TestEnvironmentLifecyclePlugin {

    override fun onSetupApplicationState() {
        val deadline = System.currentTimeMillis() + 10_000
        var quietChecks = 0
        while (quietChecks < 3 && System.currentTimeMillis() < deadline) {
            quietChecks = if (workerRunning()) 0 else quietChecks + 1
            Thread.sleep(20)
        }
    }

    private fun workerRunning() = Thread.getAllStackTraces().keys.any { thread ->
        thread.state == Thread.State.RUNNABLE && WORKERS.any { thread.name.startsWith(it) }
    }

    private companion object {
        val WORKERS = listOf("RxCachedThreadScheduler", "RxComputationThreadPool", "OkHttp", "DefaultDispatcher-worker", "arch_disk_io")
    }
}
