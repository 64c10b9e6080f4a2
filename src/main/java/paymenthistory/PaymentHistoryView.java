/*
 * Moxy view contract for a payment list: loading flag, untyped list items, empty and error states
 * each with show and hide, and opening one payment.
 */
package paymenthistory;

import java.util.List;
import ru.syredex.android.carbox.meldetro.payment.history.adapter.PaymentHistoryItemVO;
import moxy.MvpView;

public interface PaymentHistoryView extends MvpView {
    void showLoading(boolean show);
    void showPayments(List<Object> payments);
    void showEmptyState();
    void hideEmptyState();
    void showError();
    void hideError();
    void openPaymentDetails(PaymentHistoryItemVO item);
}
