/*
 * Moxy view contract that the web payment screen implements; each call is routed through the
 * matching view state, which decides whether it is replayed to a recreated view.
 */
package paymentweb;

import javax.net.ssl.TrustManagerFactory;

import ru.syredex.android.payment.entities.PaymentData;
import ru.syredex.android.uin.entity.UinInfoNumberData;

import moxy.MvpView;

/**
 * The web payment screen: the bank's payment page, its loading state and the payment result.
 */
public interface PaymentView extends MvpView {

    void showMessage(int messageRes);

    void showPdfUnsupported();

    void showDownloadStarted();

    void showPaymentId(int paymentId);

    /**
     * transactionId is a boxed Integer here, so it can be null, unlike the int taken by the two
     * open methods.
     */
    void showSummary(PaymentData paymentData, Integer transactionId, String errorTitle, String errorMessage, UinInfoNumberData uinInfoNumberData);

    void openPaymentPreSuccess(PaymentData paymentData, int transactionId, UinInfoNumberData uinInfoNumberData);

    void openPaymentSuccess(PaymentData paymentData, int transactionId, UinInfoNumberData uinInfoNumberData);

    void setPaymentIcon(int iconId);

    void finishLoading();

    void setLoading(boolean isLoading);

    void setHostVerified(boolean isVerified);

    void goBack();

    void close();

    void reload();

    /**
     * The url and its TrustManagerFactory travel together in one call.
     */
    void showPaymentPage(String url, TrustManagerFactory trustData);

    void showPaymentForm();

    void showError(String errorMessage, boolean isServerError);
}
