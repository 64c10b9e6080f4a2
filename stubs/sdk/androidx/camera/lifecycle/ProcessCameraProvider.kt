/*
 * Stand-in for CameraX's ProcessCameraProvider (androidx.camera:camera-lifecycle, not served
 * here). There is no camera behind it: binding use cases fails with IllegalArgumentException, as
 * the real provider does when no camera matches the selector.
 */
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.UseCase
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

class ProcessCameraProvider private constructor() {

    private val bound = mutableListOf<UseCase>()

    fun unbindAll() {
        bound.clear()
    }

    fun bindToLifecycle(owner: LifecycleOwner, selector: CameraSelector, vararg useCases: UseCase): Camera =
        throw IllegalArgumentException("No available camera can be found")

    companion object {
        private val instance = ProcessCameraProvider()

        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> = Done(instance)
    }

    private class Done<V>(private val value: V) : ListenableFuture<V> {
        override fun addListener(listener: Runnable, executor: Executor) = executor.execute(listener)
        override fun cancel(mayInterruptIfRunning: Boolean) = false
        override fun isCancelled() = false
        override fun isDone() = true
        override fun get(): V = value
        override fun get(timeout: Long, unit: TimeUnit): V = value
    }
}
