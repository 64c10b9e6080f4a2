/*
 * Declares everything the prepayment screen can be asked to show: debts and fines, payment
 * details, summaries and receipts, saved cards and the card form, SbpPaymentData with a Bank, a
 * Play services Task, payment steps and progress, and loading, error, retry and success states.
 * The nested DefaultImpls sits ahead of the methods but works like the other helpers, reading a
 * bit mask to supply an omitted argument. setPayState takes a state type nested in
 * PrepayPresenter, which ties this view to that presenter's types.
 */
package ru.syredex.android.prepay;

import com.google.android.gms.tasks.Task;

import java.util.List;

import debt.DebtItemModel;
import debt.DebtStateModel;

import ru.syredex.android.common.entities.DebtType;
import ru.syredex.android.common.network.response.Bank;
import ru.syredex.android.payment.PaymentTypesModel;
import ru.syredex.android.payment.entities.PaymentData;
import ru.syredex.android.payment.entities.PaymentType;
import ru.syredex.android.prepay.entity.SbpPaymentData;
import ru.syredex.android.uin.entity.UinInfoNumberData;

import app.banner.FineItem;
import app.base2.BaseView;

public interface PrepayView extends BaseView {

    public abstract class DefaultImpls {
        /**
         * Bit 1 marks show as omitted and forces it to false, so
         * showAccompanimentDialog$default(view, true, 1, null) still calls
         * showAccompanimentDialog(false); a non-null handler throws before the view is reached.
         */
        public static void showAccompanimentDialog$default(PrepayView prepayView, boolean show, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showAccompanimentDialog");
            }
            if ((mask & 1) != 0) {
                show = false;
            }
            prepayView.showAccompanimentDialog(show);
        }
    }

    void hideBanner();

    void hideKeyboard();

    void hideLoading();

    void hidePaymentForm();

    void refresh();

    void setButtonEnabled(boolean enabled);

    void setCardSaveEnabled(boolean enabled);

    void setCheckboxChecked(boolean checked);

    void setLoading(boolean loading);

    void setPayState(PrepayPresenter.PaymentOptionsState paymentOptionsState);

    void setProgress(int progress);

    /**
     * The only method here with a defaulted argument; callers that omit show go through
     * DefaultImpls above.
     */
    void showAccompanimentDialog(boolean show);

    void showAccountNumber(String accountNumber);

    void showAmount(String amount);

    void showBank(SbpPaymentData sbpPaymentData, boolean flag, Bank bank);

    void showCardForm();

    void showCardNumber(String cardNumber);

    void showCards(List cards);

    void showDebts(int count, DebtItemModel debtItemModel, DebtStateModel debtStateModel, List items, DebtType debtType);

    void showDebtsList(String title, List items, List otherItems);

    void showDiscount(FineItem fineItem);

    void showDone();

    void showEmptyState();

    void showErrorText(String text, Integer textRes);

    void showFines(List fines);

    /**
     * Receives the Task object itself rather than its result, so the implementation decides how to
     * listen for its completion.
     */
    void showGooglePay(Task task);

    void showItems(List items, int position);

    void showKeyboard();

    void showLoading();

    void showPaymentDetails(PaymentData paymentData, String text, Integer value, UinInfoNumberData uinInfoNumberData, boolean flag);

    void showPaymentInfo(PaymentData paymentData, UinInfoNumberData uinInfoNumberData);

    void showPaymentSteps(List steps, int current, int total);

    void showPaymentSummary(PaymentData paymentData, UinInfoNumberData uinInfoNumberData);

    void showPaymentType(PaymentType paymentType, PaymentTypesModel.PaymentTypes paymentTypes);

    void showPhone(String phone);

    void showProgressText(int textRes);

    void showReceipt(PaymentData paymentData, UinInfoNumberData uinInfoNumberData);

    void showResult(Object result);

    void showRetry();

    void showSbpPayment(SbpPaymentData sbpPaymentData);

    void showSelectedItem(int position);

    void showSuccess();

    void showUin(UinInfoNumberData uinInfoNumberData);
}
