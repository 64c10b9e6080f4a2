package ru.syredex.android.common.entities.featureconfigs

import com.squareup.moshi.Json

/**
 * With isLazy true the full config is fetched when the screen asks for it, for groupName.
 */
data class ScreenConfig(
    @Json(name = "texts") val texts: List<TextConfig>? = null,
    @Json(name = "isLazy") val isLazy: Boolean? = null,
    @Json(name = "groupName") val groupName: String? = null,
)
