/*
 * Starts a suspending block on the calling thread without dispatching and turns its immediate
 * outcome into either a completion or COROUTINE_SUSPENDED. startUndispatched resumes an outer
 * continuation itself. The two invokeSafely variants use a ScopeCoroutine as the continuation and
 * complete it through makeCompletingOnce, returning the value or rethrowing the failure to their
 * caller.
 */
@file:JvmName("CoroutineStarter")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package coroutines.intrinsics

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally as C_2
import kotlinx.coroutines.TimeoutCancellationException as W0_2
import kotlinx.coroutines.internal.ScopeCoroutine as B_2
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

/**
 * Runs [block] in the current thread with the thread context of [completion]
 * and resumes [completion] directly unless the block suspended.
 */
fun <R, T> startUndispatched(
    block: suspend R.() -> T,
    receiver: R,
    completion: Continuation<T>,
) {
    // Wraps the completion for debug probes, and every result below goes to this wrapper.
    val actualCompletion = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        // The completion's thread context is installed only for the synchronous part and is
        // restored in finally, even when the block throws.
        val oldValue = updateThreadContext(context, null)
        try {
            block.startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // An exception thrown before the first suspension is delivered as a failure instead of
        // escaping to the caller.
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (result === COROUTINE_SUSPENDED) return
    @Suppress("UNCHECKED_CAST")
    actualCompletion.resumeWith(Result.success(result as T))
}

fun <R, T> invokeSafely(
    channel: B_2<T>,
    receiver: R,
    block: suspend R.() -> T,
): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, channel)
    } catch (e: Throwable) {
        // A synchronous throw is turned into a completed exceptionally state so the scope
        // completes with it.
        C_2(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = channel.makeCompletingOnce(result)
    // While children are still running, the scope finishes later, so the caller sees a suspension.
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is C_2) {
        throw state.cause
    }
    return state.unboxState()
}

/**
 * Same as [invokeSafely], but a timeout raised by [channel] itself does not rethrow
 * and the block's own result is returned instead.
 */
fun <R, T> invokeSafelyChecked(
    channel: B_2<T>,
    receiver: R,
    block: suspend R.() -> T,
): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, channel)
    } catch (e: Throwable) {
        C_2(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = channel.makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    return if (state is C_2) {
        val cause = state.cause
        // A timeout from another coroutine, or any other failure, is rethrown; only this scope's
        // own timeout falls through.
        if (cause !is W0_2 || cause.coroutine !== channel) throw cause
        // If the block itself failed, its own exception is thrown instead of the timeout.
        if (result is C_2) throw result.cause
        result
    } else {
        state.unboxState()
    }
}
