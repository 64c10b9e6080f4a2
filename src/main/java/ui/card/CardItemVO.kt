/*
 * Immutable view object holding what a card needs to draw itself. Colors are nullable Int values,
 * and texts and images are strings. Only title, amount and action are required.
 */
package ui.card

import viewobject.CardIdentity
import viewobject.ViewObject

/**
 * event overrides a property inherited from ViewObject or CardIdentity.
 */
data class CardItemVO(
    val background1: Int?,
    val background2: Int?,
    val iconImage: String?,
    val title: String,
    val titleColor: Int?,
    val uinText: String?,
    val uinTextColor: Int?,
    val uinBackgroundColor: Int?,
    val date: String?,
    val dateColor: Int?,
    val photoImage: String?,
    val subtitle: String?,
    val subtitleColor: Int?,
    val discountDate: String?,
    val feeText: String?,
    val amount: String,
    val amountColor: Int?,
    val buttonText: String?,
    val buttonTextColor: Int?,
    val buttonColor: Int?,
    val buttonAction: String?,
    val buttonBackgroundColor: Int?,
    override val event: String?,
    val action: String
) : ViewObject, CardIdentity
