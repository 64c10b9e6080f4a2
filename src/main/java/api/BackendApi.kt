/*
 * Declares the HTTP calls the app makes to its backend as a Retrofit service interface, where each
 * method maps to one request built from its annotations: the verb and relative path, then path
 * segments, query parameters, form fields, a converted body or multipart parts. Two call styles
 * sit side by side: methods returning the RxJava aliases s_2 (Single) and b_2 (Completable) are
 * cold, sending nothing until subscription and a fresh request on each subscription, while suspend
 * methods return Result2 with Exception as the error type. Several endpoints appear in both
 * styles. No method keeps state, so the calls are independent of each other and of call order.
 */
package api

import okhttp3.RequestBody as C_2

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

import io.reactivex.rxjava3.core.Completable as b_2
import io.reactivex.rxjava3.core.Single as s_2

import util.result.Result2

import app.validation.FeedWidget as TextItem

import ru.syredex.android.carbox.meldetro.entity.MeldetroOrderStatusResponse
import ru.syredex.android.payment.entities.PaidItemsResponse
import ru.syredex.android.taxes.entities.TaxPaymentDescription
import ru.syredex.android.carbox.meldetro.entity.MeldetroPaymentType
import ru.syredex.android.carbox.meldetro.entity.MeldetroPaymentTypesResponse
import ru.syredex.android.carbox.meldetro.entity.MeldetroUserEmailRequest
import ru.syredex.android.carbox.meldetro.entity.MeldetroUserInfoResponse
import ru.syredex.android.carbox.meldetro.entity.CreateMeldetroOrderRequest
import ru.syredex.android.carbox.meldetro.entity.CreateMeldetroOrderResponse
import ru.syredex.android.carbox.meldetro.entity.GasStationColumnStatusResponse
import ru.syredex.android.carbox.meldetro.entity.card.MeldetroBankCardInfoResponse
import ru.syredex.android.carbox.meldetro.entity.gasstation.GasStationBrandsWithFuelsResponse
import ru.syredex.android.carbox.meldetro.entity.gasstation.GasStationExtraInfoResponse
import ru.syredex.android.carbox.meldetro.entity.gasstation.GasStationsResponse
import ru.syredex.android.carbox.meldetro.entity.history.MeldetroPaymentsHistoryResponse
import ru.syredex.android.common.network.response.AuthResponse
import ru.syredex.android.common.network.response.BannerWidgetByScreenResponse
import ru.syredex.android.common.network.response.BonusesResponse
import ru.syredex.android.common.network.response.CallToActionResponse
import ru.syredex.android.common.network.response.ContextOffersResponse
import ru.syredex.android.common.network.response.CustomPopupResponse
import ru.syredex.android.common.network.response.DcResponse
import ru.syredex.android.common.network.response.DlResponse
import ru.syredex.android.common.network.response.EmailResponse
import ru.syredex.android.common.network.response.FeatureDataResponse
import ru.syredex.android.common.network.response.FeaturesResponse
import ru.syredex.android.common.network.response.FineListResponse
import ru.syredex.android.common.network.response.FineResponse
import ru.syredex.android.common.network.response.FullscreenStoriesResponse
import ru.syredex.android.common.network.response.HasUnpaidTaxesInHiddenInnsResponse
import ru.syredex.android.common.network.response.HiddenInnsContent
import ru.syredex.android.common.network.response.InnResponse
import ru.syredex.android.common.network.response.IsForceShowContactFormResponse
import ru.syredex.android.common.network.response.NdflkaGetUserContactsResponse
import ru.syredex.android.common.network.response.NdflkaRegisterUserResponse
import ru.syredex.android.common.network.response.OrderResponse
import ru.syredex.android.common.network.response.OrganizationByCarResponse
import ru.syredex.android.common.network.response.OrganizationListResponse
import ru.syredex.android.common.network.response.OrganizationResponse
import ru.syredex.android.common.network.response.PassportResponse
import ru.syredex.android.common.network.response.PaymentOrderFileStatusResponse
import ru.syredex.android.common.network.response.PaymentTypeResponse
import ru.syredex.android.common.network.response.PhoneResponse
import ru.syredex.android.common.network.response.PopupsResponse
import ru.syredex.android.common.network.response.PreloadResponse
import ru.syredex.android.common.network.response.ProfileDocumentResponse
import ru.syredex.android.common.network.response.ProfileListResponse
import ru.syredex.android.common.network.response.ProfileResponse
import ru.syredex.android.common.network.response.PtsResponse
import ru.syredex.android.common.network.response.PullEmailContentResponse
import ru.syredex.android.common.network.response.SalePlacementDataResponse
import ru.syredex.android.common.network.response.VelriZaResponse
import ru.syredex.android.common.network.response.SettingsResponse
import ru.syredex.android.common.network.response.SnilsResponse
import ru.syredex.android.common.network.response.StsResponse
import ru.syredex.android.common.network.response.TaxFeedbackContentResponse
import ru.syredex.android.common.network.response.TaxResponse
import ru.syredex.android.common.network.response.TaxesListResponse
import ru.syredex.android.common.network.response.TaxesUnitedResponse
import ru.syredex.android.common.network.response.TransportOwnerResponse
import ru.syredex.android.common.network.response.TransportResponse
import ru.syredex.android.common.network.response.UserNotificationsResponse
import ru.syredex.android.common.network.response.UserResponse
import ru.syredex.android.common.network.response.UserTransferStatusResponse
import ru.syredex.android.common.network.response.WidgetsByScreenResponse
import ru.syredex.android.document.DocumentResponse
import ru.syredex.android.fines.details.entity.FinePhotosResponse
import ru.syredex.android.insurance.InsurancePolicyResponse
import ru.syredex.android.main.usecases.SendCustomPopupSurveyResultUseCase
import ru.syredex.android.galmelor.policy.add.AddGalmelorPolicyRequest
import ru.syredex.android.galmelor.policy.info.DeleteGalmelorPolicyRequest
import ru.syredex.android.galmelor.policy.info.EditGalmelorPolicyRequest
import ru.syredex.android.galmelor.settings.entity.ZenraTroRequest
import ru.syredex.android.payment.entities.PaymentResponse
import ru.syredex.android.payment.entities.PaymentSbpResponse
import ru.syredex.android.payment.entities.PaymentStatusResponse
import ru.syredex.android.policy.status.entity.PolicyStatusResponse
import ru.syredex.android.prepay.entity.ActiveMerchantsResponse
import ru.syredex.android.prepay.entity.AmountForOrdinancesResponse
import ru.syredex.android.prepay.entity.FioResponse
import ru.syredex.android.prepay.entity.PayeeInfoResponse
import ru.syredex.android.prepay.entity.PaymentSystemResponse
import ru.syredex.android.prepay.entity.PrepayUrlResponse
import ru.syredex.android.profile.transport.policy.add.LinkResponse
import ru.syredex.android.profile.transport.policy.add.PolicyResponse
import ru.syredex.android.profile.transport.sts.address.entities.AddressResponse
import ru.syredex.android.profile.transport.sts.model.entities.BrandResponse
import ru.syredex.android.profile.transport.sts.model.entities.ModelResponse
import ru.syredex.android.uin.entity.FindDocumentResponse
import ru.syredex.android.uin.entity.FineUinInfoResponse
import ru.syredex.android.uin.entity.TaxUinInfoResponse

interface BackendApi {

    @POST("order/{orderId}/close")
    fun closeOrder(
        @Path("orderId") orderId: Long
    ): b_2

    /**
     * Each map entry becomes one form field, its value turned to text by Retrofit; a null key or
     * value makes Retrofit throw IllegalArgumentException before anything is sent. For example, a
     * map of "a" to "1" gives the body a=1.
     */
    @FormUrlEncoded
    @PUT("profile/document/snils/{snilsId}")
    suspend fun updateSnils(
        @Path("snilsId") snilsId: Long,
        @FieldMap params: Map<String, @JvmSuppressWildcards String>
    ): Result2<Exception, SnilsResponse>

    /**
     * The address goes out form-encoded, so a character such as @ travels as %40 in the body and
     * arrives decoded on the server.
     */
    @FormUrlEncoded
    @POST("email")
    suspend fun registerEmail(
        @Field("email") email: String
    ): Result2<Exception, EmailResponse>

    /**
     * The id goes in the query string, so id 42 requests order?id=42.
     */
    @GET("order")
    suspend fun getOrder(
        @Query("id") id: Long
    ): Result2<Exception, OrderResponse>

    @FormUrlEncoded
    @POST("payment/sbp")
    fun createSbpPayment(
        @FieldMap request: Map<String, @JvmSuppressWildcards Any>
    ): s_2<PaymentSbpResponse>

    /**
     * A non-2xx reply, for example for an unknown id, surfaces as an HttpException error instead
     * of completing.
     */
    @DELETE("profile/car/{transportId}")
    fun deleteCar(
        @Path("transportId") transportId: Long
    ): b_2

    @DELETE("profile/document/driverLicense/{id}")
    fun deleteDriverLicense(
        @Path("id") id: Long
    ): b_2

    @GET("payment/sbp/banks")
    fun getVelriZa(): s_2<VelriZaResponse>

    /**
     * The path has no leading slash, so it resolves under the base URL's path like every other
     * relative path here. A leading slash would resolve it from the host root instead.
     */
    @GET("insurance/v2/mapi/document-banner/car-plates-policies-statuses")
    fun getCarPlatesPoliciesStatuses(): s_2<PolicyStatusResponse>

    /**
     * The Kotlin parameter is fineId, but the query key is "fine", giving fine?fine=ID. fetchFine
     * calls the same endpoint as a suspend function.
     */
    @GET("fine")
    fun getFine(
        @Query("fine") fineId: Long
    ): s_2<FineResponse>

    @GET("settings")
    suspend fun getSettings(): Result2<Exception, SettingsResponse>

    @FormUrlEncoded
    @PATCH("profile/car/sts/{id}")
    fun updateSts(
        @Path("id") stsId: Long,
        @FieldMap sts: Map<String, @JvmSuppressWildcards Any?>
    ): s_2<StsResponse>

    /**
     * A payment is named by paymentId and type together; cancelPayment and getPaymentStatus take
     * the same pair of values.
     */
    @FormUrlEncoded
    @POST("v1/payment/finish")
    fun finishPayment(
        @Field("paymentId") paymentId: Int,
        @Field("type") type: String
    ): b_2

    /**
     * The paid debts of a finished payment; each list goes as comma-separated ids.
     */
    @GET("payment/paidItems")
    fun getPaidItems(
        @Query("type") type: String,
        @Query("fineIds") fineIds: String,
        @Query("uinIds") uinIds: String,
        @Query("taxIds") taxIds: String
    ): s_2<PaidItemsResponse>

    @GET("tax/{taxId}/paymentDescription")
    fun getTaxPaymentDescription(@Path("taxId") taxId: Long): s_2<TaxPaymentDescription>

    /**
     * Takes the same fineId and type query pair as getPaymentOrderFile.
     */
    @GET("payment/paymentOrderFileStatus")
    fun getPaymentOrderFileStatus(
        @Query("fineId") fineId: Long,
        @Query("type") type: String
    ): s_2<PaymentOrderFileStatusResponse>

    /**
     * A null space leaves the query parameter out, so getWidgetsByScreen("main", null) requests
     * widgetList/main. The screen name is percent-encoded as one path segment.
     */
    @GET("widgetList/{screen}")
    suspend fun getWidgetsByScreen(
        @Path("screen") screenName: String,
        @Query("space") space: String?
    ): Result2<Exception, WidgetsByScreenResponse>

    @GET("widgets/by/{screen}")
    fun getBannerWidgetsByScreen(
        @Path("screen") screen: String
    ): s_2<BannerWidgetByScreenResponse>

    @GET("photo")
    fun getFinePhotos(
        @Query("fineId") fineId: Long
    ): s_2<FinePhotosResponse>

    @FormUrlEncoded
    @PATCH("profile/car/pts/{id}")
    fun updatePts(
        @Path("id") ptsId: Long,
        @FieldMap pts: Map<String, @JvmSuppressWildcards Any?>
    ): s_2<PtsResponse>

    @FormUrlEncoded
    @POST("tax/forceDeleted")
    suspend fun forceDeleteTax(
        @Field("taxId") taxId: String
    ): Result2<Exception, Unit>

    /**
     * The screen name goes in the appScreen query key; getContextOffers and getPopups use the same
     * key.
     */
    @GET("customPopup")
    suspend fun getCustomPopup(
        @Query("appScreen") appScreen: String
    ): Result2<Exception, CustomPopupResponse>

    @GET("car/brands")
    fun getCarBrands(): s_2<BrandResponse>

    /**
     * The query key is snake case, so brand 7 requests car/models?brand_id=7.
     */
    @GET("car/models")
    fun getCarModels(
        @Query("brand_id") brandId: Int
    ): s_2<ModelResponse>

    @GET("bonuses/balance")
    fun getBonusesBalance(): s_2<BonusesResponse>

    @POST("appVersion")
    @FormUrlEncoded
    suspend fun sendAppVersion(
        @Field("appVersion") appVersion: String
    ): Result2<Exception, Unit>

    @GET("user")
    suspend fun getUser(): Result2<Exception, UserResponse>

    /**
     * This creates the record under a document id, while updateSnils and deleteSnils address the
     * created record by its own id.
     */
    @FormUrlEncoded
    @POST("profile/document/{documentId}/snils")
    suspend fun addSnils(
        @Path("documentId") documentId: Long,
        @FieldMap params: Map<String, @JvmSuppressWildcards String>
    ): Result2<Exception, SnilsResponse>

    @FormUrlEncoded
    @POST("tax/forcePaid")
    suspend fun forcePayTax(
        @Field("taxId") taxId: String
    ): Result2<Exception, Unit>

    /**
     * The raw string is sent as a single form field, percent-encoded as needed, with no other
     * processing.
     */
    @FormUrlEncoded
    @POST("uin/fail")
    suspend fun reportUinFailure(
        @Field("rawData") rawData: String
    ): Result2<Exception, Unit>

    /**
     * All three values travel in the URL and the POST body is empty. For example, (3, "abc",
     * "open") requests pushNotification/tracking?category=3&trackingId=abc&event=open.
     */
    @POST("pushNotification/tracking")
    suspend fun trackPushNotification(
        @Query("category") category: Int,
        @Query("trackingId") trackingId: String,
        @Query("event") event: String
    ): Result2<Exception, Unit>

    /**
     * Each value fills one path segment. A "/" inside it is escaped as %2F instead of adding a
     * segment, and a value of "." or ".." makes Retrofit throw IllegalArgumentException.
     */
    @POST("statistics/{dataset}/{event}")
    suspend fun sendStatistics(
        @Path("dataset") dataset: String,
        @Path("event") event: String
    ): Result2<Exception, Unit>

    /**
     * An okhttp RequestBody bypasses the converter and is sent as built, so the content type the
     * caller gave it becomes the request's Content-Type.
     */
    @POST("userAction/tracking")
    suspend fun trackUserAction(
        @Body body: C_2
    ): Result2<Exception, Unit>

    @DELETE("profile/document/snils/{snilsId}")
    suspend fun deleteSnils(
        @Path("snilsId") snilsId: Long
    ): Result2<Exception, Unit>

    /**
     * getFineUinInfo sends the same uin query key to the fine endpoint.
     */
    @GET("tax/uinInfo")
    suspend fun getTaxUinInfo(
        @Query("uin") uin: String
    ): Result2<Exception, TaxUinInfoResponse>

    /**
     * An absolute URL replaces the base URL entirely; a relative one resolves against it. The
     * reply is converted to TextItem like any other body.
     */
    @GET
    fun getByUrl(@Url url: String): s_2<TextItem>

    /**
     * The verb is POST, and the payment type travels as a converted request body, not in the path.
     */
    @POST("fuel/payment/recurrent/delete")
    suspend fun deleteRecurrentPayment(@Body paymentType: MeldetroPaymentType): Result2<Exception, Unit>

    @Multipart
    @POST("clientLogs/send")
    fun sendClientLogs(
        @Part clientLogs: MultipartBody.Part
    ): b_2

    /**
     * The car id goes in the query as car_id and the POST body is empty.
     */
    @POST("pushNotification/addSts")
    fun addStsPushNotification(
        @Query("car_id") carId: Long
    ): b_2

    @GET("notification/stat/count/all")
    fun getNotificationCount(
        @Query("type") notificationType: String
    ): s_2<UserNotificationsResponse>

    /**
     * The search text goes in q and is percent-encoded by OkHttp, so spaces and non-ASCII letters
     * are safe to pass.
     */
    @GET("organization/search")
    fun searchOrganizations(
        @Query("q") query: String
    ): s_2<OrganizationListResponse>

    @GET("feature/{featureConfigId}")
    suspend fun getFeatureData(
        @Path("featureConfigId") featureConfigId: Int
    ): Result2<Exception, FeatureDataResponse>

    /**
     * These four Doubles bound a map area and are sent through their string forms. For example,
     * 55.7, 37.5, 55.8 and 37.7 give minlat=55.7&minlon=37.5&maxlat=55.8&maxlon=37.7. Under that
     * default conversion, a very small magnitude such as 0.00001 prints as 1.0E-5.
     */
    @GET("fuel/stations")
    fun getGasStations(
        @Query("minlat") minLatitude: Double,
        @Query("minlon") minLongitude: Double,
        @Query("maxlat") maxLatitude: Double,
        @Query("maxlon") maxLongitude: Double
    ): s_2<GasStationsResponse>

    @GET("hasHiddenInnsWithUnpaidTaxes")
    suspend fun getHasUnpaidTaxesInHiddenInns(): Result2<Exception, HasUnpaidTaxesInHiddenInnsResponse>

    @GET("hiddenInnsContent")
    suspend fun getHiddenInnsContent(): Result2<Exception, HiddenInnsContent>

    @GET("document/privacyPolicy")
    fun getPrivacyPolicyDocument(): s_2<DocumentResponse>

    @GET("payment/callToAction")
    fun getCallToAction(): s_2<CallToActionResponse>

    @GET("fuel/filters")
    fun getGasStationFilters(): s_2<GasStationBrandsWithFuelsResponse>

    @DELETE("profile/organization/{id}")
    fun deleteOrganization(
        @Path("id") organizationId: Long
    ): b_2

    /**
     * With Retrofit's default string conversion, the Boolean is sent as isEnabled=true or
     * isEnabled=false.
     */
    @FormUrlEncoded
    @POST("pushNotification/state")
    fun setPushNotificationState(
        @Field("isEnabled") isEnabled: Boolean
    ): b_2

    /**
     * The nested survey result type is sent as a converted body, and only the reply status reaches
     * the Completable.
     */
    @POST("customPopup")
    fun sendCustomPopupSurveyResult(
        @Body result: SendCustomPopupSurveyResultUseCase.SurveyResult
    ): b_2

    @GET("document/personalDataPolicy")
    fun getPersonalDataPolicyDocument(): s_2<DocumentResponse>

    @GET("unitedTaxes")
    suspend fun getUnitedTaxes(): Result2<Exception, TaxesUnitedResponse>

    /**
     * The caller's source string goes in the query; getFullscreenStories uses the same key.
     */
    @GET("pullEmail")
    fun getPullEmailContent(
        @Query("source") source: String
    ): s_2<PullEmailContentResponse>

    @GET("fullscreenStories")
    fun getFullscreenStories(
        @Query("source") source: String
    ): s_2<FullscreenStoriesResponse>

    /**
     * The form field names differ from some of the parameter names: versionCode goes out as
     * appVersion. All five parameters are non-null, so every field is always present, in parameter
     * order.
     */
    @POST("token")
    @FormUrlEncoded
    fun requestToken(
        @Field("deviceToken") deviceToken: String,
        @Field("android") android: Int,
        @Field("appVersion") versionCode: String,
        @Field("arePushesEnabled") arePushesEnabled: Boolean,
        @Field("type") type: Int
    ): b_2

    /**
     * None of the parameters is nullable, so each field is always sent; an empty string still
     * produces an empty field such as email=.
     */
    @FormUrlEncoded
    @POST("ndflka")
    fun registerNdflkaUser(
        @Field("firstname") firstName: String,
        @Field("lastname") lastName: String,
        @Field("phone") phone: String,
        @Field("email") email: String
    ): s_2<NdflkaRegisterUserResponse>

    @GET("tax/taxesList")
    suspend fun getTaxesList(
        @Query("type") type: String
    ): Result2<Exception, TaxesListResponse>

    @GET("contextOffer")
    suspend fun getContextOffers(
        @Query("appScreen") appScreen: String
    ): Result2<Exception, ContextOffersResponse>

    @FormUrlEncoded
    @POST("feedbackSend")
    suspend fun sendFeedback(
        @Field("text") text: String
    ): Result2<Exception, Unit>

    @GET("document/offer")
    fun getDocumentOffer(): s_2<DocumentResponse>

    /**
     * The two parts go into the body in parameter order, and each one brings its own headers.
     */
    @Multipart
    @POST("insurance/policy/photo")
    fun uploadPolicyPhoto(
        @Part photo: MultipartBody.Part,
        @Part request: MultipartBody.Part
    ): s_2<PolicyResponse>

    /**
     * The same path serves registerEmail through POST; this GET reads the stored address.
     */
    @GET("email")
    suspend fun getEmail(): Result2<Exception, EmailResponse>

    /**
     * The same ndflka path serves registerNdflkaUser through POST.
     */
    @GET("ndflka")
    fun getNdflkaUserContacts(): s_2<NdflkaGetUserContactsResponse>

    @DELETE("profile/document/inn/{innId}")
    suspend fun deleteInn(
        @Path("innId") innId: Long
    ): Result2<Exception, Unit>

    /**
     * GET on profile lists the profiles, while createProfile POSTs to the same path.
     */
    @GET("profile")
    suspend fun getProfileList(): Result2<Exception, ProfileListResponse>

    /**
     * No parameters are given, so the POST body is empty.
     */
    @POST("profile")
    suspend fun createProfile(): Result2<Exception, ProfileResponse>

    /**
     * The profile id fills the path; the add methods under profile/document/{documentId} take a
     * document id in their own paths.
     */
    @POST("profile/{id}/document")
    suspend fun createProfileDocument(
        @Path("id") profileId: Long
    ): Result2<Exception, ProfileDocumentResponse>

    @DELETE("profile/document/passport/{passportId}")
    suspend fun deletePassport(
        @Path("passportId") passportId: Long
    ): Result2<Exception, Unit>

    /**
     * This is a PUT with a form body, keyed by the INN record's id; addDocumentInn creates records
     * under a document id instead.
     */
    @FormUrlEncoded
    @PUT("profile/document/inn/{innId}")
    suspend fun updateInn(
        @Path("innId") innId: Long,
        @FieldMap params: Map<String, @JvmSuppressWildcards String>
    ): Result2<Exception, InnResponse>

    @GET("isForceShowContactForm")
    suspend fun getIsForceShowContactForm(): Result2<Exception, IsForceShowContactFormResponse>

    @GET("tax/feedback")
    suspend fun getTaxFeedbackContent(): Result2<Exception, TaxFeedbackContentResponse>

    @FormUrlEncoded
    @POST("profile/car/{transportId}/sts")
    fun addTransportSts(
        @Path("transportId") transportId: Long,
        @FieldMap transportSts: Map<String, @JvmSuppressWildcards Any?>
    ): s_2<StsResponse>

    /**
     * The placement name is a single path segment, with "/" and spaces escaped.
     */
    @POST("sale-placement/user-activity/save-show/{salePlacementName}")
    suspend fun saveSalePlacementShow(
        @Path("salePlacementName") salePlacementName: String
    ): Result2<Exception, Unit>

    /**
     * The Kotlin name is phoneNumber, but the form key is msisdn.
     */
    @FormUrlEncoded
    @POST("user/phone")
    suspend fun updateUserPhone(
        @Field("msisdn") phoneNumber: String
    ): Result2<Exception, PhoneResponse>

    @GET("fuel/payment/addcard")
    suspend fun getAddCardInfo(): Result2<Exception, MeldetroBankCardInfoResponse>

    /**
     * The order id is a String here, unlike the Long ids used elsewhere, and it is sent unchanged
     * apart from path encoding.
     */
    @GET("fuel/order/{orderId}/status")
    fun getMeldetroOrderStatus(
        @Path("orderId") orderId: String
    ): s_2<MeldetroOrderStatusResponse>

    /**
     * This replaces the licence by its own id with the fields from the map; addDriverLicense
     * creates one under a document id.
     */
    @FormUrlEncoded
    @PUT("profile/document/driverLicense/{id}")
    fun updateDriverLicense(
        @Path("id") driverLicenseId: Long,
        @FieldMap driverLicense: Map<String, @JvmSuppressWildcards String>
    ): s_2<DlResponse>

    @GET("profile/car/policy/{id}")
    fun getPolicy(
        @Path("id") policyId: Long
    ): s_2<PolicyResponse>

    /**
     * Same path as getPolicy, sent with the DELETE verb.
     */
    @DELETE("profile/car/policy/{id}")
    fun deleteCarPolicy(
        @Path("id") policyId: Long
    ): b_2

    @FormUrlEncoded
    @POST("profile/car/{transportId}/pts")
    fun addPts(
        @Path("transportId") transportId: Long,
        @FieldMap transportPts: Map<String, @JvmSuppressWildcards Any?>
    ): s_2<PtsResponse>

    /**
     * getTax and fetchTax call the same endpoint; this one is the Rx style and fetchTax is the
     * suspend style.
     */
    @GET("tax")
    fun getTax(
        @Query("taxId") taxId: String
    ): s_2<TaxResponse>

    @GET("fuel/payment/history")
    fun getMeldetroPaymentsHistory(): s_2<MeldetroPaymentsHistoryResponse>

    /**
     * The request object is serialized by the configured converter into the POST body.
     */
    @POST("fuel/order")
    fun createMeldetroOrder(
        @Body request: CreateMeldetroOrderRequest
    ): s_2<CreateMeldetroOrderResponse>

    @GET("tax")
    suspend fun fetchTax(
        @Query("taxId") taxId: String
    ): Result2<Exception, TaxResponse>

    @FormUrlEncoded
    @POST("profile/document/{documentId}/inn")
    suspend fun addDocumentInn(
        @Path("documentId") documentId: Long,
        @FieldMap params: Map<String, @JvmSuppressWildcards String>
    ): Result2<Exception, InnResponse>

    /**
     * The number parameter is sent as cardNumber. issueDate is passed through as text, so its
     * format is whatever the caller supplies.
     */
    @FormUrlEncoded
    @POST("profile/car/{transportId}/diagnosticCard")
    fun addDiagnosticCard(
        @Path("transportId") transportId: Long,
        @Field("cardNumber") number: String,
        @Field("issueDate") issueDate: String
    ): s_2<DcResponse>

    @GET("feature")
    suspend fun getFeatures(): Result2<Exception, FeaturesResponse>

    /**
     * Takes the same two form fields as addDiagnosticCard, but sends a PUT addressed by the card's
     * id.
     */
    @FormUrlEncoded
    @PUT("profile/car/diagnosticCard/{id}")
    fun updateDiagnosticCard(
        @Path("id") diagnosticCardId: Long,
        @Field("cardNumber") number: String,
        @Field("issueDate") issueDate: String
    ): s_2<DcResponse>

    /**
     * Despite the get prefix, this POSTs the owner form fields to the car's owner path and returns
     * the resulting owner.
     */
    @FormUrlEncoded
    @POST("profile/car/{transportId}/owner")
    fun getTransportOwner(
        @Path("transportId") transportId: Long,
        @FieldMap transportOwner: Map<String, @JvmSuppressWildcards String>
    ): s_2<TransportOwnerResponse>

    /**
     * Both values fill path segments, so each is percent-encoded on its own. A "/" in documentIds
     * is escaped as %2F and does not split the segment.
     */
    @GET("payee/info/{documentIds}/{type}")
    fun getPayeeInfo(
        @Path("documentIds") documentIds: String,
        @Path("type") type: String
    ): s_2<PayeeInfoResponse>

    @FormUrlEncoded
    @POST("newuser")
    suspend fun registerNewUser(
        @Field("adid") adid: String
    ): Result2<Exception, AuthResponse>

    @FormUrlEncoded
    @POST("tax/feedback")
    suspend fun sendTaxFeedback(
        @Field("message") message: String
    ): Result2<Exception, Unit>

    @GET("popUps")
    suspend fun getPopups(
        @Query("appScreen") appScreen: String
    ): Result2<Exception, PopupsResponse>

    /**
     * The Kotlin name is screenType, but the query key is type.
     */
    @GET("preload")
    suspend fun getPreload(
        @Query("type") screenType: String
    ): Result2<Exception, PreloadResponse>

    @FormUrlEncoded
    @POST("profile/document/{documentId}/passport")
    suspend fun addPassport(
        @Path("documentId") documentId: Long,
        @FieldMap passport: Map<String, @JvmSuppressWildcards String>
    ): Result2<Exception, PassportResponse>

    @GET("widgetList")
    suspend fun getWidgetList(): Result2<Exception, List<TextItem>>

    /**
     * The plate, its region and the profile id are all sent as form fields in a POST, so none of
     * them appear in the URL.
     */
    @FormUrlEncoded
    @POST("car/by/grz")
    fun getCarByPlate(
        @Field("profileId") profileId: Long,
        @Field("vehiclePlateNumber") vehiclePlateNumber: String,
        @Field("vehiclePlateRegion") vehiclePlateRegion: String
    ): s_2<TransportResponse>

    @GET("profile/car/sts/find")
    suspend fun findDocument(
        @Query("number") number: String
    ): Result2<Exception, FindDocumentResponse>

    @GET("fine/uinInfo")
    suspend fun getFineUinInfo(
        @Query("uin") uin: String
    ): Result2<Exception, FineUinInfoResponse>

    /**
     * Retrofit matches placeholders by name, not by parameter order. For example, id 5, type "car"
     * and version "2" request fineList/by/car/5/2.
     */
    @GET("fineList/by/{type}/{id}/{version}")
    suspend fun getFineList(
        @Path("id") id: Long,
        @Path("type") type: String,
        @Path("version") version: String
    ): Result2<Exception, FineListResponse>

    @POST("insurance/v2/mapi/rsa/add-policy")
    fun addGalmelorPolicy(
        @Body request: AddGalmelorPolicyRequest
    ): b_2

    /**
     * Takes the same paymentId and type pair as finishPayment and getPaymentStatus.
     */
    @FormUrlEncoded
    @POST("v1/payment/cancel")
    fun cancelPayment(
        @Field("paymentId") paymentId: Int,
        @Field("type") type: String
    ): b_2

    @GET("payment/types")
    suspend fun getPaymentTypes(): Result2<Exception, PaymentTypeResponse>

    /**
     * Each subscription sends a new request, so resubscribing to the Single, for example with
     * repeat, re-reads the current status.
     */
    @GET("payment/status")
    fun getPaymentStatus(
        @Query("paymentId") paymentId: Int,
        @Query("type") type: String
    ): s_2<PaymentStatusResponse>

    /**
     * The plate fills one path segment, and OkHttp percent-encodes non-ASCII letters as UTF-8.
     */
    @GET("insurance/v2/mapi/policy/{vehiclePlate}/list")
    fun getInsurancePolicies(
        @Path("vehiclePlate") vehiclePlateNumber: String
    ): s_2<InsurancePolicyResponse>

    @FormUrlEncoded
    @POST("profile/{profileId}/car")
    fun addTransport(
        @Path("profileId") profileId: Long,
        @Field("vehiclePlateNumber") vehiclePlateNumber: String,
        @Field("vehiclePlateRegion") vehiclePlateRegion: String,
        @Field("stsNumber") stsNumber: String? = null,
        @Field("organizationId") organizationId: Long? = null
    ): s_2<TransportResponse>

    /**
     * A null customName leaves the field out of the form, while the two plate fields are always
     * sent.
     */
    @FormUrlEncoded
    @PATCH("profile/car/{transportId}")
    fun updateTransport(
        @Path("transportId") transportId: Long,
        @Field("vehiclePlateNumber") vehiclePlateNumber: String,
        @Field("vehiclePlateRegion") vehiclePlateRegion: String,
        @Field("customName") customName: String?
    ): s_2<TransportResponse>

    /**
     * The request object goes out as a converted POST body, and the result carries Unit on
     * success.
     */
    @POST("insurance/v2/mapi/rsa/invalidate-policy")
    suspend fun zenraTro(@Body request: ZenraTroRequest): Result2<Exception, Unit>

    @GET("fuel/user/info")
    fun getMeldetroUserInfo(): s_2<MeldetroUserInfoResponse>

    /**
     * This POSTs a converted body instead of using the DELETE verb.
     */
    @POST("insurance/v2/mapi/rsa/remove-policy")
    fun removeGalmelorPolicy(@Body request: DeleteGalmelorPolicyRequest): b_2

    @FormUrlEncoded
    @POST("galmelor/insurance/request/notifications/enableVehicles")
    fun enableGalmelorVehicleNotifications(@Field("vehiclePlates[]") vehicles: List<String>): b_2

    @GET("v1/payment/active-mobile-merchants")
    fun getActiveMobileMerchants(
        @Query("paymentSystem") paymentSystem: String,
        @Query("type") type: String
    ): s_2<ActiveMerchantsResponse>

    @POST("insurance/v2/mapi/rsa/edit-policy")
    fun editGalmelorPolicy(@Body request: EditGalmelorPolicyRequest): b_2

    @GET("v1/payment/payment-system-for-ordinances")
    fun getPaymentSystemForOrdinances(
        @Query("ids[]") ids: List<Long>,
        @QueryMap params: Map<String, String>
    ): s_2<PaymentSystemResponse>

    @GET("v1/payment/fio-for-ordinances")
    fun getFioForOrdinances(
        @Query("ids[]") ids: List<Long>,
        @Query("type") type: String
    ): s_2<FioResponse>

    /**
     * The form body holds one ids[] field per id, followed by each map entry through its string
     * form.
     */
    @FormUrlEncoded
    @POST("v1/payment/card")
    fun createCardPayment(
        @Field("ids[]") ids: List<Long>,
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): s_2<PaymentResponse>

    /**
     * groupName defaults to null, and the group_name parameter is then left out. For example,
     * ("ns", "p") requests feature/config/ns/p, with each path value encoded as a single segment.
     */
    @GET("feature/config/{namespace}/{path}")
    suspend fun getFeatureConfig(
        @Path("namespace") namespace: String,
        @Path("path") path: String,
        @Query("group_name") groupName: String? = null
    ): Result2<Exception, String>

    @POST("fine/{fineId}/close")
    fun closeFine(@Path("fineId") fineId: Long): b_2

    @FormUrlEncoded
    @PATCH("profile/car/owner/{id}")
    fun updateTransportOwner(
        @Path("id") transportOwnerId: Long,
        @FieldMap transportOwner: Map<String, @JvmSuppressWildcards String>
    ): s_2<TransportOwnerResponse>

    /**
     * The Completable discards any body the server returns, so this call reports only whether the
     * reply status was 2xx.
     */
    @GET("payment/paymentOrderFile")
    fun getPaymentOrderFile(
        @Query("fineId") fineId: Long,
        @Query("type") type: String
    ): b_2

    @GET("fuel/payment/methods")
    fun getMeldetroPaymentMethods(): s_2<MeldetroPaymentTypesResponse>

    /**
     * partialAmount is a non-null Long, so it is always sent, even when it is 0.
     */
    @GET("v1/payment/prepay-url")
    fun getPrepayUrl(
        @Query("ids[]") ids: List<Long>,
        @Query("type") type: String,
        @Query("partialAmount") partialAmount: Long
    ): s_2<PrepayUrlResponse>

    /**
     * The return type is written with its full package name.
     */
    @GET("v1/payment/texts")
    fun getPaymentTexts(): s_2<ru.syredex.android.prepay.PrepayModel.PaymentTexts>

    /**
     * Takes the same three query parameters as getPrepayUrl: ids[] repeated per id, type and
     * partialAmount.
     */
    @GET("v1/payment/amount-for-ordinances")
    fun getAmountForOrdinances(
        @Query("ids[]") ids: List<Long>,
        @Query("type") type: String,
        @Query("partialAmount") partialAmount: Long
    ): s_2<AmountForOrdinancesResponse>

    /**
     * The suspend counterpart of getFine, with the same fine query key.
     */
    @GET("fine")
    suspend fun fetchFine(
        @Query("fine") fineId: Long,
    ): Result2<Exception, FineResponse>

    @GET("fuel/station/{id}")
    fun getGasStationExtraInfo(@Path("id") id: Long): s_2<GasStationExtraInfoResponse>

    @GET("userTransfer/status")
    fun getUserTransferStatus(): s_2<UserTransferStatusResponse>

    /**
     * The email request object is serialized by the converter into the POST body.
     */
    @POST("fuel/user/email")
    fun updateMeldetroUserEmail(@Body request: MeldetroUserEmailRequest): b_2

    /**
     * A single plate goes as one vehiclePlate form field; restoreGalmelorVehicle uses the same
     * shape.
     */
    @FormUrlEncoded
    @POST("galmelor/insurance/request/vehicle/delete")
    fun deleteGalmelorVehicle(@Field("vehiclePlate") vehiclePlate: String): b_2

    /**
     * Same encoding as enableGalmelorVehicleNotifications: one vehiclePlates[] field per plate.
     */
    @FormUrlEncoded
    @POST("galmelor/insurance/request/notifications/disableVehicles")
    fun disableGalmelorVehicleNotifications(@Field("vehiclePlates[]") vehicles: List<String>): b_2

    /**
     * No parameters are given, so the POST body is empty and only the reply status reaches the
     * Completable.
     */
    @POST("tax/t12972")
    fun createTaxT12972(): b_2

    @GET("sale-placement/select/{salePlacementGroupId}")
    suspend fun selectSalePlacement(
        @Path("salePlacementGroupId") salePlacementGroupId: Int
    ): Result2<Exception, SalePlacementDataResponse>

    /**
     * This is a DELETE with the photo id in the query, not in the path, and it returns the policy
     * rather than completing empty.
     */
    @DELETE("insurance/policy/photo")
    fun deletePolicyPhoto(@Query("id") photoId: Long): s_2<PolicyResponse>

    @FormUrlEncoded
    @POST("profile/{id}/organization")
    fun addOrganization(
        @Path("id") profileId: Long,
        @FieldMap params: Map<String, @JvmSuppressWildcards Any?>
    ): s_2<OrganizationResponse>

    @GET("organization/by/car")
    fun getOrganizationByCar(
        @Query("carId") carId: Long
    ): s_2<OrganizationByCarResponse>

    /**
     * The query text is percent-encoded into the query key named query.
     */
    @GET("profile/autocomplete/address")
    fun getAddressSuggestions(
        @Query("query") query: String
    ): s_2<AddressResponse>

    @FormUrlEncoded
    @PUT("profile/document/passport/{passportId}")
    suspend fun updatePassport(
        @Path("passportId") passportId: Long,
        @FieldMap params: Map<String, @JvmSuppressWildcards String>
    ): Result2<Exception, PassportResponse>

    /**
     * The user id and code are both sent as form fields, so neither appears in the URL.
     */
    @FormUrlEncoded
    @POST("userTransfer/start")
    fun startUserTransfer(
        @Field("fromUserId") fromUserId: Int,
        @Field("code") code: String
    ): b_2

    /**
     * Both ids fill path segments, giving for example fuel/station/4/column/2/ping.
     */
    @GET("fuel/station/{stationId}/column/{columnId}/ping")
    fun pingGasStationColumn(
        @Path("stationId") stationId: Long,
        @Path("columnId") columnId: Long
    ): s_2<GasStationColumnStatusResponse>

    /**
     * The licence string is the only form field, and the document id goes in the path.
     */
    @FormUrlEncoded
    @POST("profile/document/{documentId}/driverLicense")
    fun addDriverLicense(
        @Path("documentId") documentId: Long,
        @Field("driverLicense") driverLicense: String
    ): s_2<DlResponse>

    /**
     * Registers the driver licence of a user who signs up, linked to the vehicle added just before
     * it when there is one; a null transportId leaves the field out.
     */
    @FormUrlEncoded
    @POST("registration/driverLicense")
    fun registerDriverLicense(
        @Field("transportId") transportId: Long?,
        @Field("driverLicense") driverLicense: String,
        @Field("isAfterCar") isAfterCar: Boolean
    ): b_2

    @GET("insurance/galmelor/link")
    fun getGalmelorLink(): s_2<LinkResponse>

    /**
     * Takes the same single vehiclePlate form field as deleteGalmelorVehicle.
     */
    @FormUrlEncoded
    @POST("galmelor/insurance/request/vehicle/restore")
    fun restoreGalmelorVehicle(@Field("vehiclePlate") vehiclePlate: String): b_2

    /**
     * A null organizationId leaves the field out, which moves the car back to the personal list.
     */
    @FormUrlEncoded
    @PATCH("profile/car/{transportId}/organization")
    fun attachTransportToOrganization(
        @Path("transportId") transportId: Long,
        @Field("organizationId") organizationId: Long?
    ): b_2
}
