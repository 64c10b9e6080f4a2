package ui.items

import ru.syredex.android.common.network.response.Bank

/**
 * Saved SBP entry wrapping a Bank; unlike the other entries, isSelected has no default.
 */
data class SavedSbpVO(var bank: Bank, override var isSelected: Boolean) : SelectableItem
