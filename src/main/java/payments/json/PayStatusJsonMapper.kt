/*
 * Converts a list of PayStatus to and from a JSON string, using the serializer held by the App
 * instance.
 */
package payments.json

import json.JsonTypes
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.PayStatus

class PayStatusJsonMapper {

    /**
     * A getter rather than a stored value, so each fromJson or toJson call looks up the serializer
     * and asks it for a new adapter.
     */
    private val adapter
        get() = App.Companion.instance().jsonSerializer().adapter<List<PayStatus>>(payStatus)

    private val payStatus
        get() = JsonTypes.parameterized(List::class.java, PayStatus::class.java)

    fun fromJson(progress: String): List<PayStatus> {
        val currentTasks: List<PayStatus>? = adapter.fromJson(progress)
        // A null parse result becomes an empty list, so callers never receive null.
        return currentTasks ?: emptyList()
    }

    fun toJson(progress: List<PayStatus>): String {
        return adapter.toJson(progress)
    }
}
