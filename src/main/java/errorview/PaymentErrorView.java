/*
 * Moxy view contract for the payment error screen. Calls reach the view through
 * PaymentErrorViewState, which holds them while no view is attached.
 */
package errorview;

import ru.syredex.android.common.entities.DebtType;
import ru.syredex.android.uin.entity.UinInfoNumberData;
import moxy.MvpView;

public interface PaymentErrorView extends MvpView {
    void showTransactionId(String transactionId);
    void closeAndNavigate(int destinationId);
    void openUrl(String url);
    void setAmount(String amount);
    void showErrorDetails(String name, String message);
    void openRenbeLix(UinInfoNumberData numberInfo, DebtType debtType);
    void setButtonEnabled(boolean enabled);
    void scrollToEnd();
    void openUserNotifications(String url);
}
