/*
 * Moxy view for a payment screen: loading, and pre-success, success and error screens built from
 * PaymentData, a transaction id and UinInfoNumberData. It also covers an error dialog from a
 * Bundle, closing, and a cancellation notice by payment id.
 */
package googlepayview;

import android.os.Bundle;
import ru.syredex.android.payment.entities.PaymentData;
import ru.syredex.android.uin.entity.UinInfoNumberData;
import moxy.MvpView;

public interface PaymentGoogleView extends MvpView {
    void showLoading();
    void hideLoading();
    void openPreSuccess(PaymentData paymentData, String transactionId, UinInfoNumberData numberInfo);
    void openPaymentSuccess(PaymentData paymentData, String transactionId, UinInfoNumberData numberInfo);
    void openPaymentError(PaymentData paymentData, String transactionId, String errorName, String errorMessage, UinInfoNumberData numberInfo);
    void showErrorDialog(Bundle payload);
    void closeScreen();
    void notifyPaymentCancelled(int paymentId);
}
