/*
 * Gives Moxy presenters a keyed store of values that live as long as the presenter, plus
 * dispatchers taken from the provider. onDestroy runs cancelAll, which flags the presenter
 * destroyed and closes every Closeable value it holds.
 */
package ru.syredex.android.common.mvp.moxy.coroutine

import kotlinx.coroutines.CoroutineDispatcher as I_2
import coroutine.CoroutineDispatcherProvider
import coroutines.CoroutineScopeOwner
import java.io.Closeable
import java.io.IOException
import moxy.MvpPresenter
import moxy.MvpView

abstract class BaseCoroutinePresenter<V : MvpView>(coroutineDispatcherProvider: CoroutineDispatcherProvider):
    MvpPresenter<V>(), CoroutineScopeOwner {

    /**
     * Volatile so a getOrPut on any thread sees the flag as soon as cancelAll sets it.
     */
    @Volatile
    private var destroyed = false

    private val valueCache = HashMap<String, Any>()
    private val closeables = mutableSetOf<Closeable>()

    override val ioDispatcher = coroutineDispatcherProvider.ioDispatcher
    private val mainDispatcher = coroutineDispatcherProvider.mainDispatcher


    // Keeps the first value stored under the key; after destruction the value is closed right away
    override fun <T : Any> getOrPut(key: String?, newValue: T): T {
        // A null key throws; putIfAbsent yields null for a free key, so newValue is kept,
        // otherwise the stored value is returned.
        val oldValue = synchronized(valueCache) { valueCache.putIfAbsent(key!!, newValue) }
        @Suppress("UNCHECKED_CAST")
        val value: T = oldValue as? T ?: newValue
        if (destroyed) Closer.close(value)
        return value
    }

    override fun getCached(key: String?): Any? = synchronized(valueCache) { valueCache[key] }

    fun cancelAll() {
        // Set before the cache is walked, so a value put after the walk sees the flag and getOrPut
        // closes it.
        destroyed = true
        synchronized(valueCache) { valueCache.values.forEach(Closer::close) }
        synchronized(closeables) { closeables.forEach(Closer::close) }
    }

    fun getMainDispatcher(): I_2 {
        return mainDispatcher
    }

    override fun onDestroy() {
        // An IOException while closing comes out here as RuntimeException, and super.onDestroy is
        // then not reached.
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
