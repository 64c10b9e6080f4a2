/*
 * Combines four database streams into one snapshot of fines and documents, and for each snapshot
 * keeps the fines of the requested tab, sorts them into FinesData sections and asks the backend
 * for a context offer, emitting one Result per snapshot. concatMapSingle runs these suspend steps
 * one snapshot at a time in order, so a slow offer request delays later results instead of
 * reordering them.
 */
package fineslist

import api.BackendApi
import dl.DlEntity
import finesdata.FinesData
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx3.rxSingle
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.database.fine.FineEntity
import ru.syredex.android.common.entities.ContextOffer
import ru.syredex.android.fines.pager.FineTabItem
import sts.StsEntity
import storage.TransportItem
import usecase.ObservableUseCase
import util.result.Result2

/**
 * The stored fines and orders of one tab, grouped into the fines list's sections, with the first
 * context offer of the fines screen (none when the request fails); again each time the stored
 * fines or documents change.
 */
class SubscribeFinesOrdersOffersUseCase(
    private val database: Database,
    private val api: BackendApi,
) : ObservableUseCase<FineTabItem, SubscribeFinesOrdersOffersUseCase.Result>() {

    /**
     * combineLatest waits until each of the four sources has emitted once, then builds a new
     * Documents snapshot whenever any one of them changes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun execute(params: FineTabItem): Observable<Result> =
        Flowable.combineLatest(
            database.fineDao().observeFines() as Flowable<List<FineEntity>>,
            database.transportDao().observeAll(),
            database.stsDao().getAll(),
            database.driverLicense().observeAll(),
        ) { fines, transports, sts, licences -> Documents(fines, transports, sts, licences) }
            .toObservable()
            .concatMapSingle { documents -> rxSingle { result(params, documents) } }

    /**
     * INNs are read once per snapshot with first(), so an INN change alone does not emit a new
     * Result. documentsCount adds transports, licences and INNs; STS records are not counted.
     */
    private suspend fun result(params: FineTabItem, documents: Documents): Result {
        val charges = documents.fines.filter { !it.deletedByUser && it.belongsTo(params, documents) }
        val inns = database.innDao().observeAll().first()
        val finesData = group(charges)
        return Result(
            finesData = finesData,
            documentsCount = documents.transports.size + documents.licences.size + inns.size,
            isPaymentAvailable = finesData.hasPayable,
            isCollapsed = false,
            contextOffer = loadContextOffer(),
        )
    }

    /**
     * A failed request gives null instead of an error, so the Result is still emitted, just
     * without an offer.
     */
    private suspend fun loadContextOffer(): ContextOffer? =
        when (val result = api.getContextOffers(APP_SCREEN_FINES)) {
            is Result2.Success -> result.success.contextOffers.firstOrNull()
            is Result2.Failure -> null
        }

    /** Fines are stored with the numbers of their STS and licence: a car tab shows those of its STS. */
    private fun FineEntity.belongsTo(tab: FineTabItem, documents: Documents): Boolean = when (tab.type) {
        FineTabItem.Type.ALL -> true
        // A fine with no stsNumber never matches a car tab; otherwise it matches when any STS of
        // the tab's transport has that same number.
        FineTabItem.Type.CAR -> stsNumber != null && documents.sts.any { it.transportId == tab.ownerId && it.number == stsNumber }
        // Matches by licence id equal to the tab owner and licence number equal to the fine's
        // driverLicense; a fine without a licence number never matches.
        FineTabItem.Type.DL -> driverLicense != null && documents.licences.any { it.id == tab.ownerId && it.number == driverLicense }
        // An INN tab compares the fine's innId with the owner id directly, with no document
        // lookup.
        FineTabItem.Type.INN -> innId == tab.ownerId
    }

    private class Documents(
        val fines: List<FineEntity>,
        val transports: List<TransportItem>,
        val sts: List<StsEntity>,
        val licences: List<DlEntity>,
    )

    /**
     * Fines and orders are split by isOrderFine, but every status set is built from ids over both;
     * each section is then picked by id from the fines or orders list.
     */
    private fun group(entities: List<FineEntity>): FinesData {
        val (orderEntities, fineEntities) = entities.partition { it.isOrderFine }
        val fines = fineEntities.map { it.toCharge() }
        val orders = orderEntities.map { it.toCharge() }
        fun List<FineEntity>.ids(predicate: (FineEntity) -> Boolean) = filter(predicate).map { it.id }.toSet()
        fun List<FinesData.Charge>.with(ids: Set<Long>) = filter { it.id in ids }

        val paid = entities.ids { it.fineStatus == STATUS_PAID || it.paidAnotherWhere || it.closedByUser }
        /**
         * Status sets may overlap: a fine with status canceled and paidAnotherWhere true is in
         * both paid and canceled, so it lands in paidFines and in canceledFines.
         */
        val canceled = entities.ids { it.fineStatus == STATUS_CANCELED }
        val bailiff = entities.ids { it.fineStatus == STATUS_BAILIFF }
        /**
         * Open means none of paid, canceled or bailiff and a positive amountToPay; a fine owing 0
         * is never open, so it is neither processing nor payable.
         */
        val open = entities.ids { it.id !in paid && it.id !in canceled && it.id !in bailiff && it.amountToPay > 0 }
        /**
         * An empty progress list never counts as processing; at least one step that is not done is
         * needed.
         */
        val processing = entities.ids { it.id in open && it.progress.isNotEmpty() && it.progress.any { step -> !step.isDone } }
        /**
         * Payable and processing are disjoint, and together they are exactly the open set.
         */
        val payable = open - processing
        /**
         * Commercial means payable and tied to an INN only, with neither an STS id nor a licence
         * id.
         */
        val commercial = entities.ids { it.id in payable && it.stsId == null && it.driverLicenseId == null && it.innId != null }
        val discount = entities.ids { it.id in payable && it.id !in commercial && it.discountInfo != null && !it.isOverdue }
        /**
         * Payable splits into three disjoint sets: with payable {1, 2, 3}, commercial {2} and
         * discount {3}, unpaid is {1}. A discounted fine that is overdue falls into unpaid.
         */
        val unpaid = payable - commercial - discount
        /**
         * The paid count and total cover fines and orders alike; the total sums amountToPay, so a
         * paid charge whose amountToPay is 0 adds nothing to it.
         */
        val paidCharges = fines.with(paid) + orders.with(paid)

        /**
         * The additional and transferred lists, and the unpaid, discount, commercial and canceled
         * lists for orders, are not set here and keep their empty defaults.
         */
        return FinesData(
            fines = fines,
            orders = orders,
            payableFines = fines.with(payable),
            payableOrders = orders.with(payable),
            processingFines = fines.with(processing),
            processingOrders = orders.with(processing),
            unpaidFines = fines.with(unpaid),
            discountFines = fines.with(discount),
            commercialFines = fines.with(commercial),
            canceledFines = fines.with(canceled),
            bailiffFines = fines.with(bailiff),
            bailiffOrders = orders.with(bailiff),
            paidFines = fines.with(paid),
            paidOrders = orders.with(paid),
            offerData = FinesData.OfferData(paidCharges.size, paidCharges.sumOf { it.amount }),
        )
    }

    /**
     * isPayable only reflects a positive amount, not the status sets in group; discountUntil is
     * not set and stays null.
     */
    private fun FineEntity.toCharge() = FinesData.Charge(
        id = id,
        amount = amountToPay,
        isPayable = amountToPay > 0,
        createdAt = creationDate,
        modifiedAt = statementDate,
        title = offenceShortDescription ?: offenceDesc,
        number = ordinanceNumber,
        vehiclePlate = vehiclePlate,
    )

    /**
     * result() always sets isCollapsed to false, and isPaymentAvailable there is the same as
     * finesData.hasPayable.
     */
    data class Result(
        val finesData: FinesData,
        val documentsCount: Int,
        val isPaymentAvailable: Boolean,
        val isCollapsed: Boolean,
        val contextOffer: ContextOffer?,
    )

    /**
     * fineStatus is compared with these strings exactly, so any other status counts as none of
     * paid, canceled or bailiff.
     */
    private companion object {
        const val APP_SCREEN_FINES = "fines"
        const val STATUS_PAID = "paid"
        const val STATUS_CANCELED = "canceled"
        const val STATUS_BAILIFF = "fssp"
    }
}
