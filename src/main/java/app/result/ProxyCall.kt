/*
 * Base for Retrofit calls that pass every operation to a wrapped call, except cloning and
 * asynchronous enqueueing, which subclasses supply. clone and enqueue are final, so subclasses
 * override cloneCall and enqueueCall instead, and the subclass reaches the wrapped call through
 * getDelegate.
 */
package app.result

import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class ProxyCall(private val delegate: Call<Any>) : Call<Any> by delegate {

    override fun request(): Request = delegate.request()

    final override fun clone() = cloneCall()

    abstract fun cloneCall(): Call<Any>

    final override fun enqueue(callback: Callback<Any>) = enqueueCall(callback)

    abstract fun enqueueCall(callback: Callback<Any>)

    protected fun getDelegate() = delegate

    override fun isCanceled() = delegate.isCanceled

    override fun cancel() = delegate.cancel()

    // Only asynchronous execution is supported.
    override fun execute(): Response<Any> {
        throw NotImplementedError()
    }
}
