/*
 * Fetches payment types on the IO dispatcher and saves the raw response JSON in preferences. It
 * pushes the parsed result into a BehaviorSubject that starts from the cached copy. When the
 * request fails, getPaymentTypes answers with the subject's current value. observePaymentTypes
 * hands that value to each new subscriber and then only emits values that differ.
 */
package ru.syredex.android.payment

import api.BackendApi
import com.squareup.moshi.Moshi
import coroutine.CoroutineDispatcherProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.rx3.rxSingle
import managers.PreferencesManager
import ru.syredex.android.common.network.response.PaymentTypeResponse
import ru.syredex.android.payment.entities.PaymentType
import util.result.Result2

/**
 * Payment types the backend allows, cached in preferences; without a server answer or a cache,
 * card payment alone is offered.
 */
class PaymentTypesModel(
    private val api: BackendApi,
    private val preferences: PreferencesManager,
    moshi: Moshi,
    private val dispatchers: CoroutineDispatcherProvider,
) {

    /**
     * The parsed lists. types, availableTypes and available all return paymentTypes;
     * savedPaymentTypes comes from the response's savedTypes.
     */
    data class PaymentTypes(
        val paymentTypes: List<PaymentType>,
        val savedPaymentTypes: List<PaymentType>,
    ) {
        val types: List<PaymentType>
            get() = paymentTypes

        val availableTypes: List<PaymentType>
            get() = paymentTypes

        val available: List<PaymentType>
            get() = paymentTypes

        companion object {
            /** Offered when no payment types are known. */
            val CARD_ONLY = PaymentTypes(listOf(PaymentType.CARD), emptyList())
        }
    }

    private val adapter = moshi.adapter(PaymentTypeResponse::class.java)

    /**
     * This is initialized during construction, so readCache runs once when the model is built, on
     * the constructing thread. It needs adapter, which is why adapter is declared above: property
     * initializers run top to bottom.
     */
    private val subject: BehaviorSubject<PaymentTypes> = BehaviorSubject.createDefault(readCache())

    /**
     * Lazy: nothing runs until subscription, and each subscription calls the API again.
     */
    fun getPaymentTypes(): Single<PaymentTypes> = rxSingle(dispatchers.ioDispatcher) {
        // On failure, the subject's value is returned. The subject was created with a default, so
        // readCache is only the fallback for a missing value.
        when (val result = api.getPaymentTypes()) {
            is Result2.Success -> {
                // The raw response is stored rather than the parsed lists, so readCache later
                // applies the same parsing, unknown strings included.
                preferences.putString(KEY_PAYMENT_TYPES, adapter.toJson(result.success))
                // Only a successful request pushes to the subject; observers see nothing on
                // failure.
                toPaymentTypes(result.success).also { subject.onNext(it) }
            }
            is Result2.Failure -> subject.value ?: readCache()
        }
    }

    /**
     * distinctUntilChanged uses data class equality, so a refresh with equal lists emits nothing.
     */
    fun observePaymentTypes(): Observable<PaymentTypes> = subject.distinctUntilChanged()

    private fun readCache(): PaymentTypes {
        // An empty string means nothing was saved. A parse error is swallowed by runCatching, and
        // fromJson may return null; both lead to CARD_ONLY.
        val cached = preferences.getString(KEY_PAYMENT_TYPES)
            .takeIf { it.isNotEmpty() }
            ?.let { runCatching { adapter.fromJson(it) }.getOrNull() }
        return cached?.let(::toPaymentTypes) ?: PaymentTypes.CARD_ONLY
    }

    /**
     * Unknown strings are dropped and repeats removed, keeping first order. For example, [a,
     * unknown, a], where a matches one constant, gives that constant once. If every string is
     * unknown, the list is empty rather than CARD_ONLY.
     */
    private fun toPaymentTypes(response: PaymentTypeResponse) = PaymentTypes(
        response.types.mapNotNull(::parseType).distinct(),
        response.savedTypes.mapNotNull(::parseType).distinct(),
    )

    /**
     * Returns the first constant whose value equals the string exactly, or null if none does.
     */
    private fun parseType(value: String): PaymentType? = PaymentType.values().find { it.value == value }

    private companion object {
        const val KEY_PAYMENT_TYPES = "payment_types"
    }
}
