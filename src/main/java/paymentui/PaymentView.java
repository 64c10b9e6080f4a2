/*
 * Declares the calls a payment presenter makes on its screen: loading a URL, showing errors or
 * progress, opening a bank chooser for SBP data, starting a payment, hiding the keyboard and
 * leaving.
 */
package paymentui;

import moxy.MvpView;

import ru.syredex.android.payment.entities.PaymentData;
import ru.syredex.android.prepay.entity.SbpPaymentData;
import ru.syredex.android.uin.entity.UinInfoNumberData;

public interface PaymentView extends MvpView
{
    void loadUrl(String url);
    void showError(String errorText);
    void exit();

    void backPressed();
    void openBankChooser(SbpPaymentData sbpPaymentData);
    void hideKeyboard();
    void showProgress(boolean visible);
    void startPayment(PaymentData paymentData, UinInfoNumberData uinInfoNumberData);
}
