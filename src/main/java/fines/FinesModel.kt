package fines

import android.content.Context
import api.BackendApi
import finesdata.FinesData
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx3.rxSingle
import managers.PreferencesManager
import preloaddata.PreloadItems
import ru.syredex.android.R
import ru.syredex.android.common.database.Database
import ru.syredex.android.fines.pager.FineTabItem
import util.result.Result2

class FinesModel(
    private val context: Context,
    private val api: BackendApi,
    private val database: Database,
    private val preferences: PreferencesManager,
) {

    private val fineDao = database.fineDao()

    /**
     * Set by [getFineTabItems] once every vehicle and driver licence has its fines loaded.
     */
    @Volatile
    private var dataLoaded = false

    fun preloadItems(): Single<PreloadItems> = rxSingle {
        when (val result = api.getPreload(PRELOAD_TYPE_FINES)) {
            is Result2.Success -> with(result.success) {
                PreloadItems(
                    finesUnderDiscount = finesUnderDiscount,
                    finesOrderedIds = finesOrdered,
                    eventsUndeOrder = eventsUnderOrder,
                    eventsOrdered = eventsOrdered,
                )
            }
            is Result2.Failure -> throw result.failure
        }
    }

    /**
     * Fines still to pay from the local table: those attached to an order go to orders, fines found
     * by documents other than STS or driver licence (by INN) go to the additional lists.
     */
    fun getFinesData(): Single<FinesData> = rxSingle {
        val unpaid = fineDao.getFines().filter { !it.closedByUser && !it.deletedByUser && it.amountToPay > 0 }
        val (additional, own) = unpaid.partition { it.stsId == null && it.driverLicenseId == null && it.innId != null }
        FinesData(
            fines = own.filter { !it.isOrderFine }.map { FinesData.Charge(it.id, it.amountToPay) },
            additionalFines = additional.filter { !it.isOrderFine }.map { FinesData.Charge(it.id, it.amountToPay) },
            orders = own.filter { it.isOrderFine }.map { FinesData.Charge(it.id, it.amountToPay) },
            additionalOrders = additional.filter { it.isOrderFine }.map { FinesData.Charge(it.id, it.amountToPay) },
        )
    }

    /**
     * The ALL tab first, then one tab per vehicle, driver licence and INN, in the stored order. Calls read one after
     * another, so the tabs of a later call never reach the view before those of an earlier one.
     */
    fun getFineTabItems(): Single<List<FineTabItem>> = Single.fromCallable { readFineTabItems().blockingGet() }
        .subscribeOn(Schedulers.single())

    private fun readFineTabItems(): Single<List<FineTabItem>> = Single.zip(
        database.transportDao().observeAll().firstOrError(),
        database.driverLicense().observeAll().firstOrError(),
        rxSingle { database.innDao().observeAll().first() },
    ) { transports, licences, inns ->
        dataLoaded = transports.all { it.isFinesLoaded } && licences.all { it.isFinesLoaded }
        val tabs = mutableListOf(FineTabItem(FineTabItem.Type.ALL.value, FineTabItem.Type.ALL, context.getString(R.string.fines_tab_all)))
        transports.forEach { transport ->
            val plate = listOfNotNull(transport.plateNumber, transport.plateRegion).joinToString("")
            val title = transport.customName.ifEmpty { plate }
            tabs += FineTabItem(transport.id, FineTabItem.Type.CAR, title, transport.id, tabs.size, transport.finesCount.toLong())
        }
        licences.forEach { licence ->
            tabs += FineTabItem(licence.id, FineTabItem.Type.DL, licence.number, licence.id, tabs.size)
        }
        inns.forEach { inn ->
            tabs += FineTabItem(inn.id, FineTabItem.Type.INN, inn.number, inn.id, tabs.size)
        }
        tabs
    }

    fun isDataLoaded(): Boolean = dataLoaded

    /**
     * True, asking for a fines sync, when first observed and each time the set of vehicles or driver
     * licences changes afterwards.
     */
    fun observeFlag(): Observable<Boolean> =
        Flowable.combineLatest(
            database.transportDao().observeAll(),
            database.driverLicense().observeAll(),
        ) { transports, licences -> transports.map { it.id } to licences.map { it.id } }
            .distinctUntilChanged()
            .toObservable()
            .map { true }

    fun observeCount(): Observable<Int> =
        (fineDao.observeUnpaidFines() as Flowable<*>).map { (it as List<*>).size }.toObservable()

    /**
     * The stored value of [key] each time it changes.
     */
    fun observeByKey(key: String): Observable<String> = preferences.observe(key).map { preferences.getString(it) }

    private companion object {
        const val PRELOAD_TYPE_FINES = "fines"
    }
}
