package cache

import io.reactivex.rxjava3.core.Completable
import java.util.concurrent.ConcurrentHashMap

/**
 * In-memory caches of server answers that a payment makes stale; each is cleared after a payment
 * request.
 */
class MemCache {

    private val debts = Store()
    private val summary = Store()
    private val history = Store()

    fun debtsCache(): Store = debts

    fun summaryCache(): Store = summary

    fun historyCache(): Store = history

    class Store {
        private val values = ConcurrentHashMap<Any, Any>()

        fun clear(): Completable = Completable.fromAction { values.clear() }
    }
}
