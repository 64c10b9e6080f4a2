/*
 * Turns each fine-related navigation call into a screen from ScreenFactory and passes it to
 * AppRouter.navigateTo. The class keeps no state beyond the router, so calls can come in any
 * order. Several methods open a screen whose factory name differs from the method name; for
 * example, openFineDetails opens mapScreen, so the factory call is what decides the destination.
 */
package app.navigation

import app.screens.ScreenFactory
import router.AppRouter
import ru.syredex.android.common.entities.Fine
import ru.syredex.android.common.ui.photo.PhotoPagerFragment
import ru.syredex.android.fines.OffenceType
import ru.syredex.android.fines.details.info.InfoPresenter
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.prepay.usecase.GetPaymentInfoUseCase
import ru.syredex.android.receipt.ReceiptActivity

internal class FinesRouterImpl(private val router: AppRouter) : ScreenNavigator.FineRouter
{
    override fun openJalbeTia(type: InfoPresenter.InfoType, uin: String?, numberDoc: String?, fine: Fine?) =
            router.navigateTo(ScreenFactory.jalbeTiaScreen(type, uin, numberDoc, fine))

    override fun openOffenceDetails(fineId: Long, type: OffenceType) =
            router.navigateTo(ScreenFactory.moveToPaidScreen(fineId, type))

    override fun openDocumentLink(title: String, url: String) =
            router.navigateTo(ScreenFactory.trustedWebScreen(title, url))

    override fun openOffenceList(fineId: Long, type: OffenceType) =
            router.navigateTo(ScreenFactory.fineDetailsScreen(fineId, type))

    override fun openFileViewer(fileId: Long, url: String, fileType: ReceiptActivity.FileType) =
            router.navigateTo(ScreenFactory.receiptScreen(fileId, url, fileType))

    override fun openFineDetails(fine: Fine) =
            router.navigateTo(ScreenFactory.mapScreen(fine))

    // Each photo is turned into its toString() text, so a null entry arrives as the string "null".
    override fun openPhotoPager(photos: List<*>, pageNumber: Int, type: PhotoPagerFragment.Type) =
            router.navigateTo(ScreenFactory.photoPagerScreen(photos.map { it.toString() }, pageNumber, type))

    // Both casts to List<Long> are unchecked. The lists reach prepayScreen without their elements
    // being checked, and a non-Long element only fails once it is read as a Long, so callers must
    // pass Long ids.
    override fun openPayment(
        fineIds: List<*>,
        orderIds: List<*>,
        paymentType: PaymentType,
        openFrom: String,
        infoResult: GetPaymentInfoUseCase.PaymentInfoResult?
    ) = router.navigateTo(ScreenFactory.prepayScreen(@Suppress("UNCHECKED_CAST") (fineIds as List<Long>), @Suppress("UNCHECKED_CAST") (orderIds as List<Long>), paymentType, openFrom, infoResult))

}
