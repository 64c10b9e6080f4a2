/*
 * Maps document and tax navigation calls to ScreenFactory screens and pushes each one with
 * AppRouter.navigateTo, holding no state besides the router. openOffenceDocs builds the same
 * fineDetailsScreen as FinesRouterImpl.openOffenceList.
 */
package app.navigation

import app.screens.ScreenFactory
import router.AppRouter
import ru.syredex.android.fines.OffenceType
import ru.syredex.android.fines.pager.FineTabItem
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.taxes.add.TaxDocType

internal class MainRouterImpl(private val router: AppRouter) : ScreenNavigator.DocumentRouter
{
    override fun openTaxDocsWeb(url: String) =
            router.navigateTo(ScreenFactory.fullscreenWebScreen(url))

    override fun openTaxDocsPage(deeplinkUrl: String) =
            router.navigateTo(ScreenFactory.deepLinkScreen(deeplinkUrl))

    override fun openTaxDocsOverview() =
            router.navigateTo(ScreenFactory.renbeLixScreen())

    override fun openAddingTaxDocs(taxDocType: TaxDocType?) =
            router.navigateTo(ScreenFactory.taxDocsScreen(taxDocType))

    override fun openOffenceDocs(fineId: Long, type: OffenceType) =
            router.navigateTo(ScreenFactory.fineDetailsScreen(fineId, type))

    override fun openFineDocs(offenceId: Long) =
            router.navigateTo(ScreenFactory.addOnlyStsScreen(offenceId))

    // As in FinesRouterImpl.openPayment, both id lists are cast to List<Long> without their
    // elements being checked, so callers must supply Long ids. The tab type and fineId go on
    // unchanged to prepayTabScreen.
    override fun openPaymentDocs(
        fineIds: List<*>,
        orderIds: List<*>,
        paymentType: PaymentType,
        type: FineTabItem.Type,
        fineId: Long,
        openFrom: String
    ) = router.navigateTo(ScreenFactory.prepayTabScreen(@Suppress("UNCHECKED_CAST") (fineIds as List<Long>), @Suppress("UNCHECKED_CAST") (orderIds as List<Long>), paymentType, type, fineId, openFrom))
}
