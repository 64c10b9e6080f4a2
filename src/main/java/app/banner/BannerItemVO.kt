/*
 * Carries one banner's display data: texts, colors, an optional background image and action
 * strings, with most fields nullable so that absent values can be skipped when the banner is
 * drawn.
 */
package app.banner

import viewobject.CardIdentity
import viewobject.ViewObject

data class BannerItemVO(
    val background1: Int?,
    val background2: Int?,
    val title: String,
    val subtitle: String?,
    val textColor: Int?,
    val closeColor: Int?,
    val mainButtonText: String?,
    val mainButtonTextColor: Int?,
    val mainButtonColor: Int?,
    val secondaryButtonText: String?,
    val secondaryButtonTextColor: Int?,
    val secondaryButtonColor: Int?,
    val eridText: String?,
    val eridTextColor: Int?,
    val backgroundImage: String?,
    val isBackgroundMultiply: Boolean?,
    val mainButtonAction: String?,
    val secondaryButtonAction: String?,
    val action: String,
    override val event: String?
) : ViewObject, CardIdentity {
    /**
     * Declared in the class body, so equals, hashCode and copy leave it out, and it can change
     * without altering the item's identity.
     */
    var isShown = false
}
