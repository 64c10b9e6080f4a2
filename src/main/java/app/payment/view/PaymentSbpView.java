/*
 * View contract the presenter drives to open pre-success, success or error screens, to exit, or to
 * report a payment cancellation by an int status.
 */
package app.payment.view;

import app.base2.BaseView;

import ru.syredex.android.payment.entities.PaymentData;
import ru.syredex.android.uin.entity.UinInfoNumberData;

public interface PaymentSbpView extends BaseView {
    void openPreSuccessScreen(PaymentData data, String message, UinInfoNumberData uin);

    void openSuccessScreen(PaymentData data, String message, UinInfoNumberData uin);

    void openErrorScreen(PaymentData data, String message, String backHeader, String backButton, UinInfoNumberData uin);

    void exit();

    void notifyCancelPayment(int status);
}
