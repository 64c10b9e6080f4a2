/*
 * Holds the standard IO and Main coroutine dispatchers, read once at construction.
 */
package coroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class CoroutineDispatcherProvider {

    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
}
