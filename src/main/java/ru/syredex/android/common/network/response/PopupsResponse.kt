/*
 * Response body holding the list of screen popups, which defaults to an empty list in the
 * constructor.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import ru.syredex.android.main.popup.v2.item.core.ScreenPopup

data class PopupsResponse(
    @Json(name = "popups") val popups: List<ScreenPopup> = emptyList()
)
