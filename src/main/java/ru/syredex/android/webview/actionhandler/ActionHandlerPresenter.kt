package ru.syredex.android.webview.actionhandler

import crashlytics.CrashlyticsManager
import android.net.Uri
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import app.card.DocumentType
import kotlinx.coroutines.launch
import androidx.core.os.bundleOf
import moxy.MvpView
import app.navigation.ScreenId
import app.navigation.ScreenId.*
import app.navigation.ScreenNavigator
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import ru.syredex.android.common.ui.photo.PhotoPagerFragment
import ru.syredex.android.fines.OffenceType
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.prepay.entity.ActiveMerchantsResponse
import ru.syredex.android.prepay.entity.Person
import ru.syredex.android.registration.RegistrationActivity
import ru.syredex.android.taxes.add.TaxDocType
import ru.syredex.android.taxes.add.combo.AddTaxDocsFragment.Companion.AddTaxDocsArgs
import ru.syredex.android.taxes.details.TaxDetailsArgs
import ru.syredex.android.uin.entity.UinInfoNumberData

/**
 * The presenter never touches its view; its only collaborators are the navigator, which every
 * branch routes through, and the Crashlytics manager, which only the unsupported-screen branch
 * uses.
 */
class ActionHandlerPresenter(
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val crashlyticsManager: CrashlyticsManager,
    private val navigator: ScreenNavigator,
) : BaseCoroutinePresenter<MvpView>(coroutineDispatcherProvider) {

    /**
     * Returns at once; the work runs later in presenterScope. The string is parsed twice, once by
     * isSupportedScreen and once here, and an unsupported string ends the coroutine with no log
     * and no navigation.
     */
    fun handleAction(action: String) {
        presenterScope.launch {
            if (!isSupportedScreen(action)) return@launch

            val actionUri = Uri.parse(action)
            // For a path such as /open/screen/X this yields X, which is compared with each
            // ScreenId value.
            val screenId = actionUri.lastPathSegment
            // find returns the first ScreenId whose value equals the segment, or null when none
            // does; ids with no branch below fall to the final else and do nothing.
            when (ScreenId.entries.find { it.value == screenId }) {
                // Unknown and unsupported screens are only reported
                null, SCREEN_ID_FINES_REGISTRATION, SCREEN_ID_OTHER_HELPS ->
                    crashlyticsManager.logException(Exception("Not supported screenId for action: $action"))

                SCREEN_ID_ADD_DRIVER_LICENSE -> {
                    // Only REGISTRATION and ADD lead anywhere; any other result of fromValue,
                    // including for a missing type, falls to the empty else.
                    val type = RegistrationActivity.FlowType.fromValue(actionUri.getQueryParameter("type"))
                    when (type) {
                        RegistrationActivity.FlowType.REGISTRATION -> {
                            // Missing booleans become false, and toBoolean gives true only for the
                            // text true in any letter case; id becomes null when absent or not a
                            // valid Long.
                            navigator.registrationRouter.openAddDriverLicenseScreen(
                                type,
                                actionUri.getQueryParameter("from") ?: "",
                                actionUri.getQueryParameter("is_need_to_open_organization")?.toBoolean() ?: false,
                                actionUri.getQueryParameter("is_after_car")?.toBoolean() ?: false,
                                actionUri.getQueryParameter("id")?.toLongOrNull(),
                                actionUri.getQueryParameter("is_registration_flow")?.toBoolean() ?: false,
                            )
                        }

                        RegistrationActivity.FlowType.ADD -> {
                            // This branch fixes the third, fourth and seventh arguments to false,
                            // false and null, while the organization branch fills the same slots
                            // from the query.
                            navigator.registrationRouter.openAddingScreen(
                                DocumentType.DL,
                                bundleOf(),
                                false,
                                false,
                                actionUri.getQueryParameter("id")?.toLongOrNull(),
                                actionUri.getQueryParameter("from") ?: "",
                                null,
                                actionUri.getQueryParameter("is_registration_flow")?.toBoolean() ?: false,
                            )
                        }

                        else -> {}
                    }
                }

                SCREEN_ID_ADD_CAR -> {
                    // Unlike the other adding branches, no id is forwarded and the last flag is
                    // always false, so only the from parameter comes from the query.
                    navigator.registrationRouter.openAddingScreen(
                        DocumentType.TRANSPORT,
                        bundleOf(),
                        false,
                        false,
                        null,
                        actionUri.getQueryParameter("from") ?: "",
                        null,
                        false,
                    )
                }

                SCREEN_ID_ADD_ORGANIZATION -> {
                    navigator.registrationRouter.openAddingScreen(
                        DocumentType.ORGANIZATION,
                        bundleOf(),
                        actionUri.getQueryParameter("type") == "registration",
                        actionUri.getQueryParameter("is_open_preload_screen")?.toBoolean() ?: false,
                        actionUri.getQueryParameter("transport_id")?.toLongOrNull(),
                        actionUri.getQueryParameter("from") ?: "",
                        actionUri.getQueryParameter("organization_id")?.toLongOrNull(),
                        actionUri.getQueryParameter("is_registration_flow")?.toBoolean() ?: false,
                    )
                }

                SCREEN_ID_FINE_LIST -> {
                    navigator.registrationRouter.openFineListScreen(
                        actionUri.getQueryParameter("id")?.toLongOrNull(),
                        actionUri.getQueryParameter("is_open_notification")?.toBoolean() ?: false,
                        actionUri.getQueryParameter("is_registration")?.toBoolean() ?: false,
                        actionUri.getQueryParameter("clear_screens_stack")?.toBoolean() ?: false,
                    )
                }

                SCREEN_ID_FINE_DETAILS -> {
                    // A missing id makes requireNotNull throw IllegalArgumentException, and a
                    // non-numeric id makes toLong throw NumberFormatException; a missing type is
                    // passed to fromValue as an empty string.
                    navigator.documentRouter.openOffenceDocs(
                        requireNotNull(actionUri.getQueryParameter("id")?.toLong()),
                        OffenceType.fromValue(actionUri.getQueryParameter("type") ?: "")
                    )
                }

                SCREEN_ID_PREPAY -> {
                    // Absent fine_ids or order_ids become empty lists, so a payment can open with
                    // neither list filled.
                    navigator.fineRouter.openPayment(
                        parseLongList(actionUri, "fine_ids"),
                        parseLongList(actionUri, "order_ids"),
                        PaymentType.fromValue(actionUri.getQueryParameter("type") ?: ""),
                        actionUri.getQueryParameter("from") ?: "",
                        null,
                    )
                }

                SCREEN_ID_PAYMENT_SUCCESS -> {
                    // parsePaymentData and transaction_id must succeed before navigation; the UIN
                    // argument is null whenever transport_id is missing or not a number.
                    navigator.mainRouter.openPaymentByUin(
                        parsePaymentData(actionUri),
                        requireNotNull(actionUri.getQueryParameter("transaction_id")),
                        parseUinInfoNumber(actionUri),
                        actionUri.getQueryParameter("payment_type")?.let { PaymentType.valueOf(it) },
                    )
                }

                SCREEN_ID_PAYMENT_PRE_SUCCESS -> {
                    navigator.mainRouter.openPaymentDetails(
                        parsePaymentData(actionUri),
                        requireNotNull(actionUri.getQueryParameter("transaction_id")),
                        parseUinInfoNumber(actionUri),
                        actionUri.getQueryParameter("payment_type")?.let { PaymentType.valueOf(it) },
                    )
                }

                SCREEN_ID_PAYMENT_ERROR -> {
                    // error_name and error_message are passed through as null when absent; no
                    // default text is filled in.
                    navigator.mainRouter.openPaymentWithDetails(
                        parsePaymentData(actionUri),
                        requireNotNull(actionUri.getQueryParameter("transaction_id")),
                        actionUri.getQueryParameter("error_name"),
                        actionUri.getQueryParameter("error_message"),
                        parseUinInfoNumber(actionUri),
                    )
                }

                SCREEN_ID_PAY_BY_UIN -> {
                    navigator.documentRouter.openTaxDocsOverview()
                }

                SCREEN_ID_MOVE_TO_PAID -> {
                    // Reads id and type exactly as the fine-details branch does but calls
                    // fineRouter instead of documentRouter.
                    navigator.fineRouter.openOffenceDetails(
                        requireNotNull(actionUri.getQueryParameter("id")?.toLong()),
                        OffenceType.fromValue(actionUri.getQueryParameter("type") ?: "")
                    )
                }

                SCREEN_ID_PHOTOS -> {
                    // position falls back to 0 when missing or not an Int.
                    navigator.fineRouter.openPhotoPager(
                        parseStringList(actionUri, "photos"),
                        actionUri.getQueryParameter("position")?.toIntOrNull() ?: 0,
                        PhotoPagerFragment.Type.fromValue(actionUri.getQueryParameter("type") ?: "")
                    )
                }

                SCREEN_ID_SCAN_QR -> {
                    // request_key is required; the second argument is fixed to true.
                    navigator.mainRouter.openPhotos(
                        requireNotNull(actionUri.getQueryParameter("request_key")),
                        true,
                    )
                }

                SCREEN_ID_APP_NOTIFICATION_SETTINGS -> {
                    navigator.mainRouter.openAppNotificationSettings(true)
                }

                SCREEN_ID_APP_HIBERNATION_SETTINGS -> {
                    navigator.mainRouter.openReceiptScreen()
                }

                SCREEN_ID_USER_NOTIFICATIONS -> {
                    // The target link is everything after the "url=" parameter
                    navigator.mainRouter.openLink(
                        actionUri.toString().substringAfter("url=", "")
                    )
                }

                SCREEN_ID_TAX_DETAILS -> {
                    // Only id is required; openPartialPayment stays false unless the flag reads
                    // true.
                    navigator.taxRouter.openTaxDetails(
                        TaxDetailsArgs(
                            taxId = requireNotNull(actionUri.getQueryParameter("id")?.toLong()),
                            openPartialPayment = actionUri.getQueryParameter("is_open_partial_payment")?.toBoolean() ?: false,
                        )
                    )
                }

                SCREEN_ID_ADD_TAX_DOCS -> {
                    // The registration flag picks both the router and the argument shape: the
                    // registration path wraps the doc type in AddTaxDocsArgs, the other passes it
                    // bare to documentRouter.
                    if (actionUri.getQueryParameter("is_registration")?.toBoolean() == true) {
                        navigator.taxRouter.openAddTaxDocsScreen(
                            AddTaxDocsArgs(
                                isRegistration = true,
                                addType = TaxDocType.fromValue(actionUri.getQueryParameter("type")),
                            ),
                        )
                    } else {
                        navigator.documentRouter.openAddingTaxDocs(
                            TaxDocType.fromValue(actionUri.getQueryParameter("type")),
                        )
                    }
                }

                SCREEN_ID_PROFILE_DOCUMENT -> {
                    navigator.mainRouter.openProfileDocument(
                        DocumentType.fromValue(actionUri.getQueryParameter("type") ?: ""),
                        actionUri.getQueryParameter("id")?.toLongOrNull(),
                        null,
                        null,
                        bundleOf(),
                        null,
                        null,
                        null,
                    )
                }

                else -> {}
            }
        }
    }

    companion object {

        /**
         * Every field wrapped in requireNotNull is mandatory, so one missing key throws
         * IllegalArgumentException before any navigation, and the numeric ones also throw
         * NumberFormatException on bad text. The optional fields behave differently:
         * payment_token, is_save_card and use_pseudo_native stay null when absent, while
         * is_tax_ip_fssp and use_bonuses default to false.
         */
        private fun parsePaymentData(uri: Uri): PaymentData = PaymentData(
            fineIds = parseLongList(uri, "fine_ids"),
            uinIds = parseLongList(uri, "order_ids"),
            taxIds = parseLongList(uri, "tax_ids"),
            debtType = requireNotNull(DebtType.fromValue(requireNotNull(uri.getQueryParameter("payment_debt_type")))),
            payer = Person(fullName = requireNotNull(uri.getQueryParameter("person_full_name"))),
            totalAmount = requireNotNull(uri.getQueryParameter("full_amount")).toLong(),
            fee = requireNotNull(uri.getQueryParameter("fee_amount")).toLong(),
            paymentSystem = requireNotNull(uri.getQueryParameter("payment_system")),
            merchant = ActiveMerchantsResponse.Merchant(
                gateway = requireNotNull(uri.getQueryParameter("merchant_gateway")),
                gatewayMerchantId = requireNotNull(uri.getQueryParameter("gateway_merchant_id"))
            ),
            payees = emptyList(),
            googlePayToken = uri.getQueryParameter("payment_token"),
            isTaxIpFssp = uri.getQueryParameter("is_tax_ip_fssp")?.toBoolean() ?: false,
            partialAmount = requireNotNull(uri.getQueryParameter("tax_partial_pay_amount")).toLong(),
            from = requireNotNull(uri.getQueryParameter("start_payment_from_screen")),
            recurringCardId = requireNotNull(uri.getQueryParameter("recurring_pay_transaction_id")).toLong(),
            saveCard = uri.getQueryParameter("is_save_card")?.toBoolean(),
            usePseudonative = uri.getQueryParameter("use_pseudo_native")?.toBoolean(),
            useBonuses = uri.getQueryParameter("use_bonuses")?.toBoolean() ?: false
        )

        /**
         * An absent or non-numeric transport_id returns null and skips the other keys. Once
         * transport_id parses, uin_info_number and uin_info_number_type become mandatory.
         */
        private fun parseUinInfoNumber(uri: Uri): UinInfoNumberData? {
            val transportId = uri.getQueryParameter("transport_id")?.toLongOrNull() ?: return null
            return UinInfoNumberData(
                transportId,
                uri.getQueryParameter("has_vehicle_plate")?.toBoolean() ?: false,
                requireNotNull(uri.getQueryParameter("uin_info_number")),
                requireNotNull(uri.getQueryParameter("uin_info_number_type")),
            )
        }

        /**
         * Entries that are not valid Longs are dropped silently: "1,x,3" gives [1, 3], and an
         * empty value splits to [""], which gives an empty list.
         */
        private fun parseLongList(uri: Uri, key: String): List<Long> =
            uri.getQueryParameter(key)?.split(",")?.mapNotNull { it.toLongOrNull() } ?: emptyList()

        /**
         * Entries are kept as written with no filtering, so an empty value gives a list with one
         * empty string, while a missing key gives an empty list.
         */
        private fun parseStringList(uri: Uri, key: String): List<String> =
            uri.getQueryParameter(key)?.split(",").orEmpty()

        /**
         * Scheme and host are compared ignoring case and a null scheme or host fails, but the path
         * prefix check is case-sensitive and plain, so /open/screens also passes and /Open/screen
         * does not.
         */
        private fun isSupportedScreen(action: String): Boolean {
            val uri = Uri.parse(action)
            return uri.scheme.equals("exampleapp", ignoreCase = true) &&
                uri.host.equals("action", ignoreCase = true) &&
                uri.path.orEmpty().startsWith("/open/screen")
        }
    }
}
