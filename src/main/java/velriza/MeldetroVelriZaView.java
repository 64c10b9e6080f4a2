/*
 * A bank list screen that can show rows, select a bank, close or proceed.
 */
package velriza;

import java.util.List;
import ru.syredex.android.common.network.response.Bank;
import moxy.MvpView;

public interface MeldetroVelriZaView extends MvpView {
    void showBanks(List<BankListItem> banks);
    void selectBank(Bank bank);
    void close();
    void proceed();
}
