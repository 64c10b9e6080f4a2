/*
 * Data for an image banner card: image URL, erid text and color, action and analytics event, plus
 * a mutable flagged mark.
 */
package app.banner

import viewobject.CardIdentity
import viewobject.ViewObject

data class BannerImageItemVO(
        val imageUrl: String?,
        val eridText: String?,
        val eridTextColor: Int?,
        val action: String,
        override val event: String?
) : ViewObject, CardIdentity {
    var flagged: Boolean = false
}
