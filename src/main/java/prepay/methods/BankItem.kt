/*
 * Wraps a Bank so BankAdapter can route it to BankViewHolder.
 */
package prepay.methods

import ru.syredex.android.common.network.response.Bank

class BankItem(val bank: Bank)
