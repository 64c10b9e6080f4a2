/*
 * Wraps one Bank as a row of the list passed to showBanks.
 */
package velriza

import ru.syredex.android.common.network.response.Bank

data class BankListItem(val bank: Bank)
