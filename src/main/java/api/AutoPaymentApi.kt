/*
 * Declares Retrofit endpoints for auto-payment configurations and recurring-payment card data.
 * Calls that yield a body return an RxJava Single, and calls that only signal success or failure
 * return a Completable. Creation and update send form-encoded field maps, while update, enable and
 * disable address one configuration by the id placed in the path.
 */
package api

import io.reactivex.rxjava3.core.Completable as b_2
import io.reactivex.rxjava3.core.Single as s_2
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.syredex.android.autopayment.entity.AutoPaymentRegistrationResponse
import ru.syredex.android.autopayment.entity.AutoPaymentsGetResponse
import ru.syredex.android.prepay.entity.PaymentRecurringInfoResponse

interface AutoPaymentApi {

    @GET("autopayment/configurations")
    fun getConfigurations(): s_2<AutoPaymentsGetResponse>

    @FormUrlEncoded
    @POST("autopayment/configurations")
    fun createConfiguration(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): s_2<AutoPaymentRegistrationResponse>

    @FormUrlEncoded
    @POST("autopayment/configurations/{id}")
    fun updateConfiguration(
        @Path("id") configurationId: Long,
        @FieldMap params: Map<String, @JvmSuppressWildcards Any?>
    ): b_2

    @POST("autopayment/configurations/{id}/disable")
    fun disableConfiguration(@Path("id") configurationId: Long): b_2

    @POST("autopayment/configurations/{id}/enable")
    fun enableConfiguration(@Path("id") configurationId: Long): b_2

    @GET("recurring/info")
    fun getRecurringInfo(
        @Query("isTax") isTax: String?,
        @Query("paymentSystem") paymentSystem: String?
    ): s_2<PaymentRecurringInfoResponse>

    @DELETE("recurring/card")
    fun deleteRecurringCard(
        @Query("transactionId") transactionId: String,
        @Query("paymentSystem") paymentSystem: String?
    ): b_2
}
