/*
 * Owner of an IO dispatcher and a keyed value store read by getCached and filled by getOrPut.
 */
package coroutines

import kotlinx.coroutines.CoroutineDispatcher

interface CoroutineScopeOwner {

    val ioDispatcher: CoroutineDispatcher

    fun <T : Any> getOrPut(key: String?, newValue: T): T

    fun getCached(key: String?): Any?
}
