/*
 * Payment type screen commands: show payment types and a summary, show a message, open the VelriZa
 * screen, the payment or the email form with their args, and close.
 */
package meldetro.payment.types;

import items.PaymentTypeItem;
import java.util.List;
import ru.syredex.android.carbox.meldetro.after_payment.success.email.MeldetroEmailFormArgs;
import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs;
import ru.syredex.android.carbox.meldetro.payment.sbp_banks.VelriZaScreenArgs;
import moxy.MvpView;

public interface MeldetroPaymentTypeView extends MvpView {
    void showPaymentTypes(List<PaymentTypeItem> items);
    void showSummary(String summary);
    void showMessage(String message);
    void openVelriZa(VelriZaScreenArgs args);
    void openPayment(PaymentArgs args);
    void openEmailForm(MeldetroEmailFormArgs args);
    void close();
}
