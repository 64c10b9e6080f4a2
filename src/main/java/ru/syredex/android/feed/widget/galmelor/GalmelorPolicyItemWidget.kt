package ru.syredex.android.feed.widget.galmelor

import com.squareup.moshi.Json
import ru.syredex.android.feed.adapter.items.galmelor.GalmelorPolicyItemVO
import ru.syredex.android.feed.widget.base.WidgetText
import widgetmodel.RenderableWidget

data class GalmelorPolicyItemWidget(
    @Json(name = "plates") val plates: List<Plate>? = null
) : RenderableWidget {

    override fun toVO(): GalmelorPolicyItemVO = GalmelorPolicyItemVO(plates)

    data class Plate(
        @Json(name = "number") val number: WidgetText? = null,
        @Json(name = "region") val region: WidgetText? = null,
        @Json(name = "content") val content: PlateContent? = null
    )

    data class PlateContent(
        @Json(name = "policyNumber") val policyNumber: WidgetText? = null
    )
}
