package fines

import api.BackendApi
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import preloaddata.PreloadItems
import util.result.Result2

class FinesModel(private val api: BackendApi) {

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

    private companion object {
        const val PRELOAD_TYPE_FINES = "fines"
    }
}
