package finesmodel

import fines.FinesModel
import io.reactivex.rxjava3.core.Single
import ru.syredex.android.common.database.Database
import ru.syredex.android.fines.pager.FineTabItem

/** Data one fines list tab needs besides the fines: the tab list and whether to ask for a vehicle's documents. */
class FinesListModel(
    private val finesModel: FinesModel,
    private val database: Database,
) {

    fun getTabs(): Single<List<FineTabItem>> = finesModel.getFineTabItems()

    /**
     * Visible when a vehicle of the tab (any vehicle on the ALL tab) has no plate number yet;
     * [RequestInfo.transportId] is that vehicle.
     */
    fun getRequestInfo(tab: FineTabItem): Single<RequestInfo> =
        database.transportDao().observeAll().firstOrError().map { transports ->
            val transport = transports.firstOrNull { transport ->
                transport.plateNumber.isNullOrBlank() && when (tab.type) {
                    FineTabItem.Type.ALL -> true
                    FineTabItem.Type.CAR -> transport.id == tab.id
                    else -> false
                }
            }
            RequestInfo(transport != null, transport?.id ?: 0L)
        }

    data class RequestInfo(val isVisible: Boolean, val transportId: Long)
}
