/*
 * Parcelable arguments of the column screen: the station id, its list of columns, the chosen fuel,
 * the fueling type and maxTotalPrice, all read by the column screen's presenter.
 */
package ru.syredex.android.carbox.meldetro.before_payment.column

import android.os.Parcelable
import gasstation.GetGasStationInfoUseCase
import kotlinx.parcelize.Parcelize
import ru.syredex.android.carbox.meldetro.after_payment.info.FuelingType

@Parcelize
data class GasStationColumnScreenArgs(
    val stationId: Long,
    val columns: List<GetGasStationInfoUseCase.Column>,
    val fuel: GetGasStationInfoUseCase.Fuel,
    val fuelingType: FuelingType,
    val maxTotalPrice: Long,
) : Parcelable
