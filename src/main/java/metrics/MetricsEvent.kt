/*
 * Holds an event name and its payload map, with value equality over both fields, so events built
 * from equal names and equal maps compare and hash alike.
 */
package metrics

class MetricsEvent(val eventName: String, val eventData: Map<*, *>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MetricsEvent

        if (eventName != other.eventName) return false
        if (eventData != other.eventData) return false

        return true
    }

    override fun hashCode(): Int {
        var result = eventName.hashCode()
        result = 31 * result + eventData.hashCode()
        return result
    }
}
