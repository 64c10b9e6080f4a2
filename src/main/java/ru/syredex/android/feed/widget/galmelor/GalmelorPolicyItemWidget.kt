/*
 * Policy widget that Moshi fills from the keys named in its @Json annotations, with every field
 * optional. A widget holds titles, flags, events and a list of Plate entries. Each Plate may carry
 * a PlateContent, which may list PolicyOffer entries and a button. Unlike BannerItemWidget or
 * CardItemWidget, toVO hands the WidgetText and Plate objects themselves to GalmelorPolicyItemVO
 * instead of splitting them into text and parsed color.
 */
package ru.syredex.android.feed.widget.galmelor

import com.squareup.moshi.Json
import galmelor.policy2.GalmelorPolicyItemVO
import ru.syredex.android.feed.widget.base.WidgetButton
import ru.syredex.android.feed.widget.base.WidgetText
import widgetmodel.RenderableWidget

data class GalmelorPolicyItemWidget(
    @Json(name = "title") val title: WidgetText? = null,
    @Json(name = "secondTitle") val secondTitle: WidgetText? = null,
    @Json(name = "imageTopLeft") val imageTopLeft: String? = null,
    @Json(name = "plates") val plates: List<Plate>? = null,
    @Json(name = "backgroundColor") val backgroundColor: String? = null,
    @Json(name = "isShowSettingsIcon") val isShowSettingsIcon: Boolean? = null,
    @Json(name = "isShowCloseWidgetIcon") val isShowCloseWidgetIcon: Boolean? = null,
    @Json(name = "isShowAddCarPolicyIcon") val isShowAddCarPolicyIcon: Boolean? = null,
    @Json(name = "eventCloseWidgetClicked") val eventCloseWidgetClicked: String? = null,
    @Json(name = "eventWidgetShown") val eventWidgetShown: String? = null,
    @Json(name = "event") val event: String? = null
) : RenderableWidget {

    /**
     * Arguments pass through unchanged and in declaration order, so backgroundColor stays an
     * unparsed string and a null plates list stays null.
     */
    override fun toVO(): GalmelorPolicyItemVO = GalmelorPolicyItemVO(
        title, secondTitle, imageTopLeft, plates, backgroundColor, isShowSettingsIcon, isShowCloseWidgetIcon,
        isShowAddCarPolicyIcon, eventCloseWidgetClicked, eventWidgetShown, event
    )

    /**
     * All fields default to null, so a plate read from the data may lack any of them.
     */
    data class Plate(
        @Json(name = "number") val number: WidgetText? = null,
        @Json(name = "region") val region: WidgetText? = null,
        @Json(name = "content") val content: PlateContent? = null,
        @Json(name = "action") val action: String? = null
    )

    /**
     * isShowPolicyInfo is a nullable Boolean, so a missing key reads as null rather than false.
     */
    data class PlateContent(
        @Json(name = "policyNumber") val policyNumber: WidgetText? = null,
        @Json(name = "platesComment") val platesComment: WidgetText? = null,
        @Json(name = "isShowPolicyInfo") val isShowPolicyInfo: Boolean? = null,
        @Json(name = "policyNumberComment") val policyNumberComment: WidgetText? = null,
        @Json(name = "policyNumberEvent") val policyNumberEvent: String? = null,
        @Json(name = "infoTitle") val infoTitle: WidgetText? = null,
        @Json(name = "infoText") val infoText: WidgetText? = null,
        @Json(name = "infoImage") val infoImage: String? = null,
        @Json(name = "bigImage") val bigImage: String? = null,
        @Json(name = "offers") val offers: List<PolicyOffer>? = null,
        @Json(name = "button") val button: WidgetButton? = null
    )

    /**
     * colorName is the one field here that is never null: it defaults to an empty string when its
     * key is absent.
     */
    data class PolicyOffer(
        @Json(name = "logoUrl") val logoUrl: String? = null,
        @Json(name = "iconUrl") val iconUrl: String? = null,
        @Json(name = "title") val title: String? = null,
        @Json(name = "buttonText") val buttonText: String? = null,
        @Json(name = "link") val link: String? = null,
        @Json(name = "colorName") val colorName: String = ""
    )
}
