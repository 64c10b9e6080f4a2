/*
 * Holds the display values for one carousel card: two background colors, texts, button styling, an
 * optional background image and the actions. It gives the card value semantics, so two instances
 * with the same fields compare and hash equal. The event property overrides a member required by
 * one of the implemented interfaces.
 */
package app.carousel

import viewobject.CardIdentity
import viewobject.ViewObject

class CarouselItemVO(
    val background1: Int?,
    val background2: Int?,
    val title: String,
    val subtitle: String?,
    val textColor: Int?,
    val buttonText: String?,
    val buttonTextColor: Int?,
    val buttonColor: Int?,
    val backgroundImage: String?,
    val isBackgroundMultiply: Boolean?,
    val buttonAction: String?,
    val action: String,
    override val event: String?,
) : ViewObject, CardIdentity {

    /**
     * Prints every constructor property by name, in declaration order.
     */
    override fun toString(): String {
        return "CarouselItemVO(background1=$background1, background2=$background2, title=$title, subtitle=$subtitle, textColor=$textColor, buttonText=$buttonText, buttonTextColor=$buttonTextColor, buttonColor=$buttonColor, backgroundImage=$backgroundImage, isBackgroundMultiply=$isBackgroundMultiply, buttonAction=$buttonAction, action=$action, event=$event)"
    }

    /**
     * Identity short-circuits first, then all thirteen properties must match, so any change in
     * text, color, image or action makes two items unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CarouselItemVO) return false
        return background1 == other.background1 &&
            background2 == other.background2 &&
            title == other.title &&
            subtitle == other.subtitle &&
            textColor == other.textColor &&
            buttonText == other.buttonText &&
            buttonTextColor == other.buttonTextColor &&
            buttonColor == other.buttonColor &&
            backgroundImage == other.backgroundImage &&
            isBackgroundMultiply == other.isBackgroundMultiply &&
            buttonAction == other.buttonAction &&
            action == other.action &&
            event == other.event
    }

    /**
     * Folds all thirteen properties with the usual multiply-by-31 step, in the same order equals
     * checks them, so equal items always hash equal. background1 and background2 call Kotlin's
     * nullable hashCode extension, which yields 0 for null, the same as the ?: 0 used for the
     * other nullable fields.
     */
    override fun hashCode(): Int {
        var result = background1.hashCode()
        result = 31 * result + background2.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (textColor?.hashCode() ?: 0)
        result = 31 * result + (buttonText?.hashCode() ?: 0)
        result = 31 * result + (buttonTextColor?.hashCode() ?: 0)
        result = 31 * result + (buttonColor?.hashCode() ?: 0)
        result = 31 * result + (backgroundImage?.hashCode() ?: 0)
        result = 31 * result + (isBackgroundMultiply?.hashCode() ?: 0)
        result = 31 * result + (buttonAction?.hashCode() ?: 0)
        result = 31 * result + action.hashCode()
        result = 31 * result + (event?.hashCode() ?: 0)
        return result
    }
}
