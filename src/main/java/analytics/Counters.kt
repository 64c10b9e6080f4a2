package analytics

import java.util.concurrent.ConcurrentHashMap

/** Running totals of the session's countable events (purchases, paid amounts), by name. */
object Counters {

    private val values = ConcurrentHashMap<String, Double>()

    fun increment(name: String, value: Double) {
        values.merge(name, value, Double::plus)
    }
}
