package analytics

import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import com.google.firebase.analytics.FirebaseAnalytics
import java.math.BigDecimal
import ru.syredex.android.payment.entities.PaymentData

class AnalyticsManager(private val context: Context) {

    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    fun logEvent(@StringRes eventId: Int, params: Map<String, Any?> = emptyMap()) {
        firebaseAnalytics.logEvent(context.getString(eventId), params.toBundle())
    }

    /** A tap on a screen element, logged as an event without params. */
    fun logClick(@StringRes eventId: Int) = logEvent(eventId)

    /** For event names the server sends with its content (popups, widgets). */
    fun logEvent(eventName: String, params: Map<String, Any?> = emptyMap()) {
        firebaseAnalytics.logEvent(eventName, params.toBundle())
    }

    /**
     * Payment screens' events carry the debt type, the amount in kopecks and the debt count, and
     * the bank app's package when one was chosen.
     */
    fun logPaymentEvent(@StringRes eventId: Int, paymentData: PaymentData, bankPackage: String? = null) {
        logEvent(
            eventId,
            mapOf(
                "type" to paymentData.debtType.value,
                "amount" to paymentData.amount,
                "count" to paymentData.items.size,
                "bank" to bankPackage,
            ),
        )
    }

    fun trackScreen(@StringRes screenNameId: Int) {
        val params = Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, context.getString(screenNameId))
        }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
    }

    /** A payment result screen, with the payment's parameters and its transaction. */
    fun trackPaymentScreen(@StringRes screenNameId: Int, paymentData: PaymentData, transactionId: String) {
        val params = getPaymentParams(paymentData).apply {
            put(FirebaseAnalytics.Param.SCREEN_NAME, context.getString(screenNameId))
            put("transaction_id", transactionId)
        }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params.toBundle())
    }

    /** [amount] in rubles; [count] is how many debts were paid. */
    fun trackPurchase(amount: BigDecimal, count: Int, category: Category) {
        val params = mapOf(
            "value" to amount.toDouble(),
            "currency" to "RUB",
            "quantity" to count,
            "item_category" to category.value,
        )
        firebaseAnalytics.logEvent("purchase", params.toBundle())
    }

    fun getPaymentParams(paymentData: PaymentData): MutableMap<String, Any?> = mutableMapOf(
        "type" to paymentData.debtType.value,
        "amount" to paymentData.amount,
        "count" to paymentData.items.size,
    )

    /**
     * Whole numbers go as long and fractions as double, the two number types the SDK keeps; null
     * values are left out and anything else, booleans included, goes as its text.
     */
    private fun Map<String, Any?>.toBundle(): Bundle = Bundle().also { bundle ->
        forEach { (key, value) ->
            when (value) {
                null -> Unit
                is Int, is Long, is Short, is Byte -> bundle.putLong(key, (value as Number).toLong())
                is Double, is Float -> bundle.putDouble(key, (value as Number).toDouble())
                else -> bundle.putString(key, value.toString())
            }
        }
    }

    enum class Category(val value: String) {
        FINES("fines"),
        TAXES("taxes"),
        FSSP("fssp"),
    }

    enum class Status(val value: String) {
        PAID("paid"),
        IN_PROGRESS("in_progress"),
        OVERDUE("overdue"),
        DISCOUNT("discount"),
        UNPAID("unpaid"),
    }

    enum class AnalyticsNumberType(val value: String) {
        ERROR("error"),
        INN_NUMBER("inn_number"),
        DRIVER_NUMBER("driver_number"),
        STS_NUMBER("sts_number"),
    }
}
