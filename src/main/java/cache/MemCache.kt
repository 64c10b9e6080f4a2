/*
 * Holds three untyped stores and one typed keyed store, each backed by a ConcurrentHashMap. Each
 * accessor returns the same instance on every call. Store can only be cleared. KeyedStore reads
 * and writes through lazy Rx sources, so nothing happens until a source is subscribed.
 */
package cache

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import ru.syredex.android.common.network.response.UserNotificationsResponse
import java.util.concurrent.ConcurrentHashMap

/**
 * In-memory caches of server answers that a payment makes stale; each is cleared after a payment
 * request.
 */
class MemCache {

    private val debts = Store()
    private val summary = Store()
    private val history = Store()
    private val notifications = KeyedStore<UserNotificationsResponse>()

    fun debtsCache(): Store = debts

    fun summaryCache(): Store = summary

    fun historyCache(): Store = history

    fun userNotifications(): KeyedStore<UserNotificationsResponse> = notifications

    class Store {
        private val values = ConcurrentHashMap<Any, Any>()

        fun clear(): Completable = Completable.fromAction { values.clear() }
    }

    class KeyedStore<V : Any> {
        private val values = ConcurrentHashMap<Any, V>()

        /**
         * The callable returns null for a missing key, so the Maybe completes empty rather than
         * emitting.
         */
        fun get(key: Any): Maybe<V> = Maybe.fromCallable { values[key] }

        fun put(key: Any, value: V): Single<V> = Single.fromCallable { value.also { values[key] = it } }
    }
}
