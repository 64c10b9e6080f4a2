/*
 * Moxy view contract for the auto-payment settings list: rendering rows or an error, opening
 * details and starting registration.
 */
package app.settings.autopayment;

import java.util.List;
import ru.syredex.android.autopayment.entity.AutoPayment;

import moxy.MvpView;

public interface SettingsAutoPaymentView extends MvpView {

    void showAutoPaymentDetails(AutoPayment autoPayment);

    void showAddAutoPayment();

    void showAutoPayments(List<AutoPaymentItem> items);

    void showError(String message);
}
