/*
 * Offers the same lifecycle-bound value store as BaseCoroutinePresenter, but is built on
 * BasePresenter and exposes mainDispatcher as a public property. Values enter through getOrPut,
 * are read with getCached, and are closed by cancelAll, which onDestroy calls first.
 */
package ru.syredex.android.common.mvp.moxy.coroutine

import coroutine.CoroutineDispatcherProvider
import coroutines.CoroutineScopeOwner
import java.io.Closeable
import java.io.IOException
import moxy.MvpView
import ru.syredex.android.common.mvp.BasePresenter

abstract class BaseCoroutineWithRxPresenter<V : MvpView>(
        coroutineDispatcherProvider: CoroutineDispatcherProvider,
): BasePresenter<V>(), CoroutineScopeOwner {

    /**
     * Volatile so getOrPut on any thread sees the flag once cancelAll sets it.
     */
    @Volatile
    private var destroyed = false

    private val valueCache = HashMap<String, Any>()
    private val closeables = mutableSetOf<Closeable>()

    override val ioDispatcher = coroutineDispatcherProvider.ioDispatcher
    val mainDispatcher = coroutineDispatcherProvider.mainDispatcher

    // Keeps the first value stored under the key; after destruction the value is closed right away
    override fun <T : Any> getOrPut(key: String?, newValue: T): T {
        // A null key throws; for a free key putIfAbsent gives null and newValue is kept, otherwise
        // the first stored value is returned.
        val oldValue = synchronized(valueCache) { valueCache.putIfAbsent(key!!, newValue) }
        @Suppress("UNCHECKED_CAST")
        val value: T = oldValue as? T ?: newValue
        if (destroyed) Closer.close(value)
        return value
    }

    override fun getCached(key: String?): Any? = synchronized(valueCache) { valueCache[key] }

    fun cancelAll() {
        // Raised before the cache is walked, so anything stored after the walk is closed by
        // getOrPut instead.
        destroyed = true
        synchronized(valueCache) { valueCache.values.forEach(Closer::close) }
        synchronized(closeables) { closeables.forEach(Closer::close) }
    }

    override fun onDestroy() {
        cancelAll()
        super.onDestroy()
    }

    companion object Closer {
        // Closes Closeable values, rethrowing IOException as RuntimeException
        private fun close(any: Any) {
            if (any is Closeable) {
                try {
                    any.close()
                } catch (e: IOException) {
                    throw RuntimeException(e)
                }
            }
        }
    }
}
