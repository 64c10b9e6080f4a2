/*
 * Carries no data beyond a mutable selection flag that starts false, so any two unselected
 * instances are equal.
 */
package paymentmethods

import ui.items.SelectableItem

data class PaymentMethodsHeaderItem(override var isSelected: Boolean = false) : SelectableItem
