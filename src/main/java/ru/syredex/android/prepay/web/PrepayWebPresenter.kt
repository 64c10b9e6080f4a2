/*
 * Runs a web-based pre-payment screen. On first view attach it reads the argument bundle into
 * fields, asks the use case for a payment page URL and a list of SBP banks, and tells the view to
 * load that URL. Links opened by the page come back through handleUrl. App-scheme action links are
 * turned into PaymentData and sent to card payment or the SBP bank chooser, or they close the
 * screen. setArguments must be called before the first view attach, because the bundle is read
 * there.
 */
package ru.syredex.android.prepay.web

import android.content.Context
import android.net.Uri
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle

import api.InternalServerException

import app.ui.isActionHost
import app.ui.isAppScheme
import extensions.isNetworkError
import app.ui.handleNotificationArgs as setupNotifications
import app.ui.toPrepayMethod
import app.ui.trackSource

import analytics.AnalyticsManager

import moxy.InjectViewState

import usecase.PrepayUrlUseCase

import paymentui.PaymentView

import ru.syredex.android.R
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.entities.Tax
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.common.network.response.Bank
import ru.syredex.android.common.notification.NotificationHelper
import ru.syredex.android.common.notification.NotificationModel
import ru.syredex.android.fines.OffenceType
import ru.syredex.android.fines.pager.FineTabItem
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.prepay.PrepayPresenter
import ru.syredex.android.prepay.entity.Person
import ru.syredex.android.prepay.entity.SbpPaymentData
import ru.syredex.android.uin.entity.UinInfoNumberData

@InjectViewState
class PrepayWebPresenter(
    private val context: Context,
    private val notificationModel: NotificationModel,
    private val notificationHelper: NotificationHelper,
    private val analyticsManager: AnalyticsManager,
    private val getPrepayUrlAndSpbBanksUseCase: PrepayUrlUseCase,
) : BasePresenter<PaymentView>() {

    /**
     * Set only by setArguments; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var arguments: Bundle

    private var taxDocument: Tax.Document? = null
    private var payAllTaxes = false
    private var uinInfo: UinInfoNumberData? = null
    private var taxIpFssp = false
    /**
     * Null means no partial payment; readArguments maps both a missing key and an explicit 0 to
     * null.
     */
    private var partialAmount: Long? = null
    private var clickEvent = 0
    private var documentType: FineTabItem.Type? = null
    private var documentId: Long = 0
    private var isFromFinesPreloadScreen = false

    /**
     * Ids passed in by the caller; buildPaymentData keeps only the ids from the page that also
     * appear in these lists.
     */
    private var paymentIds = emptyList<Long>()
    private var orderIds = emptyList<Long>()
    private var taxIds = emptyList<Long>()
    private var debtType = DebtType.FINE
    private var offenceType = OffenceType.FINE
    private var paymentMethod = PrepayPresenter.PaymentMethodKind.NOTHING
    private var fromSource = ""

    /**
     * Filled by a successful URL load and empty until then, so an SBP request made before that
     * sees no banks.
     */
    private var banks: List<Bank> = emptyList()
    /**
     * Last result of filtering banks by installed apps, reused when banks is still empty.
     */
    private var installedBankPackages = emptyList<Bank>()

    private fun readArguments(arguments: Bundle) {
        paymentIds = arguments.getLongArray(EXTRA_PAYMENT_IDS)?.toList() ?: emptyList()
        orderIds = arguments.getLongArray(EXTRA_ORDER_IDS)?.toList() ?: emptyList()
        taxIds = arguments.getLongArray(EXTRA_TAX_IDS)?.toList() ?: emptyList()
        // On API 33+ the typed getParcelable overload is used, and older versions use the
        // deprecated one with a safe cast; a missing or mistyped value falls back to FINE.
        debtType = if (SDK_INT >= TIRAMISU) {
            arguments.getParcelable(EXTRA_TYPE, DebtType::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable(EXTRA_TYPE) as? DebtType
        } ?: DebtType.FINE

        taxDocument = if (SDK_INT >= TIRAMISU) {
            arguments.getParcelable(EXTRA_TAX_DOCUMENT, Tax.Document::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable(EXTRA_TAX_DOCUMENT) as? Tax.Document
        }

        payAllTaxes = arguments.getBoolean(EXTRA_PAY_ALL_TAXES)
        uinInfo = if (SDK_INT >= TIRAMISU) {
            arguments.getParcelable(EXTRA_UIN_INFO, UinInfoNumberData::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable(EXTRA_UIN_INFO) as? UinInfoNumberData?
        }
        // Defaults to "CARD" when the key is absent; PaymentType.valueOf throws if the stored
        // string is not an exact constant name.
        paymentMethod = arguments.getString(EXTRA_PAYMENT, "CARD")
            .let { PaymentType.valueOf(it).toPrepayMethod() }
        taxIpFssp = arguments.getBoolean(EXTRA_TAX_IP_FSSP)
        // FINE only when there are payment ids and no order ids, e.g. paymentIds [5], orderIds []
        // gives FINE; any order id, or both lists empty, gives ORDER.
        offenceType = if (orderIds.isEmpty() && paymentIds.isNotEmpty()) {
            OffenceType.FINE
        } else {
            OffenceType.ORDER
        }
        // getLong returns 0 for a missing key, so takeIf turns "absent" and "zero" into the same
        // null.
        partialAmount = arguments.getLong(EXTRA_PARTIAL_AMOUNT).takeIf { it != 0L }
        fromSource = arguments.getString(EXTRA_FROM) ?: ""
        clickEvent = arguments.getInt(EXTRA_CLICK_EVENT)

        documentType = if (SDK_INT >= TIRAMISU) {
            arguments.getParcelable(EXTRA_DOCUMENT_TYPE, FineTabItem.Type::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable(EXTRA_DOCUMENT_TYPE) as? FineTabItem.Type
        }
        documentId = arguments.getLong(EXTRA_DOCUMENT_ID)

        isFromFinesPreloadScreen = arguments.getBoolean(EXTRA_IS_FROM_FINES_PRELOAD_SCREEN)
    }

    // Keeps only the banks whose apps are installed on the device
    private fun getInstalledBankPackages(): List<Bank> {
        val installedPackages = context.packageManager
            .getInstalledApplications(0)
            .map { it.packageName }

        // associateBy keeps the last bank for a repeated packageName, so duplicates collapse to
        // one entry.
        val banksMap = banks.associateBy { it.packageName }
        // For banks with packages a, b, c and installed apps a, c, this returns banks a and c in
        // the order of banks.
        return banksMap.filterKeys { installedPackages.contains(it) }.values.toList()
    }

    private fun loadPrepayUrl() {
        val params = PrepayUrlUseCase.Params(
            paymentIds, orderIds, taxIds, debtType, partialAmount, payAllTaxes, taxDocument
        )
        // Loading shows progress, and success stores the banks before loading the URL, so they are
        // ready when the page asks for SBP. Only the error path hides the progress here.
        interact(getPrepayUrlAndSpbBanksUseCase, params) {
            onStart(false) {
                viewState.showProgress(true)
            }
            onSuccess(false) {
                banks = it.banks
                viewState.loadUrl(it.url)
            }
            onError(false) {
                viewState.showProgress(false)
                // A server error shows the server's own message when it has one; other errors pick
                // the network or the generic text.
                val error = if (it is InternalServerException) {
                    it.error.message ?: context.getString(R.string.error_internal_server)
                } else {
                    context.getString(if (it.isNetworkError()) {
                            R.string.network_error_description
                        } else {
                            R.string.error_common
                        }
                    )
                }

                viewState.showError(error)
            }
        }
    }

    // Reacts to the action links opened by the payment page: card, SBP or close
    private fun handleUri(uri: Uri): Boolean {
        // Builds a name-to-value map; getQueryParameter returns the first value, so a repeated key
        // keeps its first occurrence.
        val params = uri.queryParameterNames.associateWith { uri.getQueryParameter(it) }
        // Only app-scheme links to the action host are consumed; anything else returns false so
        // the web view handles it itself.
        return if (uri.isAppScheme() && uri.isActionHost()) {
            viewState.hideKeyboard()
            val handled: Boolean
            // The action comes from the last path segment and matching is case-sensitive ("card",
            // "SBP", "close"); an unknown or missing segment is not consumed.
            when (uri.pathSegments.lastOrNull()) {
                "card" -> {
                    viewState.startPayment(buildPaymentData(params), uinInfo)
                    handled = true
                }
                "SBP" -> {
                    showSbpPayment(paymentData = buildPaymentData(params))
                    handled = true
                }
                "close" -> {
                    viewState.backPressed()
                    handled = true
                }
                else -> {
                    handled = false
                }
            }

            handled
        } else {
            false
        }
    }

    private fun buildPaymentData(params: Map<String, String?>): PaymentData {
        // Comma-separated ids, with unparsable pieces dropped: "3,abc,7" gives [3, 7], and " 7"
        // with a space would be dropped too.
        val ids = params["ids"]?.split(",")?.mapNotNull { it.toLongOrNull() } ?: emptyList()
        // True only for "true" in any letter case; null or any other text gives false.
        val isSaveCard = params["isSaveCard"].toBoolean()
        // A non-numeric, zero or negative value becomes null.
        val recurringTransactionId = params["recurringTransactionId"]?.toLongOrNull()?.takeIf {
            it > 0
        }
        val paymentSystem = params["paymentSystem"].orEmpty()
        val person = Person(
            params["lastName"].orEmpty(),
            params["firstName"].orEmpty(),
            params["patronymic"].orEmpty()
        )
        val totalPenalty = params["totalAmount"]?.toLongOrNull() ?: 0L
        // Strict parsing accepts only "true" or "false" exactly; anything else, such as "TRUE",
        // gives false.
        val useBonuses = params["useBonuses"]?.toBooleanStrictOrNull() ?: false
        val feeAmount = params["totalFeeAmount"]?.toLongOrNull() ?: 0L
        val isPartialPayment = params["isPartialPayment"].toBoolean()
        val type = DebtType.fromValue(params["type"].orEmpty())

        var fineIds = emptyList<Long>()
        var orderIds = emptyList<Long>()
        var taxIds = emptyList<Long>()

        // Page ids are filtered against the caller's lists, e.g. paymentIds [1,2], orderIds [9]
        // and ids [2,9,4] give fineIds [2] and orderIds [9], and 4 is dropped. Any other type
        // leaves all three lists empty.
        when (type) {
            DebtType.FINE -> {
                fineIds = paymentIds.intersect(ids.toSet()).toList()
                // this. is needed because the local orderIds shadows the field.
                orderIds = this.orderIds.intersect(ids.toSet()).toList()
            }
            DebtType.TAX -> {
                taxIds = this.taxIds.intersect(ids.toSet()).toList()
            }
            else -> Unit
        }

        // partialAmount comes from the arguments, not the page, and null is sent as 0.
        return PaymentData(
            fineIds, orderIds, taxIds, type, person, totalPenalty, feeAmount, paymentSystem,
            null, emptyList(), partialAmount = partialAmount ?: 0,
            saveCard = isSaveCard, recurringCardId = recurringTransactionId,
            isTaxIpFssp = taxIpFssp, from = fromSource, useBonuses = useBonuses
        )
    }

    private fun showSbpPayment(paymentData: PaymentData) {
        // Installed banks are recomputed on each SBP request once banks are loaded; otherwise the
        // chooser gets the previous, initially empty, list.
        if (banks.isNotEmpty()) {
            installedBankPackages = getInstalledBankPackages()
        }

        viewState.openBankChooser(
            SbpPaymentData(
                installedBankPackages, paymentData, uinInfo
            )
        )
    }

    fun onClose() {
        viewState.exit()
    }

    fun handleUrl(uri: Uri?): Boolean {
        // A null uri gives false; the result is true only when handleUri consumed the link.
        return uri?.let(this::handleUri) == true
    }

    fun setArguments(arguments: Bundle) {
        this.arguments = arguments
    }

    /**
     * Order matters: notification setup and source tracking use the raw bundle, and readArguments
     * must run before loadPrepayUrl because the request is built from the fields it sets.
     */
    override fun onFirstViewAttach() {
        arguments.setupNotifications(notificationModel, notificationHelper)
        arguments.trackSource(analyticsManager)
        readArguments(arguments)

        loadPrepayUrl()
    }

    companion object {
        private const val EXTRA_PAYMENT_IDS = "extra_payment_ids"
        private const val EXTRA_ORDER_IDS = "extra_order_ids"
        private const val EXTRA_TAX_IDS = "extra_tax_ids"
        private const val EXTRA_TYPE = "extra_type"
        private const val EXTRA_TAX_DOCUMENT = "extra_tax_document"
        private const val EXTRA_PAY_ALL_TAXES = "extra_pay_all_taxes"
        private const val EXTRA_UIN_INFO = "extra_uin_info"
        private const val EXTRA_PAYMENT = "extra_payment"
        private const val EXTRA_TAX_IP_FSSP = "extra_tax_ip_fssp"
        private const val EXTRA_PARTIAL_AMOUNT = "extra_partial_amount"
        private const val EXTRA_FROM = "extra_from"
        private const val EXTRA_CLICK_EVENT = "extra_click_event"
        private const val EXTRA_DOCUMENT_TYPE = "extra_document_type"
        private const val EXTRA_DOCUMENT_ID = "extra_document_id"
        private const val EXTRA_IS_FROM_FINES_PRELOAD_SCREEN = "extra_is_from_fines_preload_screen"
    }
}
