/*
 * Response body with an optional customPopup; an absent or null key leaves it null.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.syredex.android.main.popup.item.CustomPopup

@JsonClass(generateAdapter = true)
data class CustomPopupResponse(
    @Json(name = "customPopup")
    val customPopup: CustomPopup? = null,
)
