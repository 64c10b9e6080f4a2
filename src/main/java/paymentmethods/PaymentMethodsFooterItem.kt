/*
 * Selectable item carrying only its selection flag, false by default; equality compares that flag
 * alone.
 */
package paymentmethods

import ui.items.SelectableItem

data class PaymentMethodsFooterItem(override var isSelected: Boolean = false) : SelectableItem
