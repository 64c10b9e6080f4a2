/*
 * Data for one horizontal info block card: title and subtitle with optional colour ints, an
 * optional icon, its action and optional event.
 */
package feed.infoitem

import androidx.annotation.ColorInt
import viewobject.CardIdentity
import viewobject.ViewObject

data class InfoHorizontalBlockItemVO(
    val title: String,
    @ColorInt val titleColor: Int?,
    val subtitle: String?,
    @ColorInt val subtitleColor: Int?,
    val icon: String?,
    val action: String,
    override val event: String?
) : ViewObject, CardIdentity
