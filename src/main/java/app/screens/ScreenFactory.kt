/*
 * Builds Cicerone navigation targets for the app's screens, some opened as activities and some as
 * fragments. Each public function captures its arguments in a creator lambda, and the router later
 * calls that lambda with a Context (for an ActivityScreen) or a FragmentFactory (for a
 * FragmentScreen). The lambda then calls a matching private helper, which calls the target's
 * createIntent, newIntent, newInstance or create. The object holds no state, so calls may come in
 * any order and repeated calls give independent screens. A few helpers do more than forward: they
 * reorder parameters, add fixed values such as DebtType.FINE, derive a value, or pick between two
 * intents.
 */
package app.screens

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentFactory as u_2
import app.card.DocumentType
import app.list.ListFragment
import app.rennemex.RenneMexWebFragment as PromoFragment
import app.registration.RegistrationFragment
import registration.dl.AddDlFragment
import app.ui.UrlOpener
import app.ui.buildNotificationSettingsIntent
import app.ui.getMethodNameRes
import app.verification.VerificationFragment
import app.navigation.WebViewConfig
import ru.syredex.android.webview.WebViewFragment2
import com.github.terrakok.cicerone.androidx.ActivityScreen as a_2
import com.github.terrakok.cicerone.androidx.FragmentScreen as e_2
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.entities.Fine
import ru.syredex.android.common.network.response.FullscreenStoriesResponse
import ru.syredex.android.common.ui.activity.TrustedWebViewActivity
import ru.syredex.android.common.ui.photo.PhotoPagerActivity
import ru.syredex.android.common.ui.photo.PhotoPagerFragment
import ru.syredex.android.common.ui.webview.ValvaRoActivity
import ru.syredex.android.deeplink.DeepLinkActivity
import ru.syredex.android.document.DocumentActivity
import ru.syredex.android.document.DocumentPresenter
import ru.syredex.android.feed.notifications.user.UserNotificationsActivity
import ru.syredex.android.fines.OffenceType
import ru.syredex.android.fines.details.FineDetailsActivity
import ru.syredex.android.fines.details.info.InfoActivity
import ru.syredex.android.fines.details.info.InfoPresenter
import ru.syredex.android.fines.details.map.MapActivity
import ru.syredex.android.fines.move.MoveToPaidActivity
import ru.syredex.android.fines.pager.FineTabItem
import ru.syredex.android.main.MainActivity
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.payment.error.PaymentErrorConfigurableFragment
import ru.syredex.android.payment.presuccess.PaymentPreSuccessConfigurableFragment
import ru.syredex.android.payment.success.PaymentSuccessConfigurableFragment
import ru.syredex.android.prepay.PrepayActivity
import ru.syredex.android.prepay.entity.PaymentRecurringInfoResponse
import ru.syredex.android.prepay.usecase.GetPaymentInfoUseCase
import ru.syredex.android.profile.sts.AddOnlyStsActivity
import ru.syredex.android.profile.top.adding.AddingActivity
import ru.syredex.android.profile.top.common.ProfileCommonDocumentActivity
import ru.syredex.android.receipt.ReceiptActivity
import ru.syredex.android.registration.RegistrationActivity
import ru.syredex.android.storiesfullscreen.FullscreenStoriesActivity
import ru.syredex.android.taxes.add.TaxDocType
import ru.syredex.android.taxes.add.combo.AddTaxDocsActivity
import ru.syredex.android.taxes.add.combo.AddTaxDocsFragment
import ru.syredex.android.taxes.add.combo.AddTaxDocsScreen
import ru.syredex.android.taxes.details.TaxDetailsActivity
import ru.syredex.android.taxes.details.TaxDetailsArgs
import ru.syredex.android.uin.RenbeLixActivity
import ru.syredex.android.uin.entity.UinInfoNumberData
import ru.syredex.android.uin.qr.RenbeLixQrScanFragment

/**
 * Each public function hands a lambda to ActivityScreen (a_2) or FragmentScreen (e_2) and returns the result. No Intent or
 * fragment is built while the function runs; one is built only when that lambda is invoked. The
 * arguments are captured at call time. Each private partner only forwards its arguments to the
 * target's createIntent or newInstance.
 */
object ScreenFactory {

    /**
     * allowManualInput defaults to true, so callers must pass false to hide manual input.
     * requireDoc defaults to false; Cicerone's FragmentScreen has no auth flag, so it is not passed on.
     */
    fun qrScreen(requestKey: String, allowManualInput: Boolean = true, requireDoc: Boolean = false) = e_2(
        fragmentCreator = { qrFragment(requestKey, allowManualInput, it) },
    )

    /**
     * Builds the QR scan fragment from the values qrScreen captured. With the defaults,
     * qrScreen("k") ends up as newInstance("k", true).
     */
    private fun qrFragment(requestKey: String, allowManualInput: Boolean, factory: u_2) =
        RenbeLixQrScanFragment.newInstance(requestKey, allowManualInput)

    /**
     * Takes no arguments, so every screen it returns builds an equivalent intent, differing only
     * in the Context supplied when the router invokes the lambda.
     */
    fun renbeLixScreen() = a_2(
        intentCreator = { renbeLixIntent(it) }
    )

    /**
     * Delegates entirely to RenbeLixActivity.createIntent. Nothing screen-specific is added here.
     */
    private fun renbeLixIntent(context: Context) = RenbeLixActivity.createIntent(context)

    /**
     * Shows the page as a fragment inside the current container, unlike fullscreenWebScreen, which
     * starts a separate activity for a url.
     */
    fun webScreen(url: String) = e_2(
        fragmentCreator = { webFragment(url, it) }
    )

    /**
     * A new WebViewConfig is wrapped around url each time the creator runs, so re-invoking the
     * screen never shares a config or fragment instance.
     */
    private fun webFragment(url: String, factory: u_2) = WebViewFragment2.create(WebViewConfig(url))

    /**
     * Lambda arguments are url then the Context, matching valvaRoIntent's order. The reordering
     * for createIntent happens only inside the helper.
     */
    fun fullscreenWebScreen(url: String) = a_2(
        intentCreator = { valvaRoIntent(url, it) }
    )

    /**
     * ValvaRoActivity.createIntent takes the context before the url, the reverse of this
     * function's parameters.
     */
    private fun valvaRoIntent(url: String, context: Context) =
        ValvaRoActivity.createIntent(context, url)

    /**
     * Takes title before url, but the lambda passes url before title. For example,
     * trustedWebScreen("Help", u) reaches newIntent(context, u, "Help"). Swapping the arguments at
     * either level alone would mix up title and address.
     */
    fun trustedWebScreen(title: String, url: String) = a_2(
        intentCreator = { trustedWebViewIntent(url, title, it) }
    )

    /**
     * After the leading Context, the parameter order here matches
     * TrustedWebViewActivity.newIntent, so this helper only moves the Context to the front.
     */
    private fun trustedWebViewIntent(url: String, title: String, context: Context) =
        TrustedWebViewActivity.newIntent(context, url, title)


    /**
     * The url is carried unchanged into the notifications activity's intent. No parsing or
     * checking happens here.
     */
    fun userNotificationsScreen(url: String) = a_2(
        intentCreator = { userNotificationsIntent(url, it) }
    )

    /**
     * Moves the Context to the front for createIntent; url is forwarded as received.
     */
    private fun userNotificationsIntent(url: String, context: Context) =
        UserNotificationsActivity.createIntent(context, url)

    /**
     * Two intents are prepared for the same link: the primary one from UrlOpener.resolveIntent, and
     * the in-app fallback from UrlOpener.createFallbackIntent, used when no activity resolves the
     * primary one.
     */
    fun externalLinkScreen(link: String) = a_2(
        intentCreator = { externalLinkIntent(link, it).takeIf { intent -> intent.resolveActivity(it.packageManager) != null } ?: externalLinkBrowserIntent(link, it) }
    )

    /**
     * Runs only inside the externalLinkScreen lambda. The elvis operator evaluates
     * externalLinkBrowserIntent only after resolveActivity on this intent returns null, so the
     * fallback intent is never built when the primary one resolves.
     */
    private fun externalLinkIntent(link: String, context: Context): Intent =
        UrlOpener.resolveIntent(context, link)

    /**
     * Receives the same link as the primary intent. Its result is used as is, with no second
     * resolveActivity check.
     */
    private fun externalLinkBrowserIntent(link: String, context: Context): Intent =
        UrlOpener.createFallbackIntent(context, link)

    /**
     * Uses the two-argument createDeepLinkIntent. Callers that must choose the restart behaviour
     * go through deepLinkWithFlagScreen instead.
     */
    fun deepLinkScreen(deeplinkUrl: String) = a_2(
        intentCreator = { deepLinkIntent(deeplinkUrl, it) }
    )

    /**
     * Forwards the context and url to DeepLinkActivity.createDeepLinkIntent with no restart flag.
     */
    private fun deepLinkIntent(deeplinkUrl: String, context: Context) =
        DeepLinkActivity.createDeepLinkIntent(context, deeplinkUrl)

    /**
     * Same target as deepLinkScreen, but restartProcess is captured and passed through to the
     * intent factory.
     */
    fun deepLinkWithFlagScreen(link: String, restartProcess: Boolean) = a_2(
        intentCreator = { deepLinkIntentForLink(link, restartProcess, it) }
    )

    /**
     * Calls the three-argument createDeepLinkIntent with restartProcess last, after the context
     * and link.
     */
    private fun deepLinkIntentForLink(link: String, restartProcess: Boolean, context: Context) =
        DeepLinkActivity.createDeepLinkIntent(context, link, restartProcess)

    /**
     * The flag is captured at call time. If notification state changes before navigation runs, the
     * intent still reflects the captured value.
     */
    fun systemSettingsScreen(areNotificationsDisabled: Boolean) = a_2(
        intentCreator = { systemSettingsIntent(areNotificationsDisabled, it) }
    )

    /**
     * buildNotificationSettingsIntent takes the context first and the flag second, the reverse of
     * this helper's parameters.
     */
    private fun systemSettingsIntent(areNotificationsDisabled: Boolean, context: Context) =
        buildNotificationSettingsIntent(context, areNotificationsDisabled)

    /**
     * The settings intent is built only when the router invokes the lambda. Any failure from
     * IntentCompat therefore shows up at navigation time, not when the screen object is created.
     */
    fun unusedAppRestrictionsScreen() = a_2(
        intentCreator = { manageUnusedAppRestrictionsIntent(it) }
    )

    /**
     * Passes this app's own package name from the supplied Context, so the intent always targets
     * the running app rather than a caller-chosen package.
     */
    private fun manageUnusedAppRestrictionsIntent(context: Context): Intent =
        IntentCompat.createManageUnusedAppRestrictionsIntent(context, context.packageName)

    /**
     * The default bundleOf() is evaluated on each call, so each screen gets a new empty Bundle. A
     * Bundle passed in is captured by reference, so changes made to it before the lambda runs are
     * what newIntent receives.
     */
    fun fullscreenStoriesScreen(
        bannerId: String?,
        storiesFullscreen: FullscreenStoriesResponse?,
        additionalData: Bundle = bundleOf(),
    ) = a_2(
        intentCreator = { fullscreenStoriesIntent(bannerId, storiesFullscreen, additionalData, it) }
    )

    /**
     * bannerId and storiesFullscreen may both be null. They are forwarded as given, with the
     * Context moved to the front for newIntent.
     */
    private fun fullscreenStoriesIntent(
        bannerId: String?,
        storiesFullscreen: FullscreenStoriesResponse?,
        additionalData: Bundle,
        context: Context,
    ) = FullscreenStoriesActivity.newIntent(context, bannerId, storiesFullscreen, additionalData)

    /**
     * Every parameter has a default, and isRegistration defaults to true. mainScreen() therefore
     * reaches createIntent(context, null, empty Bundle, false, null, true), and callers must pass
     * false explicitly for the non-registration case.
     */
    fun mainScreen(
        selectTab: String? = null,
        arguments: Bundle = Bundle(),
        showPlatesSearch: Boolean = false,
        uinNumberFromQr: String? = null,
        isRegistration: Boolean = true,
    ) = a_2(
        intentCreator = { mainIntent(selectTab, arguments, showPlatesSearch, uinNumberFromQr, isRegistration, it) }
    )

    /**
     * Forwards the five values in declaration order after the Context. Argument order in
     * createIntent must stay in step with mainScreen's parameters.
     */
    private fun mainIntent(selectTab: String?, arguments: Bundle, showPlatesSearch: Boolean, uinNumberFromQr: String?, isRegistration: Boolean, context: Context) =
        MainActivity.createIntent(context, selectTab, arguments, showPlatesSearch, uinNumberFromQr, isRegistration)

    /**
     * Declares fineIds first, but the lambda passes paymentType first to prepayIntent. Only
     * prepayIntent's parameter order matters when reading the call below.
     */
    fun prepayScreen(fineIds: List<Long>, orderIds: List<Long>, paymentType: PaymentType, openFrom: String, paymentInfoResult: GetPaymentInfoUseCase.PaymentInfoResult?) = a_2(
        intentCreator = { prepayIntent(paymentType, fineIds, orderIds, openFrom, paymentInfoResult, it) }
    )

    /**
     * Adds fixed values: the debt type is always DebtType.FINE. paymentType is passed twice, as
     * the value itself and as clickEvent derived through getMethodNameRes(). paymentInfoResult
     * becomes startMethod and may be null.
     */
    private fun prepayIntent(paymentType: PaymentType, fineIds: List<Long>, orderIds: List<Long>, openFrom: String, paymentInfoResult: GetPaymentInfoUseCase.PaymentInfoResult?, context: Context) =
        PrepayActivity.createDebtIntent(context, DebtType.FINE, fineIds, orderIds, openFrom = openFrom, clickEvent = paymentType.getMethodNameRes(), paymentType = paymentType,
            startMethod = paymentInfoResult)

    /**
     * Carries a tab type and a non-null selectFineId in addition to the id lists, for opening the
     * prepay flow with a specific tab and fine selected.
     */
    fun prepayTabScreen(fineIds: List<Long>, orderIds: List<Long>, paymentType: PaymentType, selectTabType: FineTabItem.Type, selectFineId: Long, openFrom: String) = a_2(
        intentCreator = { prepayTabIntent(fineIds, orderIds, paymentType, selectTabType, selectFineId, openFrom, it) }
    )

    /**
     * Uses createFinePaymentIntent, which takes no DebtType argument, unlike prepayIntent's
     * createDebtIntent. The arguments keep prepayTabScreen's order.
     */
    private fun prepayTabIntent(fineIds: List<Long>, orderIds: List<Long>, paymentType: PaymentType, selectTabType: FineTabItem.Type, selectFineId: Long,
                                openFrom: String, context: Context) =
        PrepayActivity.createFinePaymentIntent(context, fineIds, orderIds, paymentType, selectTabType, selectFineId, openFrom)

    /**
     * All eight values except type and additionalData are nullable. They are forwarded as
     * received, so a null here reaches ProfileCommonDocumentActivity unchanged.
     */
    fun profileDocumentScreen(
        type: DocumentType,
        dataToEdit: Long?,
        autopayBankCard: PaymentRecurringInfoResponse.BankCard?,
        selectedTaxId: Long?,
        additionalData: Bundle,
        isRegistration: Boolean?,
        fineType: DebtType?,
        fromScreen: ProfileCommonDocumentActivity.FromScreen?,
    ) = a_2(
        intentCreator = { profileDocumentIntent(type, dataToEdit, autopayBankCard, selectedTaxId, additionalData, isRegistration, fineType, fromScreen, it) }
    )

    /**
     * Parameter order must match ProfileCommonDocumentActivity.createIntent position for position.
     * Several neighbours share a type, such as dataToEdit and selectedTaxId, both Long?, so a swap
     * would still compile.
     */
    private fun profileDocumentIntent(
        type: DocumentType,
        dataToEdit: Long?,
        autopayBankCard: PaymentRecurringInfoResponse.BankCard?,
        selectedTaxId: Long?,
        additionalData: Bundle,
        isRegistration: Boolean?,
        fineType: DebtType?,
        fromScreen: ProfileCommonDocumentActivity.FromScreen?,
        context: Context,
    ) =
        ProfileCommonDocumentActivity.createIntent(context, type, dataToEdit, autopayBankCard, selectedTaxId, additionalData, isRegistration, fineType, fromScreen)


    /**
     * Captures a fine id and its offence type, and both are passed straight to the fine details
     * activity.
     */
    fun fineDetailsScreen(fineId: Long, offenceType: OffenceType) = a_2(
        intentCreator = { fineDetailsIntent(fineId, offenceType, it) }
    )

    /**
     * Moves the Context to the front; fineId and offenceType keep their order.
     */
    private fun fineDetailsIntent(fineId: Long, offenceType: OffenceType, context: Context) =
        FineDetailsActivity.createIntent(context, fineId, offenceType)


    /**
     * Declares initialPosition before type, while the lambda passes type before initialPosition.
     * For example, photoPagerScreen(three urls, 2, t) reaches createIntent(context, urls, t, 2).
     */
    fun photoPagerScreen(photos: List<String>, initialPosition: Int, type: PhotoPagerFragment.Type) = a_2(
        intentCreator = { photoPagerIntent(photos, type, initialPosition, it) }
    )

    /**
     * The list and start position are forwarded without bounds checks here, so any range rule on
     * initialPosition is left to PhotoPagerActivity.
     */
    private fun photoPagerIntent(photos: List<String>, type: PhotoPagerFragment.Type, initialPosition: Int, context: Context) =
        PhotoPagerActivity.createIntent(context, photos, type, initialPosition)

    /**
     * Same argument shape as fineDetailsScreen, but targets the move-to-paid activity.
     */
    fun moveToPaidScreen(fineId: Long, type: OffenceType) = a_2(
        intentCreator = { moveToPaidIntent(fineId, type, it) }
    )

    /**
     * Forwards fineId and type after the Context.
     */
    private fun moveToPaidIntent(fineId: Long, type: OffenceType, context: Context) =
        MoveToPaidActivity.createIntent(context, fineId, type)

    /**
     * Passes the whole Fine object rather than an id, so the map activity receives the data
     * captured at call time.
     */
    fun mapScreen(fine: Fine) = a_2(
        intentCreator = { mapIntent(fine, it) }
    )

    /**
     * Forwards the captured Fine to MapActivity.createIntent after the Context.
     */
    private fun mapIntent(fine: Fine, context: Context) =
        MapActivity.createIntent(context, fine)

    /**
     * Opens InfoActivity. Apart from type, every argument may be null and is forwarded unchanged.
     */
    fun jalbeTiaScreen(type: InfoPresenter.InfoType, offenceString: String?, message: String?, receiptInfo: Fine?) = a_2(
        intentCreator = { jalbeTiaIntent(type, offenceString, message, receiptInfo, it) }
    )

    /**
     * Keeps jalbeTiaScreen's argument order after the Context.
     */
    private fun jalbeTiaIntent(type: InfoPresenter.InfoType, offenceString: String?, message: String?, receiptInfo: Fine?, context: Context) =
        InfoActivity.createIntent(context, type, offenceString, message, receiptInfo)

    /**
     * Takes fineId before url, but the lambda hands url first to receiptIntent.
     */
    fun receiptScreen(fineId: Long, url: String, fileType: ReceiptActivity.FileType) = a_2(
        intentCreator = { receiptIntent(url, fineId, fileType, it) }
    )

    /**
     * Always passes DebtType.FINE, so receipts opened through this screen are treated as fine
     * receipts whatever fileType is.
     */
    private fun receiptIntent(url: String, fineId: Long, fileType: ReceiptActivity.FileType, context: Context) =
        ReceiptActivity.createIntent(context, url, fineId, DebtType.FINE, fileType)

    // region about Documents

    fun taxDetailsScreen(args: TaxDetailsArgs) = a_2(
        intentCreator = { taxDetailsIntent(args, it) }
    )

    /**
     * The single TaxDetailsArgs value is forwarded as is.
     */
    private fun taxDetailsIntent(args: TaxDetailsArgs, context: Context) =
        TaxDetailsActivity.createIntent(context, args)

    /**
     * isRegistration defaults to false; Cicerone's FragmentScreen has no auth flag, so it is not passed on.
     */
    fun addTaxDocsScreen(
        args: AddTaxDocsFragment.Companion.AddTaxDocsArgs,
        isRegistration: Boolean = false,
    ) = e_2(
        fragmentCreator = { addTaxDocsFragment(args, it) },
    )

    /**
     * Builds the fragment through AddTaxDocsScreen.create, not through a newInstance on
     * AddTaxDocsFragment, even though the args type is nested in that fragment's companion.
     */
    private fun addTaxDocsFragment(args: AddTaxDocsFragment.Companion.AddTaxDocsArgs, factory: u_2) =
        AddTaxDocsScreen.create(args)

    /**
     * Opens the add-tax-documents flow as an activity. A null type is forwarded as null.
     */
    fun taxDocsScreen(type: TaxDocType?) = a_2(
        intentCreator = { addTaxDocsIntent(type, it) }
    )

    /**
     * Uses named arguments, so this call does not depend on createIntent's parameter order.
     */
    private fun addTaxDocsIntent(type: TaxDocType?, context: Context) =
        AddTaxDocsActivity.createIntent(context = context, type = type)

    // endregion

    fun listScreen(toolbarTitle: String?) = e_2(
        fragmentCreator = { listFragment(toolbarTitle, it) },
    )

    /**
     * toolbarTitle may be null and is passed unchanged to ListFragment.newInstance.
     */
    private fun listFragment(toolbarTitle: String?, factory: u_2) =
        ListFragment.newInstance(toolbarTitle)

    // region user profile

    fun addingScreen(
        type: DocumentType,
        additionalData: Bundle,
        isRegistration: Boolean,
        shouldProlong: Boolean,
        autopayCardId: Long?,
        from: String,
        selectedTaxId: Long?,
        additionalFlowHandled: Boolean,
    ) = a_2(
        intentCreator = { addingIntent(type, additionalData, isRegistration, shouldProlong, autopayCardId, from, selectedTaxId, additionalFlowHandled, it) }
    )


    /**
     * The eight values follow addingScreen's order exactly. autopayCardId and selectedTaxId are
     * both Long? and sit apart, so a swap still type-checks.
     */
    private fun addingIntent(
        type: DocumentType,
        additionalData: Bundle,
        isRegistration: Boolean,
        shouldProlong: Boolean,
        autopayCardId: Long?,
        from: String,
        selectedTaxId: Long?,
        additionalFlowHandled: Boolean,
        context: Context,
    ) = AddingActivity.createIntent(context, type, additionalData, isRegistration, shouldProlong, autopayCardId, from, selectedTaxId, additionalFlowHandled)

    // endregion

    // region Payment

    fun paymentPreSuccessScreen(
        paymentData: PaymentData,
        transactionId: String,
        renbeLixData: UinInfoNumberData?,
        paymentType: PaymentType?,
    ) = e_2(
        fragmentCreator = { paymentPreSuccessFragment(paymentData, transactionId, renbeLixData, paymentType, it) }
    )

    /**
     * Takes the same four values as paymentSuccessFragment and differs only in the fragment class
     * created.
     */
    private fun paymentPreSuccessFragment(
        paymentData: PaymentData,
        transactionId: String,
        renbeLixData: UinInfoNumberData?,
        paymentType: PaymentType?,
        factory: u_2,
    ) =
        PaymentPreSuccessConfigurableFragment.newInstance(paymentData, transactionId, renbeLixData, paymentType)

    /**
     * Parameter list is identical to paymentPreSuccessScreen. The only difference is the fragment
     * class the helper instantiates.
     */
    fun paymentSuccessScreen(
        paymentData: PaymentData,
        transactionId: String,
        renbeLixData: UinInfoNumberData?,
        paymentType: PaymentType?,
    ) = e_2(
        fragmentCreator = { paymentSuccessFragment(paymentData, transactionId, renbeLixData, paymentType, it) }
    )

    /**
     * Forwards the four payment values to PaymentSuccessConfigurableFragment.newInstance in
     * declaration order.
     */
    private fun paymentSuccessFragment(
        paymentData: PaymentData,
        transactionId: String,
        renbeLixData: UinInfoNumberData?,
        paymentType: PaymentType?,
        factory: u_2,
    ) =
        PaymentSuccessConfigurableFragment.newInstance(paymentData, transactionId, renbeLixData, paymentType)

    /**
     * Unlike the success screens, transactionId is nullable here, and orderId and reviewUrl are
     * added. The data object is named uinInfoNumber instead of renbeLixData.
     */
    fun paymentErrorScreen(
        paymentData: PaymentData,
        transactionId: String?,
        orderId: String?,
        reviewUrl: String?,
        uinInfoNumber: UinInfoNumberData?,
    ) = e_2(
        fragmentCreator = { paymentErrorFragment(paymentData, transactionId, orderId, reviewUrl, uinInfoNumber, it) }
    )

    /**
     * Forwards all five values, nullable ones included, in the order paymentErrorScreen declares
     * them.
     */
    private fun paymentErrorFragment(
        paymentData: PaymentData,
        transactionId: String?,
        orderId: String?,
        reviewUrl: String?,
        uinInfoNumber: UinInfoNumberData?,
        factory: u_2,
    ) =
        PaymentErrorConfigurableFragment.newInstance(paymentData, transactionId, orderId, reviewUrl, uinInfoNumber)

    // endregion

    // region Registration

    fun registrationScreen(
        type: RegistrationActivity.FlowType,
        grz: String,
        applicationStatusNew: Boolean,
        fineId: Long?,
        fineVehicleId: Long?,
        skipName: Boolean,
        noRedirectOnSkip: Boolean,
        isFinesScanFlow: Boolean,
    ) = e_2(
        fragmentCreator = { registrationFragment(type, grz, applicationStatusNew, fineId, fineVehicleId, skipName, noRedirectOnSkip, isFinesScanFlow, it) },
    )

    /**
     * Forwards the eight values to RegistrationFragment.newInstance in order. grz is the only
     * String and must be non-null, while fineId and fineVehicleId may be null.
     */
    private fun registrationFragment(
        type: RegistrationActivity.FlowType,
        grz: String,
        applicationStatusNew: Boolean,
        fineId: Long?,
        fineVehicleId: Long?,
        skipName: Boolean,
        noRedirectOnSkip: Boolean,
        isFinesScanFlow: Boolean,
        factory: u_2,
    ) =
        RegistrationFragment.newInstance(type, grz, applicationStatusNew, fineId, fineVehicleId, skipName, noRedirectOnSkip, isFinesScanFlow)

    /**
     * Despite the name, this screen creates AddDlFragment, with from and promoVisible in place of
     * registrationScreen's grz and skip flags.
     */
    fun fromRegistrationScreen(
        type: RegistrationActivity.FlowType,
        from: String,
        promoVisible: Boolean,
        applicationStatusNew: Boolean,
        fineVehicleId: Long?,
        isFinesScanFlow: Boolean,
    ) = e_2(
        fragmentCreator = { fromRegistrationFragment(type, from, promoVisible, applicationStatusNew, fineVehicleId, isFinesScanFlow, it) }
    )

    /**
     * Passes the six captured values to AddDlFragment.newInstance without changing their order.
     */
    private fun fromRegistrationFragment(
        type: RegistrationActivity.FlowType,
        from: String,
        promoVisible: Boolean,
        applicationStatusNew: Boolean,
        fineVehicleId: Long?,
        isFinesScanFlow: Boolean,
        factory: u_2,
    ) =
        AddDlFragment.newInstance(type, from, promoVisible, applicationStatusNew, fineVehicleId, isFinesScanFlow)

    /**
     * fineVehicleId is a non-null Long here, unlike the nullable
     * one in the registration screens.
     */
    fun verificationScreen(
        type: RegistrationActivity.FlowType,
        isReverification: Boolean,
        fineVehicleId: Long,
        cameFromFinesActivity: Boolean,
    ) = e_2(
        fragmentCreator = { verificationFragment(type, isReverification, fineVehicleId, cameFromFinesActivity, it) },
    )

    /**
     * Forwards type, isReverification, the non-null fineVehicleId and cameFromFinesActivity in
     * that order.
     */
    private fun verificationFragment(
        type: RegistrationActivity.FlowType,
        isReverification: Boolean,
        fineVehicleId: Long,
        cameFromFinesActivity: Boolean,
        factory: u_2,
    ) =
        VerificationFragment.newInstance(type, isReverification, fineVehicleId, cameFromFinesActivity)

    // endregion

    // region Profile

    fun addOnlyStsScreen(fineVehicleId: Long) = a_2(
        intentCreator = { addOnlyStsIntent(fineVehicleId, it) }
    )

    /**
     * Maps fineVehicleId onto createIntent's transportId by name, so the vehicle id must be the
     * transport id that activity expects.
     */
    private fun addOnlyStsIntent(fineVehicleId: Long, context: Context) = AddOnlyStsActivity.createIntent(context = context, transportId = fineVehicleId)

    // endregion

    // region Documents

    fun documentScreen(title: String, type: DocumentPresenter.Type?, data: String?) = a_2(
        intentCreator = { documentIntent(title, type, data, it) }
    )

    /**
     * type and data may be null and are forwarded as is, while title is required.
     */
    private fun documentIntent(title: String, type: DocumentPresenter.Type?, data: String?, context: Context) =
        DocumentActivity.createIntent(context, title, type, data)

    // endregion

    fun promoScreen(
        needToShowIdentityVk: Boolean,
        fineId: Long?,
        uinNumber: String?,
        policyNumber: String?,
        fromAddingFlow: Boolean,
    ) = e_2(
        fragmentCreator = { promoFragment(needToShowIdentityVk, fineId, uinNumber, policyNumber, fromAddingFlow, it) }
    )

    /**
     * PromoFragment is the import alias for RenneMexWebFragment, so this newInstance call creates
     * that class with the five captured values.
     */
    private fun promoFragment(
        needToShowIdentityVk: Boolean,
        fineId: Long?,
        uinNumber: String?,
        policyNumber: String?,
        fromAddingFlow: Boolean,
        factory: u_2,
    ) =
        PromoFragment.newInstance(needToShowIdentityVk, fineId, uinNumber, policyNumber, fromAddingFlow)
}
