/*
 * Selected brand names and fuels (a code plus a name). Filter() has both lists empty, which
 * isEmpty reports and which the map presenter sends to clear filtering.
 */
package ru.syredex.android.carbox.meldetro.entity.filters

import com.squareup.moshi.Json

data class Filter(
    @Json(name = "brands")
    val brands: List<String> = emptyList(),
    @Json(name = "fuels")
    val fuels: List<Fuel> = emptyList(),
) {

    fun isEmpty(): Boolean = brands.isEmpty() && fuels.isEmpty()

    data class Fuel(
        @Json(name = "code")
        val code: String,
        @Json(name = "name")
        val name: String,
    )
}
