/*
 * Screen commands the payment presenter issues: a cancel result, dialogs, going back, progress,
 * and the error, pre-success and success screens, each of which takes the payment data,
 * transaction id and UIN data.
 */
package sbpview;

import android.os.Bundle;
import ru.syredex.android.payment.entities.PaymentData;
import ru.syredex.android.uin.entity.UinInfoNumberData;
import moxy.MvpView;

public interface PaymentSbpView extends MvpView {
    void sendCancelResult(int paymentId);
    void showPayloadDialog(Bundle payload);
    void goBack();
    void showConfirmDialog();
    void showProgress();
    void showErrorScreen(PaymentData paymentData, String transactionId, String errorCode, String errorMessage, UinInfoNumberData data);
    void showPreSuccessScreen(PaymentData paymentData, String transactionId, UinInfoNumberData data);
    void showSuccessScreen(PaymentData paymentData, String transactionId, UinInfoNumberData data);
}
