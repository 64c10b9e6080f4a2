/*
 * Runs a no-argument function and returns a Future for its completion.
 */
package app.concurrent

import java.util.concurrent.Future

interface TaskExecutor {

    fun submit2(command: () -> Any?): Future<*>
}
