/*
 * Holds the display data for one policy card: texts, image, plate labels, background colour, icon
 * flags and event names, all of them nullable.
 */
package galmelor.policy2

import ru.syredex.android.feed.widget.base.WidgetText
import ru.syredex.android.feed.widget.galmelor.GalmelorPolicyItemWidget.Plate
import viewobject.CardIdentity
import viewobject.ViewObject

/**
 * As a data class, two items with equal fields compare equal, and event overrides a property
 * declared by ViewObject or CardIdentity.
 */
data class GalmelorPolicyItemVO(
    val title: WidgetText?,
    val secondTitle: WidgetText?,
    val imageTopLeft: String?,
    val plates: List<Plate>?,
    val backgroundColor: String?,
    val isShowSettingsIcon: Boolean?,
    val isShowCloseWidgetIcon: Boolean?,
    val isShowAddCarPolicyIcon: Boolean?,
    val eventCloseWidgetClicked: String?,
    val eventWidgetShown: String?,
    override val event: String?
): ViewObject, CardIdentity
