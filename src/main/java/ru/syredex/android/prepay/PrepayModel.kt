/*
 * Most methods return RxJava Singles that do their work only on subscription. The debt queries
 * read unpaid fines from the DAO and split them into orders and plain fines, as ids with amounts.
 * getOrders, getFines and getTaxes build display rows instead. loadTaxes asks the API for every
 * TaxSyncModel type on each call. Last-chosen methods live in preferences under a key built from
 * the gateway and debt type.
 */
package ru.syredex.android.prepay

import api.AutoPaymentApi
import api.BackendApi
import app.fines.data.FineDao
import com.squareup.moshi.Json
import coroutine.CoroutineDispatcherProvider
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.rxSingle
import managers.PreferencesManager
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.database.fine.FineEntity
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.entities.Tax
import ru.syredex.android.payment.PaymentTypesModel
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.prepay.entity.PaymentRecurringInfoResponse
import sync.FineSyncModel
import sync.TaxSyncModel
import util.result.Result2
import viewobjects.PaymentVO

/**
 * Data of the prepayment screen: debt rows from the local fines table and the taxes list, payment
 * types, screen texts, saved cards and the last payment method chosen per gateway and debt type.
 * The database is read on the IO scheduler (Room refuses the main thread).
 */
class PrepayModel(
    private val api: BackendApi,
    private val autoPaymentApi: AutoPaymentApi,
    private val preferences: PreferencesManager,
    private val database: Database,
    private val paymentTypesModel: PaymentTypesModel,
    private val fineSyncModel: FineSyncModel,
    private val taxSyncModel: TaxSyncModel,
    private val dispatchers: CoroutineDispatcherProvider,
) {

    /**
     * A getter, so the DAO is fetched from the database on each access.
     */
    private val fineDao: FineDao
        get() = database.fineDao()

    /**
     * Delegates to PaymentTypesModel, which also refreshes its stored copy and subject on success.
     */
    fun getPaymentTypes(type: DebtType, paymentType: String): Single<PaymentTypesModel.PaymentTypes> =
        paymentTypesModel.getPaymentTypes()

    /**
     * A failed request is not an error here: it yields PaymentTexts with every field null.
     */
    fun getPaymentTexts(): Single<PaymentTexts> =
        api.getPaymentTexts().onErrorReturnItem(PaymentTexts())

    /**
     * Suspends until the recurring info arrives; a failed request throws from this call, so
     * callers need to catch it.
     */
    suspend fun getRecurringCards(): List<PaymentRecurringInfoResponse.BankCard> =
        autoPaymentApi.getRecurringInfo(null, null).await().cards

    /**
     * Single.fromCallable runs the forced tax sync when subscribed. No scheduler is set, so it
     * runs on the subscribing thread.
     */
    fun syncTaxes(taxIds: List<Long>): Single<Unit> = Single.fromCallable { taxSyncModel.sync(force = true) }

    /**
     * Keeps taxes whose id is in taxIds, in API order rather than taxIds order. A non-null amount
     * replaces each row's amount and marks it partial: amount 1500 with two matching taxes gives
     * two rows of 1500. An empty typeText falls back to ordinanceNumber.
     */
    fun getTaxes(taxIds: List<Long>, amount: Long?): Single<List<PaymentVO>> =
        loadTaxes().map { taxes ->
            taxes.filter { it.id in taxIds }.map { tax ->
                PaymentVO(
                    id = tax.id,
                    type = PaymentData.DocumentType.TAX,
                    name = tax.typeText.ifEmpty { tax.ordinanceNumber },
                    amount = amount ?: tax.amount,
                    isPartial = amount != null,
                    isExpandable = tax.isPartialPaymentAvailable,
                )
            }
        }

    /**
     * Ids of unpaid taxes whose document string equals the given document's.
     */
    fun getDocumentTaxes(document: Tax.Document): Single<List<Long>> =
        loadTaxes().map { taxes ->
            taxes.filter { it.status == Tax.Status.NOT_PAID && it.document.document == document.document }.map { it.id }
        }

    /**
     * Ids of every unpaid tax across all fetched types.
     */
    fun getAllTaxes(): Single<List<Long>> =
        loadTaxes().map { taxes -> taxes.filter { it.status == Tax.Status.NOT_PAID }.map { it.id } }

    /**
     * Like syncTaxes, runs a forced fine sync on the subscribing thread.
     */
    fun syncDebts(orderIds: List<Long>, fineIds: List<Long>): Single<Unit> =
        Single.fromCallable { fineSyncModel.sync(force = true) }

    /**
     * An empty id list returns an empty list without a query; otherwise rows keep the DAO's order.
     */
    fun getOrders(orderIds: List<Long>): Single<List<PaymentVO>> =
        finesByIds(orderIds).map { fines -> fines.map { it.toPaymentVO(PaymentData.DocumentType.ORDER) } }

    fun getFines(fineIds: List<Long>): Single<List<PaymentVO>> =
        finesByIds(fineIds).map { fines -> fines.map { it.toPaymentVO(PaymentData.DocumentType.FINE) } }

    /**
     * Sums amountToPay over fines and orders together and counts them. For example, amounts 1000
     * and 2500 give (3500, 2). Ids absent from the table are missing from both numbers.
     */
    fun getDebtsTotals(fineIds: List<Long>, orderIds: List<Long>): Single<Pair<Long, Int>> =
        finesByIds(fineIds + orderIds).map { fines -> Pair(fines.sumOf { it.amountToPay }, fines.size) }

    /**
     * Takes the first list of the car's fines as a Single, runs the query on the IO scheduler, and
     * splits the result.
     */
    fun getCarDebts(carId: Long): Single<Pair<List<Debt>, List<Debt>>> =
        @Suppress("UNCHECKED_CAST")
        (fineDao.observeFinesByCarId(carId).firstOrError() as Single<List<FineEntity>>).subscribeOn(Schedulers.io()).map(::splitDebts)

    /**
     * Loads the license to get its number, then keeps unpaid fines whose driverLicense equals it.
     */
    fun getDriverLicenseDebts(dlId: Long): Single<Pair<List<Debt>, List<Debt>>> =
        database.driverLicense().entity(dlId).subscribeOn(Schedulers.io()).flatMap { dl ->
            unpaidFines().map { fines -> splitDebts(fines.filter { it.driverLicense == dl.number }) }
        }

    /**
     * Flow.first waits for the first list of INNs. List.first with a predicate then throws
     * NoSuchElementException if no INN has this id, which fails the Single.
     */
    fun getInnDebts(innId: Long): Single<Pair<List<Debt>, List<Debt>>> =
        rxSingle(dispatchers.ioDispatcher) { database.innDao().observeAll().first().first { it.id == innId } }
            .flatMap { inn -> unpaidFines().map { fines -> splitDebts(fines.filter { it.innNumber == inn.number }) } }

    /**
     * Every unpaid fine, split into orders and plain fines.
     */
    fun getAllDebts(): Single<Pair<List<Debt>, List<Debt>>> = unpaidFines().map(::splitDebts)

    /**
     * Kept per gateway and debt type, so a choice for one gateway does not overwrite another's.
     */
    fun saveLastPaymentMethod(gateway: String, debtType: DebtType, method: PrepayPresenter.PaymentMethodKind) {
        preferences.putString(lastMethodKey(gateway, debtType), method.value)
    }

    /**
     * Reads the same key; what an absent or unknown value maps to is decided by fromValue.
     */
    fun getLastPaymentMethod(gateway: String, debtType: DebtType): PrepayPresenter.PaymentMethodKind =
        PrepayPresenter.PaymentMethodKind.fromValue(preferences.getString(lastMethodKey(gateway, debtType)))

    /**
     * For example, gateway g and a debt type whose value is v give pref_last_payment_method_g_v.
     */
    private fun lastMethodKey(gateway: String, debtType: DebtType) = "pref_last_payment_method_${gateway}_${debtType.value}"

    /**
     * Requests each tax type in turn and concatenates the lists. The first failure is thrown,
     * which fails the whole Single and drops lists already fetched.
     */
    private fun loadTaxes(): Single<List<Tax>> = rxSingle(dispatchers.ioDispatcher) {
        TaxSyncModel.Type.values().flatMap { type ->
            when (val result = api.getTaxesList(type.value)) {
                is Result2.Success -> result.success.taxes
                is Result2.Failure -> throw result.failure
            }
        }
    }

    /**
     * Skips the DAO for an empty id list; otherwise the query runs on the IO scheduler.
     */
    @Suppress("UNCHECKED_CAST")
    private fun finesByIds(ids: List<Long>): Single<List<FineEntity>> =
        if (ids.isEmpty()) Single.just(emptyList()) else (fineDao.observeFinesByIds(ids) as Single<List<FineEntity>>).subscribeOn(Schedulers.io())

    /**
     * firstOrError takes only the first emission, so callers get a snapshot rather than a live
     * stream.
     */
    @Suppress("UNCHECKED_CAST")
    private fun unpaidFines(): Single<List<FineEntity>> =
        (fineDao.observeUnpaidFines().firstOrError() as Single<List<FineEntity>>).subscribeOn(Schedulers.io())

    /** Orders first, fines second. */
    private fun splitDebts(fines: List<FineEntity>): Pair<List<Debt>, List<Debt>> {
        // partition keeps the original order within each side.
        val (orders, plain) = fines.partition { it.isOrderFine }
        return Pair(orders.map { Debt(it.id, it.amountToPay) }, plain.map { Debt(it.id, it.amountToPay) })
    }

    /**
     * The name falls back from short description to full description to ordinance number; only
     * FINE rows are expandable.
     */
    private fun FineEntity.toPaymentVO(type: PaymentData.DocumentType) = PaymentVO(
        id = id,
        type = type,
        name = offenceShortDescription ?: offenceDesc ?: ordinanceNumber,
        amount = amountToPay,
        isExpandable = type == PaymentData.DocumentType.FINE,
    )

    /** Amount in kopecks. */
    data class Debt(val id: Long, val amount: Long)

    /** Server texts of the prepayment screen; a null or empty text falls back to the app's own. */
    data class PaymentTexts(
        @Json(name = "titleForFines") val titleForFines: String? = null,
        @Json(name = "titleForTaxes") val titleForTaxes: String? = null,
        @Json(name = "subtitleForFines") val subtitleForFines: String? = null,
        @Json(name = "subtitleForTaxes") val subtitleForTaxes: String? = null,
        @Json(name = "debtTitleForFines") val debtTitleForFines: String? = null,
        @Json(name = "debtTitleForTaxes") val debtTitleForTaxes: String? = null,
        @Json(name = "commissionDescription") val commissionDescription: String? = null,
    )
}
