/*
 * Loads extra data for one gas station, using the id in FuelTypesScreenArgs, and maps the backend
 * response into this use case's own types. Fuels and columns are copied field by field, so callers
 * see only Fuel and Column, both Parcelable. Additional info, the nozzle flag and the maximum
 * total price pass through unchanged.
 */
package gasstation

import android.os.Parcelable
import api.BackendApi
import io.reactivex.rxjava3.core.Single
import kotlinx.parcelize.Parcelize
import ru.syredex.android.carbox.meldetro.before_payment.fuel_type.FuelTypesScreenArgs
import ru.syredex.android.carbox.meldetro.entity.gasstation.GasStationExtraInfoResponse
import usecase.SingleUseCase

class GetGasStationInfoUseCase(
    private val api: BackendApi,
) : SingleUseCase<FuelTypesScreenArgs, GetGasStationInfoUseCase.Result>() {

    /**
     * Emits one Result per request. A failed API call passes its error through the Single, because
     * map does not touch errors.
     */
    override fun execute(params: FuelTypesScreenArgs): Single<Result> =
        api.getGasStationExtraInfo(params.gasStationId).map { it.toResult() }

    private fun GasStationExtraInfoResponse.toResult() = Result(
        fuels = fuels.map { Fuel(it.id, it.code, it.name, it.price) },
        columns = columns.map { Column(it.id, it.number, it.isLocked, it.fuelCodes) },
        additionalInfo = additionalInfo,
        isTakeNozzleBefore = isTakeNozzleBefore,
        maxTotalPrice = maxTotalPrice,
    )

    data class Result(
        val fuels: List<Fuel>,
        val columns: List<Column>,
        val additionalInfo: String?,
        val isTakeNozzleBefore: Boolean,
        val maxTotalPrice: Long,
    )

    @Parcelize
    data class Fuel(
        val id: String,
        val code: String,
        val name: String,
        val price: Long,
    ) : Parcelable

    @Parcelize
    data class Column(
        val id: Long,
        val number: Int,
        val isLocked: Boolean,
        val fuelCodes: List<String>,
    ) : Parcelable
}
