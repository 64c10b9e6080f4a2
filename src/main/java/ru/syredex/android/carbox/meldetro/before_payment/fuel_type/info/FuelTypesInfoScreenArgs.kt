/*
 * Parcelable arguments of the station info dialog: the fuels listed with prices, the name shown as
 * brand, and the extra text shown as address.
 */
package ru.syredex.android.carbox.meldetro.before_payment.fuel_type.info

import android.os.Parcelable
import gasstation.GetGasStationInfoUseCase
import kotlinx.parcelize.Parcelize

@Parcelize
data class FuelTypesInfoScreenArgs(
    val fuels: List<GetGasStationInfoUseCase.Fuel>,
    val gasStationName: String,
    val additionalInfo: String,
) : Parcelable
