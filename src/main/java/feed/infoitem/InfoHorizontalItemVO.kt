/*
 * Immutable display model for a horizontal info card, holding nullable colours, images, amount,
 * button styling and the actions for the card and its button.
 */
package feed.infoitem

import viewobject.CardIdentity
import viewobject.ViewObject

/**
 * Only event is overridden, so it is the one property supplied by the implemented interfaces.
 */
data class InfoHorizontalItemVO(
    val background1: Int?,
    val background2: Int?,
    val image: String?,
    val imageTopRight: String?,
    val title: String,
    val subtitle: String?,
    val amount: Long?,
    val textColor: Int?,
    val buttonText: String?,
    val buttonTextColor: Int?,
    val buttonColor: Int?,
    val buttonAction: String?,
    val action: String,
    override val event: String?
) : ViewObject, CardIdentity
