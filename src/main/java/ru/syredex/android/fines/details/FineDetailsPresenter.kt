/*
 * Presenter for a details screen that shows either a fine or an order, reporting everything it
 * builds through viewState. onFirstViewAttach fetches the record from cache first, and a partial
 * or missing cache result leads to a network fetch. A loaded result is stored in `details` and
 * rebuilt into one flat list of view items in `items`; the loading and error states reuse that
 * same list. Payment data is requested once by startPayment and kept in paymentInfo, so later
 * calls to payFine only re-show the payment buttons. Photos load separately through loadFine and
 * are pushed into the gallery model, while handleAction dispatches the numbered UI actions against
 * the stored `details`.
 */
package ru.syredex.android.fines.details

import analytics.AnalyticsManager
import android.animation.ArgbEvaluator
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import api.InternalServerException
import api.NetworkError
import cache.CacheMissException
import com.google.android.gms.maps.model.LatLng
import features.FeatureManager
import managers.PreferencesManager
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import detailitems.AddressItem
import app.detail.items.DateAndUinItem
import app.detail.items.DisputeItem
import app.detail.items.DocumentsModel
import app.detail.items.HeaderLoadingModel
import app.detail.items.HeaderVO
import app.detail.items.KeyValueVO
import app.detail.items.MapAndPhotosVO
import app.detail.items.MapItem
import app.detail.items.MoveToPaidItem
import detailitems.NoteItem
import detailitems.NotPaidItem
import app.detail.items.PhotosItem
import detailitems.ProgressItem
import detailitems.TextItem
import app.detail.items.TitleModel
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import app.navigation.ScreenNavigator
import jalbetia.InfoItemFactory
import app.card.DocumentType
import promo.PromoBanner
import promo.PromoBannersContract
import promo.PromoBannersProducer
import ru.syredex.android.R
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.entities.Fine
import ru.syredex.android.common.entities.Order
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter
import ru.syredex.android.common.notification.NotificationHelper
import ru.syredex.android.common.notification.NotificationModel
import ru.syredex.android.common.ui.photo.PhotoPagerFragment
import ru.syredex.android.common.ui.widget.ProgressPayButton
import ru.syredex.android.fines.OffenceType
import ru.syredex.android.fines.details.info.InfoPresenter
import ru.syredex.android.payment.PaymentTypesModel
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.receipt.ReceiptActivity
import separators.DocumentSeparatorItem
import adapter.ContactFormItem
import decorations.PushItemsItem
import app.format.StringProvider
import app.feed.GetSupportUrlUseCase
import usecase.FineUseCase
import paydata.GetPayDataUseCase
import usecase.GetPhotosUseCase
import usecase.PhotosUpdateSubject
import app.ui.DateFormatter
import utils.clearCacheFolder
import app.ui.formatAmount
import utils.formatPlateNumber
import app.ui.getColorCompat
import app.ui.getMethodNameRes
import app.ui.handleNotificationArgs
import app.ui.ignoreError
import app.ui.trackSource

/**
 * Extends the coroutine-with-Rx base presenter, whose interact blocks supply the onStart,
 * onSuccess and onError callbacks used below, and also acts as the PromoBannersContract.
 * promoBannersProducer must be assigned before onFirstViewAttach runs, because that method calls
 * load on it.
 */
class FineDetailsPresenter(
    private val context: Context,
    private val notificationHelper: NotificationHelper,
    private val notificationModel: NotificationModel,
    private val photosUseCase: GetPhotosUseCase,
    private val payDataUseCase: GetPayDataUseCase,
    private val fineUseCase: FineUseCase,
    private val featureManager: FeatureManager,
    private val analyticsManager: AnalyticsManager,
    private val fineStatusHelper: InfoItemFactory,
    private val preferenceManager: PreferencesManager,
    private val updatePhotosSubject: PhotosUpdateSubject,
    private val navigator: ScreenNavigator,
    private val stringProvider: StringProvider,
    private val getSupportUrlUseCase: GetSupportUrlUseCase,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : BaseCoroutineWithRxPresenter<FineDetailsView>(coroutineDispatcherProvider),
    PromoBannersContract {

    companion object {
        private val DEFAULT_LOCATION = LatLng(66.25, 94.15)
    }

    /**
     * Holds the last result whose isLoaded was true. Only fetchFine's success path sets it. It
     * stays null until then, so payment, retry and most actions in handleAction do nothing before
     * a full load.
     */
    private var details: FineUseCase.FineResult? = null
    /**
     * Read from "extra_id" in readArguments and 0 when absent. It is used for the cache fetch on
     * attach and for action 6.
     */
    private var fineId = 0L
    /**
     * Read from "extra_type" and defaults to FINE. Action 3 and action 9 branch on this argument
     * value rather than on details.type.
     */
    private var offenceType: OffenceType = OffenceType.FINE
    /**
     * Shared mutable list handed to viewState.showItems. showLoading, showError and updateItems
     * each clear it and refill it completely. updatePhotos searches it for the MapAndPhotosVO to
     * emit.
     */
    private val items = arrayListOf<Any>()
    /**
     * Top item of the loading and error lists. It starts empty and is replaced with styled text
     * and a document number when a result that is not yet loaded arrives.
     */
    private var header: HeaderLoadingModel = HeaderLoadingModel()
    /**
     * Nested bundle from "extra_additional_data". It may be null, and it is passed to notification
     * handling and source tracking on attach.
     */
    private var additionalData: Bundle? = null

    /**
     * Set when photo loading starts, so trackTimeToLoad measures only the photo request.
     */
    private var loadStartTime: Long = 0
    /**
     * Construction time of the presenter. It is the base for trackElapsedTime and for
     * paymentDuration.
     */
    private val createdTime = System.currentTimeMillis()
    /**
     * Result of the pay data request. Once it is non-null, payFine reuses it and never requests
     * again.
     */
    private var paymentInfo: GetPayDataUseCase.PayDataResult? = null
    /**
     * Milliseconds from presenter creation to pay data success. It is reported with the chosen
     * payment method in trackPaymentType.
     */
    private var paymentDuration: Long = 0
    /**
     * True from the start of the pay data request until it succeeds or fails. payFine checks it so
     * that a second request is not started while one is pending.
     */
    private var paymentInProgress = false
    /**
     * Payable amount computed by buildPaymentItems and read only by buildAnalyticsParams. It is 0
     * until the first build.
     */
    private var amount: Long = 0

    /**
     * Interpolates between packed ARGB colour ints. The same instance is reused for every header
     * colour update.
     */
    private val colorEvaluator = ArgbEvaluator()

    /**
     * Pixel size of dp_20. It is the progressHeight reached when header progress is 1.
     */
    private val bannerHeight = context.resources.getDimensionPixelSize(R.dimen.dp_20)
    /**
     * Background colour at header progress 0; headerColorEnd is the colour at progress 1.
     */
    private val headerColorStart = context.getColorCompat(R.color.color_background)
    private val headerColorEnd = context.getColorCompat(R.color.color_fine_header)

    /**
     * Text colour at progress 0 and at progress 1, interpolated in the same way as the background.
     */
    private val textColorStart = context.getColorCompat(R.color.color_primary_text)
    private val textColorEnd = context.getColorCompat(R.color.light_header_text)

    /**
     * lateinit: reading it before assignment throws UninitializedPropertyAccessException, and
     * onFirstViewAttach reads it.
     */
    override lateinit var promoBannersProducer: PromoBannersProducer
    /**
     * The single banner id exposed through bannerIds.
     */
    private val banners: List<Int> = listOf(10506)

    /**
     * Set by setPhotoPosition and by action 10 respectively. Together they drive the header colour
     * progress in updateHeaderColors.
     */
    private var photoPosition: Int = 0
    private var photoCount: Int = 0

    /**
     * PhotosItem created by buildMapItems. updatePhotos mutates it in preference to the one found
     * in the list, and action 1 opens the pager from its photos.
     */
    private var photoGallery: PhotosItem? = null
    /**
     * Header item from the most recent buildPaymentItems. setComment writes supportUrl into it in
     * place.
     */
    private var jalbeTiaItem: HeaderVO? = null

    /**
     * Support URL delivered through setComment. Every HeaderVO built afterwards receives it, so a
     * rebuild keeps the value.
     */
    private var comment: String? = null

    /**
     * Requests the photos for id and turns each outcome into a gallery state. showProgress only
     * decides whether an error message reaches the view. maybeShowHint calls this with false, so
     * failures stay silent. Action 2 calls it with true, which is the refresh the user asked for.
     */
    private fun loadFine(id: Long, showProgress: Boolean) {
        interact(photosUseCase, id) {
            // The start time is recorded here so that trackTimeToLoad measures from the moment the
            // request begins.
            onStart(false) { loadStartTime = System.currentTimeMillis(); updatePhotos(PhotosItem.LoadState.LOADING) }
            // The load time is logged only on success.
            onSuccess(false) { updatePhotos(PhotosItem.LoadState.COMPLETE, it); trackTimeToLoad() }
            onError(false) {
                // Every branch marks the gallery as ERROR. They differ only in the message: the
                // server's own text (empty when null), a processing error for network failures, or
                // the generic message.
                when (it) {
                    is InternalServerException -> { updatePhotos(PhotosItem.LoadState.ERROR); showMessage(showProgress, it.error.message.orEmpty()) }
                    is NetworkError -> { updatePhotos(PhotosItem.LoadState.ERROR); showMessage(showProgress, stringProvider.getString(R.string.error_processing)) }
                    else -> { updatePhotos(PhotosItem.LoadState.ERROR); showMessage(showProgress, stringProvider.getString(R.string.generic_error_message)) }
                }
            }
        }
    }

    private fun showMessage(show: Boolean, message: String) {
        if (show) viewState.showMessage(message)
    }

    /**
     * Mutates the PhotosItem in place and then emits the list's MapAndPhotosVO. When buildMapItems
     * made both, the gallery and the item's photos are the same object. If the list holds no
     * MapAndPhotosVO, the state still changes but nothing is emitted.
     */
    private fun updatePhotos(state: PhotosItem.LoadState, list: List<String>? = null) {
        val photosRef = items.firstOrNull { it is MapAndPhotosVO } as? MapAndPhotosVO
        // The gallery built with the items wins over the one stored in the list item
        val photosModel = photoGallery ?: photosRef?.photos

        photosModel?.state = state
        // Calling without a list clears the photos, so LOADING and ERROR leave the gallery empty.
        // Each URL string goes through Uri.parse.
        photosModel?.photos = list?.map(Uri::parse)

        if (photosRef != null) {
            updatePhotosSubject.onNext(photosRef)
        }
    }

    private fun markSbpTooltipShown() {
        // Once this stores true, shouldShowSbpTooltip returns false. The SBP success dialog is
        // therefore shown at most once for as long as the preference persists.
        preferenceManager.putBoolean("pref_sbp_tooltip_fines_shown", true)
    }

    private fun shouldShowSbpTooltip() =
        !preferenceManager.getBoolean("pref_sbp_tooltip_fines_shown")

    /**
     * Chooses the title resource by type and formats it with the bill number. When paymentInfo or
     * billNumber is missing, the argument is "". fetchFine calls this for every result, loaded or
     * not.
     */
    private fun showTitle(details: FineUseCase.FineResult) {
        val titleRes = when (details.type) {
            OffenceType.FINE -> R.string.title_fine
            OffenceType.ORDER -> R.string.title_order
        }

        val billId = details.paymentInfo?.billNumber.orEmpty()

        viewState.setTitle(stringProvider.getFormattedString(titleRes, billId))
    }

    /**
     * Acts only when a loaded result is stored and canPay holds. Otherwise the pay data stays in
     * paymentInfo and nothing is shown until a later payFine. In that case the screen gets the
     * payment buttons, the SUCCESS button state and onPaymentSuccess, in that order.
     */
    private fun onPaymentSucceeded(data: GetPayDataUseCase.PayDataResult) {
        details?.let {
            if (it.isLoaded && canPay(it)) {
                showPaymentTypes(data.paymentTypes, data.isNeedCommission)
                viewState.setPayButtonState(ProgressPayButton.Type.SUCCESS)
                viewState.onPaymentSuccess()

                // The dialog is shown before the flag is stored, and only when SBP is among the
                // offered payment types.
                if (isSbpAvailable(data.paymentTypes) && shouldShowSbpTooltip()) {
                    showSuccessDialog()
                    markSbpTooltipShown()
                }
            }
        }
    }

    private fun showSuccessDialog() {
        viewState.showSuccessDialog()
    }

    /**
     * Replaces the whole list with the current header and a progress row. onStart of fetchFine
     * calls it, so every fetch, including the network follow-up, resets the screen.
     */
    private fun showLoading() {
        items.clear()
        items += header
        items += ProgressItem()
        viewState.showItems(items)
    }

    /**
     * Maps the gallery position to a 0..1 fraction. For example, position 2 of 4 gives 0.5: both
     * colours sit halfway, and progressHeight is half of bannerHeight. A position past the count
     * is capped at 1. A zero position or a zero count gives 0, which also keeps the float division
     * away from a zero count.
     */
    private fun updateHeaderColors() {
        val progress =
            if (photoPosition == 0 || photoCount == 0) 0f
            else (photoPosition.toFloat() / photoCount).coerceAtMost(1f)

        // ArgbEvaluator.evaluate returns Any, so the result is cast back to a colour int.
        val bgColor = colorEvaluator.evaluate(progress, headerColorStart, headerColorEnd) as Int
        val textColor = colorEvaluator.evaluate(progress, textColorStart, textColorEnd) as Int
        val progressHeight = progress * bannerHeight

        viewState.setHeaderColors(progress, textColor, bgColor, progressHeight)
    }

    /**
     * Starts a silent photo request only when feature flag 307 is on, the fine allows a photo
     * request, and it has no photos yet. Orders never trigger it.
     */
    private fun maybeShowHint() {
        details?.fine?.let {
            val isFineHintEnabled = featureManager.isEnabled(307)
            val hasSuspiciousTag = it.photoRequestAllowed
            val hasNoFoto = it.photos.isNullOrEmpty()

            if (isFineHintEnabled && hasSuspiciousTag && hasNoFoto) {
                loadFine(it.id, showProgress = false)
            }
        }
    }

    /**
     * Resolves the id by type, with 0 when the record is missing. When pay data is already stored,
     * it goes straight to onPaymentSucceeded without a request. Otherwise it requests only while
     * canPay holds and no request is pending. fetchFine calls it for both loaded and partial
     * results, and retryPayment calls it again.
     */
    private fun payFine(details: FineUseCase.FineResult) {
        val id = when (details.type) {
            OffenceType.FINE -> details.fine?.id ?: 0L
            OffenceType.ORDER -> details.order?.id ?: 0L
        }

        val canPay = canPay(details)
        val canContinuePayment = !paymentInProgress

        // A local copy lets the mutable property smart-cast to non-null.
        val paymentInfo = paymentInfo
        if (paymentInfo != null) {
            onPaymentSucceeded(paymentInfo)
        } else if (canPay && canContinuePayment) {
            startPayment(id)
        }
    }

    /**
     * The when picks the first match, in this order: paid, in progress, overdue, active discount,
     * unpaid. For example, an overdue fine with an active discount reports OVERDUE. Orders log
     * nothing, because only details.fine is read.
     */
    private fun sendStatusAnalytics(fine: FineUseCase.FineResult) {
        fine.fine?.let {
            val status = when {
                it.fineStatus == "paid" -> AnalyticsManager.Status.PAID
                it.isInProgress -> AnalyticsManager.Status.IN_PROGRESS
                it.isOverdue -> AnalyticsManager.Status.OVERDUE
                it.isDiscountActive -> AnalyticsManager.Status.DISCOUNT
                else -> AnalyticsManager.Status.UNPAID
            }.value

            analyticsManager.logEvent(
                R.string.event_fine_status_watched,
                hashMapOf(
                    "category" to AnalyticsManager.Category.FINES.value,
                    "label" to status
                )
            )
        }
    }

    /**
     * Returns true only when pay data exists, it has merchants, the record is a fine, some
     * merchant's gateway is "moneta" and feature flag 320 is on. With no pay data it returns
     * false.
     */
    private fun canPayWithMoneta(): Boolean {
        val paymentInfo = paymentInfo?.paymentInfoResult

        if (paymentInfo != null) {
            val isEnabled = paymentInfo.merchants.isNotEmpty()
            val isFine = details?.type == OffenceType.FINE
            val isMonetaPayment = paymentInfo.merchants.any { it.gateway == "moneta" }
            val isMonetaFeatureEnabled = featureManager.isEnabled(320)

            return isEnabled && isFine && isMonetaPayment && isMonetaFeatureEnabled
        }

        return false
    }

    private fun trackPaymentType(paymentType: PaymentType) {
        // Duration goes through toRoundedSeconds, so it is sent as milliseconds rounded to a tenth
        // of a second.
        analyticsManager.logEvent(
            R.string.action_payment_method,
            mapOf("method" to paymentType.value, "duration" to paymentDuration.toRoundedSeconds())
        )
    }

    /**
     * Builds the date-and-UIN block between 16 and 8 spacers. For a fine, the UIN is the ordinance
     * number, the subtitle is the statement date and the title is the offence description. For an
     * order, both UIN and title are the order's uin, and the date is formatted or replaced by a
     * no-date string.
     */
    private fun buildTitleItems(details: FineUseCase.FineResult): List<Any> {
        val items = arrayListOf<Any>()

        val uin: String
        val datetime: String
        val title: String
        val copyEvent: Int

        when (details.type) {
            OffenceType.FINE -> {
                uin = details.fine?.ordinanceNumber ?: ""
                datetime = buildSubtitle(details)
                title = buildFineDescription(details)
                copyEvent = R.string.event_copy_fine_uin
            }
            OffenceType.ORDER -> {
                val order = details.order
                uin = order?.uin ?: ""
                datetime = order?.date?.let { stringProvider.getFormattedString(R.string.label_datetime, DateFormatter.format(it, "dd.MM.yyyy HH:mm")) }
                    ?: stringProvider.getString(R.string.details_order_no_datetime)
                title = uin
                copyEvent = R.string.event_copy_order_uin
            }
        }

        items += PushItemsItem(R.dimen.dp_16)
        items += DateAndUinItem(uin, datetime, title, copyEvent)
        items += PushItemsItem(R.dimen.dp_8)

        return items
    }

    /**
     * TimeUnit truncates, so 2999 ms of photo loading is logged as 2 seconds.
     */
    private fun trackTimeToLoad() {
        val loadTimeMillis = System.currentTimeMillis() - loadStartTime
        val timeInSeconds: Long = TimeUnit.MILLISECONDS.toSeconds(loadTimeMillis)

        analyticsManager.logEvent(
            R.string.event_fine_info_and_photos_loaded,
            mapOf(stringProvider.getString(R.string.param_time) to timeInSeconds)
        )
    }

    /**
     * Starts from the ordinance number, or "" without a fine. When the offence date can be
     * formatted, the number is wrapped with the date label in the addressed-offence template;
     * otherwise the bare number is returned.
     */
    private fun buildFineDescription(details: FineUseCase.FineResult): String {
        var title = details.fine?.ordinanceNumber ?: ""

        title = details.fine?.formatOffenceDateTime()?.let {
            val date = stringProvider.getFormattedString(R.string.label_datetime, it)
            stringProvider.formatWithTwoArgs(R.string.label_addressed_offence, date, title)
        } ?: title

        return title
    }

    /**
     * Uses the issued label with the statement date when one can be formatted, and the no-date
     * label otherwise.
     */
    private fun buildSubtitle(details: FineUseCase.FineResult): String {
        details.fine?.formatStatementDate()?.let {
            return stringProvider.getFormattedString(R.string.label_issued, it)
        }
        return stringProvider.getString(R.string.label_no_date)
    }

    /**
     * The action section appears only when canPay holds, and it ends with a large 80 spacer.
     * Otherwise only an 8 spacer closes the list. fakeFlag is the record's closedByUser value and
     * is passed into MoveToPaidItem.
     */
    private fun buildActionItems(details: FineUseCase.FineResult): List<Any> {
        val items = arrayListOf<Any>()

        val fakeFlag = when (details.type) {
            OffenceType.FINE -> details.fine?.closedByUser ?: false
            OffenceType.ORDER -> details.order?.closedByUser ?: false
        }

        if (hasPaymentAction(details)) {
            items += PushItemsItem(R.dimen.dp_24)

            // The dispute item requires feature flag 478, a fine, and a non-null disputeUrl.
            if (featureManager.isEnabled(478) && details.type == OffenceType.FINE) {
                if (details.fine?.disputeUrl != null) {
                    // The button blinks until action 13 stores "pref_dispute_button_shown".
                    val buttonNeedBlink = !preferenceManager.getBoolean("pref_dispute_button_shown")
                    items += DisputeItem(
                        buttonNeedBlink,
                        details.fine?.disputeUrl ?: ""
                    )
                }
            }
            items += MoveToPaidItem(fakeFlag, details.type)

            items += PushItemsItem(R.dimen.dp_80)
        } else {
            items += PushItemsItem(R.dimen.dp_8)
        }

        return items
    }

    /**
     * Time since presenter creation at the moment a full load arrives, rounded by
     * toRoundedSeconds.
     */
    private fun trackElapsedTime() {
        val elapsedTimeMillis = System.currentTimeMillis() - createdTime
        val elapsedTimeSeconds = elapsedTimeMillis.toRoundedSeconds()

        analyticsManager.logEvent(
            R.string.event_fine_viewed,
            mapOf(stringProvider.getString(R.string.param_time) to elapsedTimeSeconds)
        )
    }

    /**
     * Builds the documents section. A fine may offer its original file and its decision PDF, and
     * the decision PDF also needs feature flag 251. An order offers only its original file. Empty
     * URLs become null, and the whole section is skipped when neither document exists.
     */
    private fun buildAddressItems(details: FineUseCase.FineResult): List<Any> {
        val items = arrayListOf<Any>()
        val showFile = featureManager.isEnabled(251)

        val fineId: Long
        var originalPdfUrl: String?
        var decisionPdfUrl: String?
        var hasOriginalPdf: Boolean
        var hasDecisionPdf: Boolean

        when (details.type) {
            OffenceType.FINE -> {
                val fine = details.fine
                fineId = fine?.id ?: 0L
                originalPdfUrl = if (fine?.fileUrl.isNullOrEmpty()) null else fine?.fileUrl
                decisionPdfUrl = if (fine?.finePdfUrl.isNullOrEmpty() || !showFile) null else fine?.finePdfUrl
                hasOriginalPdf = fine?.fileUrl.isNullOrEmpty().not()
                hasDecisionPdf = fine?.finePdfUrl.isNullOrEmpty().not() && showFile
            }
            OffenceType.ORDER -> {
                val order = details.order
                fineId = order?.id ?: 0L
                originalPdfUrl = if (order?.fileUrl.isNullOrEmpty()) null else order?.fileUrl
                decisionPdfUrl = null
                hasOriginalPdf = order?.fileUrl.isNullOrEmpty().not()
                hasDecisionPdf = false
            }
        }

        if (hasOriginalPdf || hasDecisionPdf) {
            items += PushItemsItem(R.dimen.dp_16)
            items += TitleModel(
                R.drawable.ic_subtitle_document,
                R.string.subtitle_documents
            )
            items += PushItemsItem(R.dimen.dp_20)
            items += DocumentsModel(fineId, originalPdfUrl, decisionPdfUrl)
            items += PushItemsItem(R.dimen.dp_30)
        }

        return items
    }

    /**
     * Chooses the discount event when any progress step is a discount payment, and the regular
     * event otherwise, including when fine data is missing. fetchFine logs this on every loaded
     * result.
     */
    private fun trackPaymentClick(details: FineUseCase.FineResult) {
        val eventRes = when (details.type) {
            OffenceType.FINE -> details.fine?.let { if (it.progress.any { status -> status.isDiscountPayment }) R.string.event_fine_discount_payment_clicked else R.string.event_fine_regular_payment_clicked } ?: R.string.event_fine_regular_payment_clicked
            OffenceType.ORDER -> R.string.event_order_payment_clicked
        }
        analyticsManager.logEvent(eventRes)
    }

    /**
     * Fills rows only for fines; orders get an empty list and their rows come from
     * buildOrderItems. The UIN row is always added. The date, code, phone, name and address rows
     * appear only when present and not blank. The phone row uses the CALL action instead of copy.
     */
    private fun buildDetailItems(details: FineUseCase.FineResult): List<Any> {
        val items = arrayListOf<Any>()

        details.fine?.let { fine ->
            items += PushItemsItem(R.dimen.dp_16)
            items += TitleModel(
                R.drawable.ic_subtitle_list,
                R.string.subtitle_detail
            )
            items += KeyValueVO(
                R.string.label_uin,
                fine.ordinanceNumber,
                R.string.event_copy_fine_uin
            )

            fine.offenceDateTime?.let {
                items += KeyValueVO(
                    R.string.label_offense_date,
                    DateFormatter.format(it, "dd.MM.yyyy")
                )
            }

            if (!fine.gibddOktmo.isNullOrBlank()) {
                items += KeyValueVO(
                    R.string.label_authority_code,
                    fine.gibddOktmo,
                    R.string.event_copy_department_code
                )
            }

            if (!fine.gibddPhone.isNullOrBlank()) {
                items += KeyValueVO(
                    R.string.label_gibdd_uin,
                    fine.gibddPhone,
                    R.string.event_call_department_phone,
                    KeyValueVO.ActionType.CALL
                )
            }

            if (!fine.gibddName.isNullOrBlank()) {
                items += KeyValueVO(
                    R.string.label_authority_name,
                    fine.gibddName,
                    R.string.event_copy_department_name
                )
            }

            if (!fine.gibddPlace.isNullOrBlank()) {
                items += KeyValueVO(
                    R.string.label_authority_address,
                    fine.gibddPlace,
                    R.string.event_copy_department_address
                )
            }
        }

        return items
    }

    /**
     * Chooses the button labels from overdue state, active discount and whether a discount payment
     * already started, then hands them to the view. It returns early without stored details, or
     * for a fine without fine data. Orders always get the plain pay and open-order pair.
     */
    private fun showPaymentTypes(paymentTypes: PaymentTypesModel.PaymentTypes, isNeedCommission: Boolean) {
        val details = this.details ?: return

        when (details.type) {
            OffenceType.FINE -> {
                // True when any progress step is a discount payment. It also decides the "already
                // started" label pair below.
                val canPayWithDiscount = details.fine?.progress?.any { it.isDiscountPayment } ?: false
                val fine = details.fine ?: return

                val primaryActionRes: Int
                val secondaryActionRes: Int?
                val discountPostfixRes: Int?
                val discountDays: Int?

                if (!fine.isOverdue) {
                    // Three shapes are possible here. A running discount with no discount payment
                    // yet gets the half-price label and a countdown. A started discount payment
                    // gets the already-started pair. No discount gets the plain pay label with the
                    // timeToPaid countdown.
                    if (fine.isDiscountActive) {
                        if (!canPayWithDiscount) {
                            primaryActionRes = R.string.label_half_price

                            val deadline = fine.discountEndDate ?: ""
                            // Example: a deadline 60 hours away gives 60 / 24 = 2.5, rounded up to
                            // 3 days, so the countdown shows 3. A deadline 20 hours away gives
                            // 0.83, which rounds up to 1 and selects the last-day label. toHours
                            // truncates first, so 23.9 hours counts as 23. A past deadline gives 0
                            // or less and also selects the last-day label.
                            val diff = DateFormatter.parseMillis(deadline) - System.currentTimeMillis()
                            val days = TimeUnit.MILLISECONDS.toHours(diff) / 24f

                            val daysLeft = BigDecimal(days.toDouble()).setScale(0, RoundingMode.UP).toInt()

                            if (daysLeft > 1) {
                                secondaryActionRes = R.string.details_calc_future_discount
                                discountPostfixRes = R.plurals.details_days_left
                                discountDays = daysLeft
                            } else {
                                secondaryActionRes = R.string.details_today_last_one_day
                                discountPostfixRes = null
                                discountDays = null
                            }
                        } else {
                            primaryActionRes = R.string.details_pay_with_discount_already_started
                            secondaryActionRes = R.string.details_not_pay_with_discount_already_started
                            discountPostfixRes = null
                            discountDays = null
                        }
                    } else if (!canPayWithDiscount) {
                        primaryActionRes = R.string.action_pay

                        // timeToPaid is used directly as the day count. 0 or less selects the
                        // last-day label.
                        if (fine.timeToPaid > 0) {
                            secondaryActionRes = R.string.details_calc_future_discount
                            discountPostfixRes = R.plurals.details_days_left
                            discountDays = fine.timeToPaid
                        } else {
                            secondaryActionRes = R.string.details_today_last_one_day
                            discountPostfixRes = null
                            discountDays = null
                        }
                    } else {
                        primaryActionRes = R.string.details_pay_with_discount_already_started
                        secondaryActionRes = R.string.details_not_pay_with_discount_already_started
                        discountPostfixRes = null
                        discountDays = null
                    }
                } else {
                    // For an overdue fine there is never a countdown. The secondary label exists
                    // only when a discount payment already started.
                    primaryActionRes = if (canPayWithDiscount) R.string.details_pay_with_discount_already_started else R.string.action_pay
                    secondaryActionRes = if (canPayWithDiscount) R.string.details_not_pay_with_discount_already_started else null
                    discountPostfixRes = null
                    discountDays = null
                }

                viewState.showPaymentButtons(
                    paymentTypes,
                    isNeedCommission,
                    primaryActionRes,
                    secondaryActionRes,
                    discountPostfixRes,
                    discountDays,
                    canPayWithDiscount,
                    fine.payableAmount
                )
            }
            OffenceType.ORDER -> {
                // The order's amount, or 0 without an order, is passed in the discountDate
                // argument.
                viewState.showPaymentButtons(
                    paymentTypes,
                    isNeedCommission,
                    R.string.action_pay,
                    R.string.label_open_order,
                    canPayWithDiscount = false,
                    discountDate = details.order?.amount ?: 0L
                )
            }
        }
    }

    /**
     * Side effects: sets amount for the analytics params and jalbeTiaItem for setComment. Every
     * rebuild also re-sends the SBP-offered action.
     */
    private fun buildPaymentItems(details: FineUseCase.FineResult): List<Any> {
        // The KDoc above lists the side effects. Everything goes into one HeaderVO, and the
        // returned list holds only that item.
        val items = arrayListOf<Any>()

        val documentNumber = getDocumentNumber(this, details)
        // SBP needs both the server flag and feature flag 301. A missing paymentInfo counts as
        // disabled.
        val isSbpEnabled = details.paymentInfo?.isSbpEnabled == true && featureManager.isEnabled(301)
        // Without payment info the bill id falls back to 0.
        val billId = details.paymentInfo?.billId ?: 0L

        // Example: an order with amount 1000 and amountToPay 500 yields 500. A fine with an active
        // discount yields amountToPay, and otherwise payableAmount.
        amount = when (details.type) {
            OffenceType.FINE -> getFineAmount(details.fine)
            OffenceType.ORDER -> getOrderAmount(details.order)
        }

        val discountLabel = stringProvider.getString(
            if (details.type == OffenceType.FINE) R.string.label_you_have_discount else R.string.details_order_have_discount
        )

        var discountDate: Long? = null
        var hasDiscount = false

        // Only fines fill the discount fields. An order whose amountToPay is lower still gets
        // hasDiscount false here, although getDiscountAmountText still returns its full amount.
        if (details.type == OffenceType.FINE) {
            val fine = details.fine
            if (fine != null && fine.isDiscountActive) {
                // discountDate carries discountSum, the header's full amount; it is formatted below
                // as an amount, not as a date.
                discountDate = fine.discountSum.toLong()
                hasDiscount = true
            }
        }

        if (isSbpEnabled) {
            analyticsManager.logEvent(R.string.action_sbp_offered)
        }

        // The arguments fill the header in order: styled vehicle text, document number, formatted
        // amount, formatted discountSum, the discount flag, the SBP flag, bill id, document list,
        // discount label, full amount text, dispute flag and the current support URL.
        val headerItem = HeaderVO(
            buildStyledText(details.paymentInfo),
            documentNumber,
            amount.formatAmount(stringProvider),
            discountDate?.let { it.formatAmount(stringProvider) },
            hasDiscount,
            isSbpEnabled,
            billId,
            buildDocumentItems(details),
            discountLabel,
            getDiscountAmountText(this@FineDetailsPresenter, details),
            isDisputable(details),
            comment,
        )

        // Kept so that setComment can change supportUrl on the item already shown.
        jalbeTiaItem = headerItem
        items += headerItem

        return items
    }

    /**
     * Returns the full pre-discount amount as text, or null when nothing is discounted. A fine
     * returns fineAmount only while the discount is active. An order returns amount only when
     * amountToPay is lower: amount 1000 with amountToPay 700 gives the text for 1000.
     */
    private fun getDiscountAmountText(presenter: FineDetailsPresenter, details: FineUseCase.FineResult): String? {
        val discountTimestamp = when (details.type) {
            OffenceType.FINE -> details.fine?.let { if (it.isDiscountActive) it.fineAmount else null }
            OffenceType.ORDER -> details.order?.let { if (it.amountToPay < it.amount) it.amount else null }
        } ?: return null

        return discountTimestamp.formatAmount(presenter.stringProvider)
    }

    /**
     * A fine formats its own ordinance number, and gives "" without fine data. An order uses the
     * ordinance number of its linked fine, or the no-number string when it has none.
     */
    private fun getDocumentNumber(presenter: FineDetailsPresenter, details: FineUseCase.FineResult): String {
        val documentNumber = when (details.type) {
            OffenceType.FINE -> details.fine?.let { presenter.stringProvider.getFormattedString(R.string.details_print_page_order_no_n, it.ordinanceNumber) } ?: ""
            OffenceType.ORDER -> details.order?.fine?.let { presenter.stringProvider.getFormattedString(R.string.details_print_page_order_no_n, it.ordinanceNumber) }
                ?: presenter.stringProvider.getString(R.string.details_have_no_number_for_order)
        }
        return documentNumber
    }

    /**
     * A missing fine counts as 0. An active discount selects amountToPay; otherwise payableAmount
     * is used.
     */
    private fun getFineAmount(fine: Fine?): Long {
        return when {
            fine == null -> 0L
            fine.isDiscountActive -> fine.amountToPay
            else -> fine.payableAmount
        }
    }

    /**
     * Only a fine marked isMovedToOrder is disputable. Orders and missing fine data give false.
     */
    private fun isDisputable(details: FineUseCase.FineResult): Boolean {
        return when (details.type) {
            OffenceType.FINE -> details.fine?.isMovedToOrder ?: false
            OffenceType.ORDER -> false
        }
    }

    /**
     * Returns the smaller of the two amounts: 800 against 1000 gives 800, and equal values give
     * amount. A missing order gives 0.
     */
    private fun getOrderAmount(order: Order?): Long {
        return when {
            order == null -> 0L
            order.amountToPay < order.amount -> order.amountToPay
            else -> order.amount
        }
    }

    /**
     * Adds the not-paid notice only for a fine whose gibddName equals one of the entries in the
     * details_auto_payment_urls array and whose status is "notpaid". The array is read from
     * resources on every build.
     */
    private fun buildAdditionalItems(details: FineUseCase.FineResult): List<Any> {
        val items = arrayListOf<Any>()

        if (details.type == OffenceType.FINE) {
            details.fine?.let {
                val excludedProviders = context.resources.getStringArray(R.array.details_auto_payment_urls).toList()

                if (excludedProviders.contains(it.gibddName) && it.fineStatus == "notpaid"
                ) {
                    items += NotPaidItem(details.additionalInfo.notPaidInfo)
                }
            }
        }

        return items
    }

    /**
     * Section order here is the on-screen order, with the payment header first. buildPaymentItems
     * must run for amount and jalbeTiaItem to be current.
     */
    private fun updateItems(details: FineUseCase.FineResult) {
        // Clearing first means each call replaces the whole screen. The append order below is the
        // order of sections on screen.
        items.clear()
        items.addAll(buildPaymentItems(details))
        items.addAll(buildAddressItems(details))
        items.addAll(buildAdditionalItems(details))
        items.addAll(buildTitleItems(details))
        items.addAll(buildMapItems(details))
        items.addAll(buildContactItems(details))
        items.addAll(buildDetailItems(details))
        items.addAll(buildOrderItems(details))
        items.addAll(buildActionItems(details))

        viewState.showItems(items)
    }

    /**
     * The address block needs both offenceLocation and gibddName to be non-blank. Action 11 checks
     * the same pair before showing the address.
     */
    private fun buildContactItems(details: FineUseCase.FineResult): List<Any> {
        val items = mutableListOf<Any>()
        val fine = details.fine
        if (fine != null) {
            val hasBadgeNumber = !fine.offenceLocation.isNullOrBlank()
            val hasAddress = !fine.gibddName.isNullOrBlank()

            if (hasBadgeNumber && hasAddress) {
                items += PushItemsItem(R.dimen.dp_8)
                items += TitleModel(
                    R.drawable.ic_address,
                    R.string.title_inspector_position_and_performance_address
                )
                items += AddressItem(
                    fine.gibddName.orEmpty(),
                    fine.offenceLocation.orEmpty()
                )
            }
        }
        return items.toList()
    }

    /**
     * Chooses among a map with photos, a map alone, or photos alone. With neither, no map section
     * is added. hasPhotos is also true when the fine has no photos but allows a photo request. In
     * that case the gallery starts in NO_LOADING, and maybeShowHint may fill it later through
     * loadFine. The offence note is appended in every case when present.
     */
    private fun buildMapItems(details: FineUseCase.FineResult): List<Any> {
        val items = mutableListOf<Any>()
        val fine = details.fine

        if (fine != null) {
            val fineId = fine.id
            val hasLatLng = fine.coordinates != null
            val hasPhotos = !fine.photos.isNullOrEmpty() || fine.photoRequestAllowed

            when {
                hasLatLng && hasPhotos -> {
                    items += TitleModel(R.drawable.ic_fine_map, R.string.subtitle_address_and_videos)
                    items += PushItemsItem(R.dimen.dp_16)

                    val position = fine.coordinates ?: DEFAULT_LOCATION
                    // Real coordinates get zoom 16 and the fine map icon.
                    val zoom = if (fine.coordinates != null) 16f else 11f
                    val icon = if (fine.coordinates != null) R.drawable.raw_image_fine_map_icon else R.drawable.ic_location_map_with_question_mark

                    val mapItem = MapItem(position, zoom, icon)
                    val photosModel = if (!fine.photos.isNullOrEmpty()) {
                        PhotosItem(PhotosItem.LoadState.COMPLETE, fine.photos?.map(Uri::parse))
                    } else {
                        PhotosItem(PhotosItem.LoadState.NO_LOADING, null)
                    }
                    // Stored so that updatePhotos and action 1 work on this exact gallery object.
                    photoGallery = photosModel

                    items += MapAndPhotosVO(fineId, mapItem, photosModel)
                }

                hasLatLng && !hasPhotos -> {
                    items += TitleModel(R.drawable.ic_fine_map, R.string.subtitle_address_map)
                    items += PushItemsItem(R.dimen.dp_16)

                    val position = fine.coordinates ?: DEFAULT_LOCATION
                    val zoom = if (fine.coordinates != null) 16f else 11f
                    val icon = if (fine.coordinates != null) R.drawable.raw_image_fine_map_icon else R.drawable.ic_location_map_with_question_mark

                    val mapItem = MapItem(position, zoom, icon)

                    items += mapItem
                }

                !hasLatLng && hasPhotos -> {
                    items += TitleModel(R.drawable.ic_fine_map, R.string.subtitle_address_videos)
                    items += PushItemsItem(R.dimen.dp_16)

                    val photosModel = if (!fine.photos.isNullOrEmpty()) {
                        PhotosItem(PhotosItem.LoadState.COMPLETE, fine.photos?.map(Uri::parse))
                    } else {
                        PhotosItem(PhotosItem.LoadState.NO_LOADING, null)
                    }
                    photoGallery = photosModel

                    // A null map makes MapAndPhotosVO carry photos only.
                    items += MapAndPhotosVO(fineId, null, photosModel)
                }
            }

            val note = fine.offenceDesc
            if (!note.isNullOrEmpty()) {
                items += PushItemsItem(R.dimen.dp_16)
                items += NoteItem(note)
            }
        }

        return items.toList()
    }

    /**
     * Adds rows only for orders. The title uses a tint colour, then come the date and the number
     * (only if its text is not blank), the uin, and the department phone with the CALL action when
     * it is not blank.
     */
    private fun buildOrderItems(details: FineUseCase.FineResult): List<Any> {
        val items = mutableListOf<Any>()

        if (details.type == OffenceType.ORDER) {
            items += PushItemsItem(R.dimen.dp_20)
            items += TitleModel(
                R.drawable.ic_document,
                R.string.details_order_title,
                R.color.background_dark_blue_ish
            )

            val order = details.order
            if (order != null) {
                items += KeyValueVO(
                    R.string.label_offense_date,
                    DateFormatter.format(order.date, "dd.MM.yyyy")
                )

                // number is converted to a string first, and the blank check applies to that text.
                if (order.number.toString().isNotBlank()) {
                    items += KeyValueVO(
                        R.string.details_order_field_number,
                        order.number.toString(),
                        R.string.event_copy_order_number
                    )
                }

                items += KeyValueVO(
                    R.string.details_order_field_uin,
                    order.uin,
                    R.string.event_copy_order_uin
                )

                if (order.departmentPhone.isNotBlank()) {
                    items += KeyValueVO(
                        R.string.label_seller_support_phone,
                        order.departmentPhone,
                        R.string.event_call_seller_phone,
                        KeyValueVO.ActionType.CALL
                    )
                }
            }
        }

        return items.toList()
    }

    /**
     * The error state replaces the list with the header and one text row. The row carries the
     * server message for InternalServerException (empty when null) and the generic message
     * otherwise.
     */
    private fun showError(error: Throwable) {
        val message = when (error) {
            is InternalServerException -> TextItem(error.error.message.orEmpty())
            else -> TextItem(stringProvider.getString(R.string.generic_error_message))
        }

        items.clear()
        items += header
        items += message

        viewState.showItems(items)
    }

    /**
     * Picks the first template that fits, in this order: plate with document, plate only, document
     * only, insurance number, seller name, else "". Plate numbers go through formatPlateNumber.
     * Null info returns null, so the header gets no text.
     */
    private fun buildStyledText(info: FineUseCase.FinePaymentInfo?): SpannableStringBuilder? {
        // The marker is the first character of the marker_align_1 string.
        val markerChar = stringProvider.getString(R.string.marker_align_1).first()

        return info?.let {
            val raw = when {
                it.plateNumber != null && it.documentNumber != null -> {
                    stringProvider.formatWithTwoArgs(R.string.description_car_payment_plate_and_docs, it.documentNumber.orEmpty(), it.plateNumber.orEmpty().formatPlateNumber())
                }
                it.plateNumber != null -> {
                    stringProvider.getFormattedString(R.string.description_car_payment_only_plate, it.plateNumber.orEmpty().formatPlateNumber())
                }
                it.documentNumber != null -> {
                    stringProvider.getFormattedString(R.string.description_car_payment_plate, it.documentNumber.orEmpty())
                }
                it.insuranceNumber != null -> {
                    stringProvider.getFormattedString(R.string.description_car_payment_insurance, it.insuranceNumber.orEmpty())
                }
                it.sellerName != null -> {
                    stringProvider.getFormattedString(R.string.description_car_payment_seller, it.sellerName.orEmpty())
                }
                else -> ""
            }

            // Only the first occurrence of the marker is coloured. The span covers exactly that
            // one character, from markerIndex to markerIndex + 1.
            val markerIndex = raw.indexOfFirst { char -> char == markerChar }

            SpannableStringBuilder(raw).apply {
                if (markerIndex != -1) {
                    setSpan(
                        ForegroundColorSpan(context.getColorCompat(R.color.dark_purple_badge_text)),
                        markerIndex,
                        markerIndex + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
    }

    /**
     * Wraps the status items between two 8 spacers, with a separator after each item, and then
     * drops the final element. Two items A and B give [spacer, A, sep, B, spacer]. With no items,
     * the removal takes the opening spacer, and a single spacer remains.
     */
    private fun buildDocumentItems(details: FineUseCase.FineResult): List<Any> {
        val originalList = when (details.type) {
            OffenceType.FINE -> details.fine?.let { fineStatusHelper.getFineItems(it) } ?: emptyList()
            OffenceType.ORDER -> details.order?.let { fineStatusHelper.getOrderItems(it) } ?: emptyList()
        }

        val resultList = mutableListOf<Any>()
        resultList.add(ContactFormItem(R.dimen.dp_8))

        originalList.forEach {
            resultList.add(it)
            resultList.add(DocumentSeparatorItem(false))
        }

        // Drop the separator after the last document
        resultList.removeAt(resultList.size - 1)
        resultList.add(ContactFormItem(R.dimen.dp_8))

        return resultList
    }

    /**
     * Requests pay data for the given id. The pending flag is raised in onStart and cleared in
     * both outcomes, so payFine can try again after a failure.
     */
    private fun startPayment(paymentTurnID: Long) {
        interact(payDataUseCase, GetPayDataUseCase.PayDataRequest(paymentTurnID, DebtType.FINE)) {
            onStart(false) { paymentInProgress = true }
            onSuccess(false) {
                paymentInProgress = false
                // Measured from presenter creation, not from the start of the request.
                paymentDuration = System.currentTimeMillis() - createdTime
                // Stored before onPaymentSucceeded. A result that is not yet loaded still leaves
                // the data ready for the payFine call after the network load.
                paymentInfo = it
                onPaymentSucceeded(it)
            }
            onError(false) {
                ignoreError(it)
                paymentInProgress = false
                // Server errors pass their own message and code. Everything else shows the generic
                // message resource.
                if (it is InternalServerException) {
                    viewState.showPaymentError(message = it.error.message, code = it.error.code, isServerError = true)
                } else {
                    viewState.showPaymentError(messageRes = R.string.generic_error_message, isServerError = false)
                }
                // After a failure paymentInfo stays null, so retryPayment starts a fresh request.
                viewState.setPayButtonState(ProgressPayButton.Type.ERROR)
            }
        }
    }

    /**
     * Shared by the four trackPayment methods. The amount comes from the last buildPaymentItems,
     * the bill id value is a fixed string resource, and commission is always false.
     */
    private fun buildAnalyticsParams(): Map<String, Any> {
        return mapOf(
            "category" to AnalyticsManager.Category.FINES.value,
            stringProvider.getString(R.string.param_bill_id) to stringProvider.getString(R.string.event_bill_id),
            stringProvider.getString(R.string.param_amount) to amount.toString(),
            stringProvider.getString(R.string.param_commission) to false
        )
    }

    /**
     * Rounds to the nearest tenth of a second but stays in milliseconds. 1234 becomes 1.234, then
     * 1.2, then 1200. 2350 becomes 2.35, which rounds up to 2.4 and gives 2400.
     */
    private fun Long.toRoundedSeconds(): Int {
        return this.toBigDecimal().divide(BigDecimal(1000))
            .setScale(1, RoundingMode.HALF_UP)
            .multiply(BigDecimal(1000))
            .toInt()
    }

    /**
     * Runs the use case in presenterScope and passes the URL to onResult when it completes. No
     * error handling is done here.
     */
    private fun fetchSupportUrl(onResult: (String) -> Unit) {
        presenterScope.launch {
            val url = getSupportUrlUseCase(GetSupportUrlUseCase.SupportTarget.Support)
            onResult(url)
        }
    }

    /**
     * Logs the support action on every call, including the automatic one from onFirstViewAttach.
     * The URL is stored for future headers and written into the current header, but items are not
     * shown again.
     */
    private fun setComment(newComment: String) {
        analyticsManager.logEvent(R.string.action_customer_support)
        comment = newComment
        jalbeTiaItem?.supportUrl = newComment
        viewState.hideCommentDialog()
    }

    /**
     * Payable means not yet paid and not closed by the user. Missing fine or order data counts as
     * payable and not settled, so canPay is true.
     */
    private fun canPay(details: FineUseCase.FineResult): Boolean {
        return isPayable(details) && !isSettled(details)
    }

    private fun isPayable(details: FineUseCase.FineResult): Boolean {
        return when (details.type) {
            OffenceType.FINE -> details.fine?.isUnpaid ?: true
            // An order is payable only while its status is "notpaid".
            OffenceType.ORDER -> details.order?.let { it.status == "notpaid" } ?: true
        }
    }

    private fun isSettled(details: FineUseCase.FineResult): Boolean {
        return when (details.type) {
            OffenceType.FINE -> details.fine?.closedByUser ?: false
            OffenceType.ORDER -> details.order?.closedByUser ?: false
        }
    }

    private fun isSbpAvailable(paymentTypes: PaymentTypesModel.PaymentTypes): Boolean {
        return paymentTypes.availableTypes.contains(PaymentType.SBP)
    }

    /**
     * Decides whether buildActionItems adds the payment section, using the same rule as canPay.
     */
    private fun hasPaymentAction(details: FineUseCase.FineResult): Boolean {
        return canPay(details)
    }

    /**
     * Loads a record and picks the next step from the result. A loaded result is stored and
     * rendered, and payment is started. A partial result updates the header, starts payment and
     * fetches from the network. A cache miss during a cache fetch retries from the network, and
     * any other error shows the error state.
     */
    private fun fetchFine(id: Long, type: OffenceType, source: FineUseCase.FineSource) {
        interact(fineUseCase, FineUseCase.FineRequest(id, type, source)) {
            onStart(false) { showLoading() }
            // The title is set for every result, loaded or not.
            onSuccess(false) { result ->
                showTitle(result)
                if (result.isLoaded) {
                    // Stored before the steps below, because maybeShowHint and onPaymentSucceeded
                    // read this field rather than the parameter.
                    details = result
                    updateItems(result)
                    sendStatusAnalytics(result)
                    trackPaymentClick(result)
                    trackElapsedTime()
                    maybeShowHint()
                    payFine(result)
                } else {
                    val styledText = buildStyledText(result.paymentInfo)
                    val documentNumber = result.fine?.let { stringProvider.getFormattedString(R.string.details_print_page_order_no_n, it.ordinanceNumber) } ?: ""
                    // The new header is the one that later showLoading and showError put at the
                    // top of the list.
                    header = HeaderLoadingModel(styledText, documentNumber)
                    viewState.showItems(items)

                    // The network fetch uses the id carried by the result, or 0 when the record is
                    // missing.
                    val offenceId = if (result.type == OffenceType.FINE) {
                        result.fine?.id ?: 0L
                    } else {
                        result.order?.id ?: 0L
                    }
                    // details may still be null here, in which case any pay data that arrives is
                    // only stored, not shown.
                    payFine(result)
                    fetchFine(offenceId, result.type, FineUseCase.FineSource.NETWORK)
                }
            }
            onError(false) {
                // Nothing usable in the cache: load from the network instead
                if (it is CacheMissException && source == FineUseCase.FineSource.CACHE) {
                    fetchFine(id, type, FineUseCase.FineSource.NETWORK)
                } else {
                    showError(it)
                }
            }
        }
    }

    /**
     * Each of the four promo callbacks returns false, and onBannersLoaded ignores its data.
     */
    override fun onOpenPromoBanner(url: String): Boolean {
        return false
    }

    override fun onSendPromoEvent(url: String): Boolean {
        return false
    }

    override val bannerIds: List<Int>
        get() = banners

    override fun onPromoLinkIntercept(link: String): Boolean {
        return false
    }

    override fun onOpenPromoLink(link: String): Boolean {
        return false
    }

    override fun onBannersLoaded(bannersData: List<PromoBanner>) {}

    /**
     * Does nothing before a full load. After that it either re-shows stored pay data or requests
     * it again.
     */
    fun retryPayment() {
        details?.let(::payFine)
    }

    /**
     * Logs the support click, fetches the support URL again and opens it through the main router.
     * No clipboard call is made here.
     */
    fun copyToClipboard() {
        analyticsManager.logEvent(R.string.event_order_details_support_clicked)
        fetchSupportUrl { navigator.mainRouter.openLink(it) }
    }

    /**
     * Recomputes the header colours right away, using the current photoCount.
     */
    fun setPhotoPosition(position: Int) {
        photoPosition = position
        updateHeaderColors()
    }

    /**
     * Must run before onFirstViewAttach, which fetches with fineId and offenceType. A null bundle
     * keeps the defaults of 0 and FINE.
     */
    fun readArguments(arguments: Bundle?) {
        arguments?.let {
            fineId = it.getLong("extra_id", 0L)
            val typeString = it.getString("extra_type", OffenceType.FINE.value)
            offenceType = OffenceType.fromValue(typeString)
            additionalData = it.getBundle("extra_additional_data")
        }
    }

    fun goBack() {
        navigator.finishScreen()
    }

    /**
     * The parameters are built even when withPaymentEvent is false. The event is logged only when
     * it is true, and the same pattern holds for the success, cancel and error variants.
     */
    fun trackPaymentStarted(withPaymentEvent: Boolean) {
        val eventParams = buildAnalyticsParams()
        if (withPaymentEvent) {
            analyticsManager.logEvent(
                R.string.event_payment_started,
                eventParams
            )
        }
    }

    /**
     * Dispatches the numeric action codes sent by the view, with values carried in extras. Unknown
     * codes do nothing.
     */
    fun handleAction(action: Int, extras: Bundle) {
        when (action) {
            // Opens the stored fine's details. For orders, or before a load, nothing opens, but
            // the event is still logged.
            0 -> {
                analyticsManager.logEvent(R.string.event_order_details_order_opened)
                val fine = details?.fine
                if (fine != null) {
                    navigator.fineRouter.openFineDetails(fine)
                }
            }
            // extra_value is the photo URI string. indexOf returns -1 when it is not in the
            // gallery, and nothing opens without a gallery.
            1 -> {
                analyticsManager.logEvent(R.string.event_fine_viewer_photo_opened)
                val id = extras.getString("extra_value", "")
                photoGallery?.photos?.let {
                    navigator.fineRouter.openPhotoPager(
                        it,
                        it.indexOf(Uri.parse(id)),
                        PhotoPagerFragment.Type.FINE
                    )
                }
            }

            // A user refresh of the photos, so errors are shown. A missing extra_id reads as 0.
            2 -> {
                analyticsManager.logEvent(R.string.event_fine_viewer_refresh_clicked)
                loadFine(extras.getLong("extra_id"), true)
            }

            // The id comes from the loaded record, while the type comes from the screen arguments.
            3 -> {
                analyticsManager.logEvent(R.string.event_fine_viewer_bill_number_clicked)

                details?.let {
                    val id = when (it.type) {
                        OffenceType.FINE -> it.fine?.id ?: 0L
                        OffenceType.ORDER -> it.order?.id ?: 0L
                    }
                    navigator.fineRouter.openOffenceDetails(id, offenceType)
                }
            }

            4 -> {
                val id = extras.getLong("extra_id", 0L)
                val url = extras.getString("extra_url", "")
                val event = extras.getInt("extra_event", R.string.event_fine_viewer_paper_clicked)
                // The typed getParcelable is used from API 33 (TIRAMISU); older versions read the
                // value and cast it. A missing or mismatched value defaults to PAYMENT.
                val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    extras.getParcelable("extra_type", ReceiptActivity.FileType::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    extras.getParcelable<Parcelable>("extra_type") as? ReceiptActivity.FileType
                } ?: ReceiptActivity.FileType.PAYMENT

                analyticsManager.logEvent(event)
                navigator.fineRouter.openFileViewer(id, url, type)
            }

            5 -> {
                analyticsManager.logEvent(R.string.event_app_galmelor_clicked)
                // A missing extra_id reads as 0.
                val id = extras.getInt("extra_id", 0)
                viewState.openPartnerPage("https://insurance.example/services/galmelor?partner=mobileapp", "sub", id)
            }

            // Reloads through the same cache-first path as attach.
            6 -> fetchFine(fineId, offenceType, FineUseCase.FineSource.CACHE)

            7 -> {
                val event = extras.getInt("extra_event")
                val value = extras.getString("extra_value", "")

                // getInt returns 0 when extra_event is absent, and that case skips logging.
                if (event != 0) {
                    analyticsManager.logEvent(event)
                }
                viewState.showComment(value)
            }

            8 -> {
                val event = extras.getInt("extra_event")
                val value = extras.getString("extra_value", "")

                if (event != 0) {
                    analyticsManager.logEvent(event)
                }

                // "a,b" gives two contacts and the contact list. A value without commas gives one
                // element and shows a single contact.
                val contacts = value.split(",")
                if (contacts.size == 1) viewState.showContact(contacts.first())
                else viewState.showContacts(contacts)
            }

            9 -> {
                val type = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    extras.getParcelable("extra_type", InfoPresenter.InfoType::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    extras.getParcelable<Parcelable>("extra_type") as? InfoPresenter.InfoType
                }) ?: InfoPresenter.InfoType.NONE
                // extra_event here is a string resource id, resolved below as the status label for
                // analytics.
                val fineStatusTitleRes = extras.getInt("extra_event")

                if (type == InfoPresenter.InfoType.NONE) return

                // Opens the order list when the payment info carries an orderId. It returns in
                // every case, with no analytics.
                if (type == InfoPresenter.InfoType.FINE_OPEN_ORDER) {
                    details?.paymentInfo?.orderId?.let { orderId ->
                        navigator.fineRouter.openOffenceList(orderId.toLong(), OffenceType.ORDER)
                    }
                    return
                }

                val title: String?
                val published: String?

                if (offenceType == OffenceType.FINE) {
                    // Dates arrive as yyyy-MM-dd and are reformatted to dd.MM.yyyy. For an order,
                    // the date is taken from the last progress step marked done.
                    title = details?.fine?.ordinanceNumber
                    published = details?.fine?.latestPayStatus?.date?.let { DateFormatter.formatDate(it, "yyyy-MM-dd", "dd.MM.yyyy") }
                } else {
                    title = details?.order?.uin
                    published = details?.order?.progress?.lastOrNull { it.isDone }?.date?.let { DateFormatter.formatDate(it, "yyyy-MM-dd", "dd.MM.yyyy") }
                }

                analyticsManager.logEvent(
                    R.string.event_fine_info_clicked,
                    linkedMapOf(
                        "category" to AnalyticsManager.Category.FINES.value,
                        "status" to stringProvider.getString(fineStatusTitleRes)
                    )
                )

                navigator.fineRouter.openJalbeTia(
                    type,
                    title,
                    published,
                    details?.fine
                )
            }

            10 -> {
                // Stores the gallery size and repaints with the current position.
                photoCount = extras.getInt("extra_value")
                updateHeaderColors()
            }

            11 -> {
                details?.fine?.let { fine ->
                    if (!fine.offenceLocation.isNullOrBlank() && !fine.gibddName.isNullOrBlank()) {
                        // Uses the same non-blank check as buildContactItems, so the dialog opens
                        // only when the address block exists.
                        viewState.showAddress(fine.gibddName, fine.offenceLocation)
                    }
                }
            }

            12 -> {
                val docId = extras.getLong("extra_id")
                analyticsManager.logEvent(R.string.action_title_owner_document)
                // Opens the transport document with docId. Every other argument is null.
                navigator.mainRouter.openProfileDocument(DocumentType.TRANSPORT, docId, null, null, null, null, null, null)
            }

            13 -> {
                val partnerUrl = extras.getString("extra_value").orEmpty()
                analyticsManager.logEvent(R.string.action_open_dispute_clicked)
                // Stored before navigating, so the next rebuild shows the dispute button without
                // blinking.
                preferenceManager.putBoolean("pref_dispute_button_shown", true)

                navigator.fineRouter.openDocumentLink(
                    stringProvider.getString(R.string.summary_doc_link),
                    partnerUrl
                )
            }

            14 -> {
                analyticsManager.logEvent(R.string.action_open_default_browser)
                val link = extras.getString("extra_value").orEmpty()
                navigator.mainRouter.openLink(link)
            }
        }
    }

    fun trackPaymentSuccess(withPaymentEvent: Boolean) {
        val eventParams = buildAnalyticsParams()
        if (withPaymentEvent) {
            analyticsManager.logEvent(
                R.string.event_payment_success,
                eventParams
            )
        }
    }

    /**
     * Puts the single stored id into the fine list or the order list, with 0 for a missing record,
     * and logs the method. When data is true, stored pay data is required, or nothing happens. A
     * CARD payment that passes canPayWithMoneta stays on screen, and every other case navigates to
     * payment. When data is false, only the method name is shown.
     */
    fun startPaymentFlow(paymentType: PaymentType, data: Boolean) {
        val fineIds = mutableListOf<Long>()
        val orderIds = mutableListOf<Long>()

        details?.let {
            when (it.type) {
                OffenceType.FINE -> fineIds.add(it.fine?.id ?: 0L)
                OffenceType.ORDER -> orderIds.add(it.order?.id ?: 0L)
            }
        }

        trackPaymentType(paymentType)

        if (data) {
            paymentInfo?.paymentInfoResult?.let { paymentData ->
                if (paymentType == PaymentType.CARD && canPayWithMoneta()) {
                    viewState.showCardPayment(details?.fine?.id ?: 0L, paymentData)
                } else {
                    navigator.fineRouter.openPayment(fineIds, orderIds, paymentType, stringProvider.getString(R.string.event_bill_id), paymentData)
                }
            }
        } else {
            viewState.showPaymentMethod(paymentType.getMethodNameRes())
        }
    }

    fun trackPaymentCancelled(withPaymentEvent: Boolean) {
        val eventParams = buildAnalyticsParams()
        if (withPaymentEvent) {
            analyticsManager.logEvent(
                R.string.event_payment_cancelled,
                eventParams
            )
        }
    }

    fun trackPaymentError(withPaymentEvent: Boolean) {
        val eventParams = buildAnalyticsParams()
        if (withPaymentEvent) {
            analyticsManager.logEvent(
                R.string.event_payment_error,
                eventParams
            )
        }
    }

    fun hideProgress() {
        viewState.hideProgress()
    }

    /** Which payment buttons the screen shows, as it reports them once payment data has loaded. */
    private val shownPaymentButtons = mutableMapOf<String, Boolean>()

    /**
     * Each setter writes its own key: "moneta", "sbp", "default" or "card". A later call
     * overwrites the earlier value.
     */
    fun setMonetaEnabled(enabled: Boolean) {
        shownPaymentButtons["moneta"] = enabled
    }

    fun setSbpEnabled(enabled: Boolean) {
        shownPaymentButtons["sbp"] = enabled
    }

    fun setDefaultPaymentEnabled(enabled: Boolean) {
        shownPaymentButtons["default"] = enabled
    }

    fun setCardEnabled(enabled: Boolean) {
        shownPaymentButtons["card"] = enabled
    }

    /**
     * Runs once per view. It shows the initial state, starts the cache-first fetch and fetches the
     * support URL for the header. It then handles notification arguments, tracks the source,
     * clears the "Images" cache folder, logs the view and loads banners, which requires
     * promoBannersProducer to be set.
     */
    override fun onFirstViewAttach() {
        viewState.showInitialState()
        fetchFine(fineId, offenceType, FineUseCase.FineSource.CACHE)

        fetchSupportUrl {
            setComment(it)
        }

        additionalData.handleNotificationArgs(
            notificationModel,
            notificationHelper
        )
        additionalData.trackSource(analyticsManager)
        clearCacheFolder(context, "Images")
        analyticsManager.logEvent(R.string.action_fine_view)

        promoBannersProducer.load()
    }
}
