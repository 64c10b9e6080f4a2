/*
 * Moshi model of a brand's model list, read from its JSON "models" array.
 */
package ru.syredex.android.profile.transport.sts.model.entities

import com.squareup.moshi.Json

data class ModelResponse(
    @Json(name = "models") val models: List<CarModel> = emptyList(),
)
