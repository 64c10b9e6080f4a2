/*
 * Moxy view contract for picking an SBP bank; SelectSbpBankViewState queues each of these calls
 * for the attached view.
 */
package app.paymethod.ui;

import java.util.List;
import prepay.methods.BankItem;
import ru.syredex.android.common.network.response.Bank;
import ru.syredex.android.prepay.entity.SbpPaymentData;
import moxy.MvpView;

public interface SelectSbpBankView extends MvpView {
    void showSelectedBank(Bank bank);
    void showBanks(List<BankItem> banks);
    void close();
    void navigateToPayment(SbpPaymentData paymentData, Bank bank);
}
