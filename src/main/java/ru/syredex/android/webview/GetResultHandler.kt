/*
 * Builds JSON reply strings: each public suspend method reads one status (notification permission,
 * unused-app restriction state or push token) and serializes it with Moshi into an inner JSON
 * string. It then serializes that string again as the "result" field of a Result whose "action" is
 * the caller's token, so the payload is JSON nested as a string inside JSON. The hibernation path
 * gets its state from a future that getUnusedAppRestrictionsStatus has already completed. It reads
 * that future directly when done, otherwise it suspends through awaitFuture, which links the
 * future and the coroutine with FutureResumeRunnable and FutureCancelListener.
 */
package ru.syredex.android.webview

import android.content.Context
import android.os.Build
import com.google.common.util.concurrent.ListenableFuture
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import coroutine.CoroutineDispatcherProvider
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.FutureTask
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import push.GetPushTokenUseCase
import ru.syredex.android.common.notification.NotificationHelper

class GetResultHandler(
    private val context: Context,
    private val moshi: Moshi,
    private val getPushTokenUseCase: GetPushTokenUseCase,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
) {

    /**
     * With notifications on and token "n", this returns
     * {"action":"n","result":"{\"isEnable\":true}"}, because the inner object is escaped as a
     * plain string value.
     */
    suspend fun getNotificationStatus(token: String): String {
        return withContext(coroutineDispatcherProvider.ioDispatcher) {
            val isAllowed = NotificationHelper.areNotificationsEnabled(context)
            val result = NotificationResult(isAllowed)
            val jsonResult = moshi.adapter(NotificationResult::class.java).toJson(result)
            val tokenResult = Result(token, jsonResult)
            moshi.adapter(Result::class.java).toJson(tokenResult)
        }
    }

    suspend fun getHibernationStatus(token: String): String {
        // getUnusedAppRestrictionsStatus runs its task before returning, so isDone is true here
        // and the awaitFuture branch only serves a future that is still pending.
        val future: ListenableFuture<Int> = getUnusedAppRestrictionsStatus()
        val result = try {
            val state = if (future.isDone) {
                try {
                    future.get()
                } catch (e: ExecutionException) {
                    // Unwrapping lets the outer catch see the original failure, though any
                    // Throwable ends up as "not available" anyway.
                    throw e.cause ?: e
                }
            } else {
                awaitFuture(future)
            }
            // 2: the feature is available and disabled for the app; 3..5: available and not disabled
            when (state) {
                // Example: API 31 with no exemption gives 5, so isAvailable is true and isDisable
                // false; API 29 gives 1 and falls to else, so both are false.
                2 -> HibernationStatusResult(
                    isAvailable = true,
                    isDisable = true,
                )
                3, 4, 5 ->
                    HibernationStatusResult(
                        isAvailable = true,
                        isDisable = false,
                    )
                else -> HibernationStatusResult(
                    isAvailable = false,
                    isDisable = false,
                )
            }
        } catch (e: Throwable) {
            // Тут ничего не делаем, а просто возвращаем сразу false
            HibernationStatusResult(
                isAvailable = false,
                isDisable = false,
            )
        }
        // Only the serialization moves to the IO dispatcher; the status above is read on the
        // caller's context.
        return withContext(coroutineDispatcherProvider.ioDispatcher) {
            val jsonResult = moshi.adapter(HibernationStatusResult::class.java).toJson(result)
            val tokenResult = Result(token, jsonResult)
            moshi.adapter(Result::class.java).toJson(tokenResult)
        }
    }

    suspend fun getPushToken(token: String): String {
        return withContext(coroutineDispatcherProvider.ioDispatcher) {
            val result = getPushTokenUseCase.getToken()
            val jsonResult = moshi.adapter(TokenResult::class.java).toJson(TokenResult(result))
            val tokenResult = Result(token, jsonResult)
            moshi.adapter(Result::class.java).toJson(tokenResult)
        }
    }

    /**
     * PackageManagerCompat.getUnusedAppRestrictionsStatus on the platform API (androidx.core 1.5
     * lacks it): 1 before API 30 (no backport check), else 2 when the app is exempt, 4 on API 30, 5 on 31+.
     */
    private fun getUnusedAppRestrictionsStatus(): ListenableFuture<Int> {
        // Branch order matters: isAutoRevokeWhitelisted exists only from API 30 (R), so the SDK
        // check must come first.
        val status = when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.R -> 1
            context.packageManager.isAutoRevokeWhitelisted -> 2
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> 5
            else -> 4
        }
        // Running the FutureTask immediately makes the future complete before it is returned, so
        // get never blocks.
        val done = FutureTask(Callable { status }).also { it.run() }
        // Delegation supplies every Future method from the finished task; addListener can run the
        // listener at once because completion has already happened.
        return object : ListenableFuture<Int>, Future<Int> by done {
            override fun addListener(listener: Runnable, executor: Executor) = executor.execute(listener)
        }
    }

    private suspend fun awaitFuture(future: ListenableFuture<Int>): Int {
        // The continuation resumes from the listener; with Runnable::run it runs on the thread
        // that calls addListener.
        return suspendCancellableCoroutine { cont ->
            future.addListener(FutureResumeRunnable(cont, future), Runnable::run)
            // Cancelling the coroutine cancels the future without interrupting it.
            cont.invokeOnCancellation(FutureCancelListener(future)::cancelFuture)
        }
    }

    /**
     * The method matches the invokeOnCancellation handler shape (Throwable?) -> Unit, and the
     * cause is ignored.
     */
    private class FutureCancelListener(private val future: ListenableFuture<Int>) {
        fun cancelFuture(cause: Throwable?) {
            future.cancel(false)
        }
    }

    private class FutureResumeRunnable(
        private val continuation: CancellableContinuation<Int>,
        private val future: ListenableFuture<Int>,
    ) : Runnable {
        /**
         * Runs only after the future completes, so get returns at once and its outcome is mapped
         * onto the continuation.
         */
        override fun run() {
            try {
                val result = future.get()
                continuation.resume(result)
            } catch (throwable: Throwable) {
                // An ExecutionException carries the real failure as its cause, and that cause is
                // what is passed on.
                val cause = throwable.cause ?: throwable
                if (throwable is CancellationException) {
                    // Restore the cancellation
                    continuation.cancel(cause)
                } else {
                    // Resume with exception
                    continuation.resumeWithException(cause)
                }
            }
        }
    }

    /**
     * action echoes the caller's token, while result holds another object already encoded as a
     * JSON string.
     */
    @JsonClass(generateAdapter = true)
    data class Result(
        @Json(name = "action")
        val action: String,
        @Json(name = "result")
        val result: String,
    )

    @JsonClass(generateAdapter = true)
    data class NotificationResult(
        @Json(name = "isEnable")
        val isEnable: Boolean
    )

    @JsonClass(generateAdapter = true)
    data class TokenResult(
        @Json(name = "token")
        val token: String?
    )

    @JsonClass(generateAdapter = true)
    data class HibernationStatusResult(
        @Json(name = "isAvailable")
        val isAvailable: Boolean,
        @Json(name = "isDisable")
        val isDisable: Boolean,
    )
}
