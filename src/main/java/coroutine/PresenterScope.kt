package coroutine

import coroutines.CoroutineScopeOwner
import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

private const val SCOPE_KEY = "coroutine.presenterScope"

/**
 * One scope per owner, kept in the owner's store so that it is cancelled when the owner closes its
 * values on destroy.
 */
val CoroutineScopeOwner.presenterScope: CoroutineScope
    get() {
        val scope = getCached(SCOPE_KEY) as CoroutineScope?
        if (scope != null) return scope
        return getOrPut(SCOPE_KEY, CloseableCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate))
    }

private class CloseableCoroutineScope(context: CoroutineContext) : Closeable, CoroutineScope {

    override val coroutineContext: CoroutineContext = context

    override fun close() {
        coroutineContext.cancel()
    }
}
