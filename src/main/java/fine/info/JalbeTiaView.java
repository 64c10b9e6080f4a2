/*
 * Declares what a presenter can ask of a fine screen: fill it, show progress or errors, set up pay
 * buttons and start a payment, all queued by PartialJalbeTiaViewState.
 */
package fine.info;

import moxy.MvpView;

import ru.syredex.android.common.entities.Fine;
import ru.syredex.android.payment.PaymentTypesModel;
import ru.syredex.android.payment.entities.PaymentType;

public interface JalbeTiaView extends MvpView {
    void fillFine(Fine fine);
    void showPayButtonError(int messageId);
    void payment(long fineId, String email, PaymentType paymentType);
    void showError(String message, Integer errorCode, boolean reloadEnabled);
    void showProgress();
    void initPayButtons(PaymentTypesModel.PaymentTypes paymentTypes, boolean isFineAbroad, long debtId);
}
