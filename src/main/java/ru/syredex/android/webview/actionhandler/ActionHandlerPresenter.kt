package ru.syredex.android.webview.actionhandler

import crashlytics.CrashlyticsManager
import android.net.Uri
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import app.card.DocumentType
import kotlinx.coroutines.launch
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

class ActionHandlerPresenter(
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val crashlyticsManager: CrashlyticsManager,
    private val navigator: ScreenNavigator,
) : BaseCoroutinePresenter<Any>(coroutineDispatcherProvider) {

    fun handleAction(action: String) {
        presenterScope.launch {
            if (!isSupportedScreen(action)) return@launch

            val actionUri = Uri.parse(action)
            val screenId = actionUri.lastPathSegment
            when (ScreenId.entries.find { it.value == screenId }) {
                // Unknown and unsupported screens are only reported
                null, SCREEN_ID_FINES_REGISTRATION, SCREEN_ID_OTHER_HELPS ->
                    crashlyticsManager.logException(Exception("Not supported screenId for action: $action"))

                SCREEN_ID_ADD_DRIVER_LICENSE -> {
                    val type = RegistrationActivity.Type.fromValue(actionUri.getQueryParameter("type"))
                    when (type) {
                        RegistrationActivity.Type.REGISTRATION -> {
                            navigator.registrationRouter.openAddDriverLicenseScreen(
                                registrationType = type,
                                from = actionUri.getQueryParameter("from") ?: "",
                                openOrganizationsFlow = actionUri.getQueryParameter("is_need_to_open_organization")?.toBoolean() ?: false,
                                isAfterAdd = actionUri.getQueryParameter("is_after_car")?.toBoolean() ?: false,
                                id = actionUri.getQueryParameter("id")?.toLongOrNull(),
                                isRegistrationFlow = actionUri.getQueryParameter("is_registration_flow")?.toBoolean() ?: false,
                            )
                        }

                        RegistrationActivity.Type.ADD -> {
                            navigator.registrationRouter.openAddingScreen(
                                documentType = DocumentType.DL,
                                isRegistration = false,
                                id = actionUri.getQueryParameter("id")?.toLongOrNull(),
                                from = actionUri.getQueryParameter("from") ?: "",
                                isRegistrationFlow = actionUri.getQueryParameter("is_registration_flow")?.toBoolean() ?: false,
                            )
                        }

                        else -> {}
                    }
                }

                SCREEN_ID_ADD_CAR -> {
                    navigator.registrationRouter.openAddingScreen(
                        documentType = DocumentType.TRANSPORT,
                        from = actionUri.getQueryParameter("from") ?: "",
                    )
                }

                SCREEN_ID_ADD_ORGANIZATION -> {
                    navigator.registrationRouter.openAddingScreen(
                        documentType = DocumentType.ORGANIZATION,
                        isRegistration = actionUri.getQueryParameter("type") == "registration",
                        isOpenPreloadScreen = actionUri.getQueryParameter("is_open_preload_screen")?.toBoolean() ?: false,
                        id = actionUri.getQueryParameter("transport_id")?.toLongOrNull(),
                        from = actionUri.getQueryParameter("from") ?: "",
                        organizationId = actionUri.getQueryParameter("organization_id")?.toLongOrNull(),
                        isRegistrationFlow = actionUri.getQueryParameter("is_registration_flow")?.toBoolean() ?: false,
                    )
                }

                SCREEN_ID_FINE_LIST -> {
                    navigator.registrationRouter.openFineListScreen(
                        transportId = actionUri.getQueryParameter("id")?.toLongOrNull(),
                        isOpenNotification = actionUri.getQueryParameter("is_open_notification")?.toBoolean() ?: false,
                        isFirstShow = actionUri.getQueryParameter("is_registration")?.toBoolean() ?: false,
                        clearScreenStack = actionUri.getQueryParameter("clear_screens_stack")?.toBoolean() ?: false,
                    )
                }

                SCREEN_ID_FINE_DETAILS -> {
                    navigator.documentRouter.openOffenceDocs(
                        id = requireNotNull(actionUri.getQueryParameter("id")?.toLong()),
                        offenceType = OffenceType.fromValue(actionUri.getQueryParameter("type") ?: "")
                    )
                }

                SCREEN_ID_PREPAY -> {
                    navigator.fineRouter.openPayment(
                        fineIds = parseLongList(actionUri, "fine_ids"),
                        orderIds = parseLongList(actionUri, "order_ids"),
                        paymentType = PaymentType.fromValue(actionUri.getQueryParameter("type") ?: ""),
                        from = actionUri.getQueryParameter("from") ?: "",
                        requestKey = null,
                    )
                }

                SCREEN_ID_PAYMENT_SUCCESS -> {
                    navigator.mainRouter.openPaymentByUin(
                        paymentData = parsePaymentData(actionUri),
                        transactionId = requireNotNull(actionUri.getQueryParameter("transaction_id")),
                        uinInfoNumberData = parseUinInfoNumber(actionUri),
                        paymentType = actionUri.getQueryParameter("payment_type")?.let { PaymentType.valueOf(it) },
                    )
                }

                SCREEN_ID_PAYMENT_PRE_SUCCESS -> {
                    navigator.mainRouter.openPaymentDetails(
                        paymentData = parsePaymentData(actionUri),
                        transactionId = requireNotNull(actionUri.getQueryParameter("transaction_id")),
                        uinInfoNumberData = parseUinInfoNumber(actionUri),
                        paymentType = actionUri.getQueryParameter("payment_type")?.let { PaymentType.valueOf(it) },
                    )
                }

                SCREEN_ID_PAYMENT_ERROR -> {
                    navigator.mainRouter.openPaymentWithDetails(
                        paymentData = parsePaymentData(actionUri),
                        transactionId = requireNotNull(actionUri.getQueryParameter("transaction_id")),
                        errorMessage = actionUri.getQueryParameter("error_name"),
                        requestId = actionUri.getQueryParameter("error_message"),
                        uinInfoNumberData = parseUinInfoNumber(actionUri),
                    )
                }

                SCREEN_ID_PAY_BY_UIN -> {
                    navigator.documentRouter.openTaxDocsOverview()
                }

                SCREEN_ID_MOVE_TO_PAID -> {
                    navigator.fineRouter.openOffenceDetails(
                        id = requireNotNull(actionUri.getQueryParameter("id")?.toLong()),
                        offenceType = OffenceType.fromValue(actionUri.getQueryParameter("type") ?: "")
                    )
                }

                SCREEN_ID_PHOTOS -> {
                    navigator.fineRouter.openPhotoPager(
                        photos = parseStringList(actionUri, "photos"),
                        index = actionUri.getQueryParameter("position")?.toIntOrNull() ?: 0,
                        type = PhotoPagerFragment.Type.fromValue(actionUri.getQueryParameter("type") ?: "")
                    )
                }

                SCREEN_ID_SCAN_QR -> {
                    navigator.mainRouter.openPhotos(
                        requestKey = requireNotNull(actionUri.getQueryParameter("request_key")),
                        isNeedSetResult = true,
                    )
                }

                SCREEN_ID_APP_NOTIFICATION_SETTINGS -> {
                    navigator.mainRouter.openAppNotificationSettings()
                }

                SCREEN_ID_APP_HIBERNATION_SETTINGS -> {
                    navigator.mainRouter.openReceiptScreen()
                }

                SCREEN_ID_USER_NOTIFICATIONS -> {
                    // The target link is everything after the "url=" parameter
                    navigator.mainRouter.openLink(
                        url = actionUri.toString().substringAfter("url=", "")
                    )
                }

                SCREEN_ID_TAX_DETAILS -> {
                    navigator.taxRouter.openTaxDetails(
                        args = TaxDetailsArgs(
                            id = requireNotNull(actionUri.getQueryParameter("id")?.toLong()),
                            openPartialPay = actionUri.getQueryParameter("is_open_partial_payment")?.toBoolean() ?: false,
                        )
                    )
                }

                SCREEN_ID_ADD_TAX_DOCS -> {
                    if (actionUri.getQueryParameter("is_registration")?.toBoolean() == true) {
                        navigator.taxRouter.openAddTaxDocsScreen(
                            args = AddTaxDocsArgs(
                                isAfterApi689 = true,
                                docType = TaxDocType.fromValue(actionUri.getQueryParameter("type")),
                            ),
                        )
                    } else {
                        navigator.documentRouter.openAddingTaxDocs(
                            docType = TaxDocType.fromValue(actionUri.getQueryParameter("type")),
                        )
                    }
                }

                SCREEN_ID_PROFILE_DOCUMENT -> {
                    navigator.mainRouter.openProfileDocument(
                        docType = DocumentType.fromValue(actionUri.getQueryParameter("type") ?: ""),
                        id = actionUri.getQueryParameter("id")?.toLongOrNull(),
                    )
                }

                else -> {}
            }
        }
    }

    companion object {

        private fun parsePaymentData(uri: Uri): PaymentData = PaymentData(
            fineIds = parseLongList(uri, "fine_ids"),
            orderIds = parseLongList(uri, "order_ids"),
            taxIds = parseLongList(uri, "tax_ids"),
            debtType = requireNotNull(DebtType.fromValue(requireNotNull(uri.getQueryParameter("payment_debt_type")))),
            person = Person(fullName = requireNotNull(uri.getQueryParameter("person_full_name"))),
            amount = requireNotNull(uri.getQueryParameter("full_amount")).toLong(),
            feeAmount = requireNotNull(uri.getQueryParameter("fee_amount")).toLong(),
            paymentSystem = requireNotNull(uri.getQueryParameter("payment_system")),
            merchant = ActiveMerchantsResponse.Merchant(
                gateway = requireNotNull(uri.getQueryParameter("merchant_gateway")),
                gatewayMerchantId = requireNotNull(uri.getQueryParameter("gateway_merchant_id"))
            ),
            cardAuthMethods = parseMappedList(uri, "card_auth_methods") { value ->
                ActiveMerchantsResponse.CardAuthMethod.valueOf(value.uppercase())
            },
            paymentDataType = uri.getQueryParameter("payment_data_payment_type"),
            paymentToken = uri.getQueryParameter("payment_token"),
            isIpFssp = uri.getQueryParameter("is_tax_ip_fssp")?.toBoolean() ?: false,
            partialPayAmount = requireNotNull(uri.getQueryParameter("tax_partial_pay_amount")).toLong(),
            startPaymentFromScreen = requireNotNull(uri.getQueryParameter("start_payment_from_screen")),
            recurringTransactionId = requireNotNull(uri.getQueryParameter("recurring_pay_transaction_id")).toLong(),
            isSaveCard = uri.getQueryParameter("is_save_card")?.toBoolean(),
            usePseudoNative = uri.getQueryParameter("use_pseudo_native")?.toBoolean(),
            isBonusPaymentEnable = uri.getQueryParameter("use_bonuses")?.toBoolean() ?: false
        )

        private fun parseUinInfoNumber(uri: Uri): UinInfoNumberData? {
            val transportId = uri.getQueryParameter("transport_id")?.toLongOrNull() ?: return null
            return UinInfoNumberData(
                transportId = transportId,
                hasVehiclePlate = uri.getQueryParameter("has_vehicle_plate")?.toBoolean() ?: false,
                uinInfoNumber = requireNotNull(uri.getQueryParameter("uin_info_number")),
                type = requireNotNull(uri.getQueryParameter("uin_info_number_type")),
            )
        }

        private fun parseLongList(uri: Uri, key: String): List<Long> =
            uri.getQueryParameter(key)?.split(",")?.mapNotNull { it.toLongOrNull() } ?: emptyList()

        private fun parseStringList(uri: Uri, key: String): List<String> =
            uri.getQueryParameter(key)?.split(",").orEmpty()

        private fun <T : Any> parseMappedList(uri: Uri, key: String, transform: (String) -> T?): List<T> =
            uri.getQueryParameter(key)?.split(",")?.mapNotNull(transform).orEmpty()

        private fun isSupportedScreen(action: String): Boolean {
            val uri = Uri.parse(action)
            return uri.scheme.equals("exampleapp", ignoreCase = true) &&
                uri.host.equals("action", ignoreCase = true) &&
                uri.path.orEmpty().startsWith("/open/screen")
        }
    }
}
