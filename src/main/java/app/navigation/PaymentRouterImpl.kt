/*
 * Turns payment, profile, settings and story navigation calls into screens, and every method ends
 * in AppRouter.navigateTo; the class holds only the router. Most screens come from ScreenFactory,
 * with the arguments passed through in order. openHibernationSettings builds a UrlScreen directly
 * instead. The screen chosen often has a different name from the method: for example, openLink
 * opens userNotificationsScreen and openReceiptScreen opens unusedAppRestrictionsScreen.
 */
package app.navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import app.card.DocumentType
import app.screens.ScreenFactory
import router.AppRouter
import screens.UrlScreen
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.network.response.FullscreenStoriesResponse
import ru.syredex.android.document.DocumentPresenter
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.prepay.entity.PaymentRecurringInfoResponse
import ru.syredex.android.profile.top.common.ProfileCommonDocumentActivity
import ru.syredex.android.uin.entity.UinInfoNumberData

class PaymentRouterImpl(private val router: AppRouter) : ScreenNavigator.MainRouter
{
    override fun openWebPage(url: String) =
            router.navigateTo(ScreenFactory.webScreen(url))

    // Goes to the success screen. openPaymentDetails below takes the same four values to the
    // pre-success screen instead.
    override fun openPaymentByUin(
        paymentData: PaymentData,
        transactionId: String,
        data: UinInfoNumberData?,
        paymentType: PaymentType?
    )
    {
        val screen = ScreenFactory.paymentSuccessScreen(paymentData, transactionId, data, paymentType)
        router.navigateTo(screen)
    }

    override fun openPaymentDetails(paymentData: PaymentData, transactionId: String, number: UinInfoNumberData?, type: PaymentType?)
    {
        val screen = ScreenFactory.paymentPreSuccessScreen(paymentData, transactionId, number, type)
        router.navigateTo(screen)
    }

    override fun openPaymentWithDetails(
        paymentData: PaymentData,
        orderTitle: String?,
        emailMobile: String?,
        declineCode: String?,
        data: UinInfoNumberData?
    )
    {
        // declineCode and orderTitle are only forwarded; this router never reads them.
        val screen = ScreenFactory.paymentErrorScreen(paymentData, orderTitle, emailMobile, declineCode, data)
        router.navigateTo(screen)
    }

    override fun openLink(url: String)
    {
        val screen = ScreenFactory.userNotificationsScreen(url)
        router.navigateTo(screen)
    }

    override fun openProfileDocument(
        type: DocumentType,
        profileId: Long?,
        card: PaymentRecurringInfoResponse.BankCard?,
        docId: Long?,
        additionalData: Bundle,
        isRkNeedUpdate: Boolean?,
        debtType: DebtType?,
        fromScreen: ProfileCommonDocumentActivity.FromScreen?
    )
    {
        val screen = ScreenFactory.profileDocumentScreen(type, profileId, card, docId, additionalData, isRkNeedUpdate, debtType, fromScreen)
        router.navigateTo(screen)
    }

    override fun openAppNotificationSettings(isShowNotification: Boolean)
    {
        val screen = ScreenFactory.systemSettingsScreen(isShowNotification)
        router.navigateTo(screen)
    }

    override fun openPrepayScreen(link: String)
    {
        val screen = ScreenFactory.externalLinkScreen(link)
        router.navigateTo(screen)
    }

    override fun openDocument(title: String, type: DocumentPresenter.Type?, source: String?)
    {
        val screen = ScreenFactory.documentScreen(title, type, source)
        router.navigateTo(screen)
    }

    // Shares fullscreenStoriesScreen with openStories. This call fills only the source and passes
    // a null response, while openStories does the reverse, so exactly one of the two is set per
    // call.
    override fun openFineDetailsScreen(source: String)
    {
        val screen = ScreenFactory.fullscreenStoriesScreen(source, null)
        router.navigateTo(screen)
    }

    override fun openTaxDetails(transferCode: String)
    {
        val screen = ScreenFactory.listScreen(transferCode)
        router.navigateTo(screen)
    }

    override fun openPhotos(requestKey: String, force: Boolean)
    {
        val screen = ScreenFactory.qrScreen(requestKey, force)
        router.navigateTo(screen)
    }

    override fun openStories(response: FullscreenStoriesResponse)
    {
        router.navigateTo(ScreenFactory.fullscreenStoriesScreen(null, response))
    }

    // This is the only screen in this class not made by ScreenFactory; the url is handed to
    // UrlScreen as is.
    override fun openHibernationSettings(url: String)
    {
        router.navigateTo(UrlScreen(url))
    }

    // clearStack is forwarded as isRegistration. The two flags go into a Bundle under the same
    // keys that RegistrationRouterImpl.openFineListScreen writes, so these keys only stay in step
    // if they change together.
    override fun openMainScreen(
        openedTag: String?,
        openNotificationSettings: Boolean,
        isFromRegistration: Boolean,
        clearStack: Boolean
    ) { router.navigateTo(
            ScreenFactory.mainScreen(openedTag, bundleOf(
                "is_from_registration" to isFromRegistration,
                "is_open_notification_settings" to openNotificationSettings
            ), isRegistration = clearStack)
        )
    }

    override fun openReceiptScreen() = router.navigateTo(ScreenFactory.unusedAppRestrictionsScreen())

    override fun openPaymentScreen(link: String, hasNativeAnimation: Boolean) =
        router.navigateTo(ScreenFactory.deepLinkWithFlagScreen(link, hasNativeAnimation))
}
