/*
 * Parcelable arguments of the fuel-type screen: station id, name and location, handed on unchanged
 * by showFuelTypes in the flow presenter.
 */
package ru.syredex.android.carbox.meldetro.before_payment.fuel_type

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.syredex.android.common.entities.location.LocationData

@Parcelize
data class FuelTypesScreenArgs(
    val gasStationId: Long,
    val gasStationName: String,
    val gasStationLocation: LocationData,
) : Parcelable
