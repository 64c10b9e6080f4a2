/*
 * Declares view actions for app rating, receipts, support, web dialogs, the keyboard and error
 * dialogs, adding to FindNumberView; DebtViewState turns each call into a queued command.
 */
package app.debt.view;

import app.uin.view.FindNumberView;

public interface PaymentSuccessView extends FindNumberView {

    void openSupportScreen(String str);

    void openGooglePlay();

    void openWebDialog(String str);

    void showAppRate();

    void hideAppRate();

    void showSadRateImage();

    void hideKeyboard();

    void showAutoPayment();

    void hideDialog();

    void showSendingReceiptDialog(String str);

    void showDialogError(Integer errorCode);

    void showReceiptInfo();
}
