/*
 * Moshi model of brand names and fuels, each fuel a code and a name, with both lists empty by
 * default.
 */
package ru.syredex.android.carbox.meldetro.entity.gasstation

import com.squareup.moshi.Json

data class GasStationBrandsWithFuelsResponse(
    @Json(name = "brands")
    val brands: List<String> = emptyList(),
    @Json(name = "fuels")
    val fuels: List<Fuel> = emptyList(),
) {

    data class Fuel(
        @Json(name = "code")
        val code: String,
        @Json(name = "name")
        val name: String,
    )
}
