/*
 * Moxy view calls to bind payment arguments, enable continuing and close the screen.
 */
package ui.afterpayment;

import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs;
import moxy.MvpView;

public interface AfterPaymentInfoView extends MvpView {
    void bindArgs(PaymentArgs args);
    void enableContinue();
    void close();
}
