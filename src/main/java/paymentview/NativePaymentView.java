package paymentview;

import javax.net.ssl.TrustManagerFactory;

import moxy.MvpView;
import ru.syredex.android.payment.entities.PaymentData;
import ru.syredex.android.payment.nativePayment.info.NativePaymentInfo;

/**
 * The native payment screen: the bank's page in a web view with the payer, the amounts and the
 * texts around it, and the result screens it opens.
 */
public interface NativePaymentView extends MvpView {

    void hidePaymentPage();

    void showLoading(boolean isLoading);

    void showNativePaymentInfo(NativePaymentInfo info);

    void runScript(String script);

    void showOwnerName(String name);

    void showFullAmount(String fullAmount, String fullPrice);

    void showInfoTexts(String beforeInfoText, String afterInfoText);

    void loadPaymentPage(String url, TrustManagerFactory trustData);

    void showError(String message, boolean isServerError);

    void openPaymentResult(PaymentData paymentData, int paymentId, String errorMessage, String errorDetails);

    void openPaymentInProgress(PaymentData paymentData, int paymentId);

    void openPaymentFinished(PaymentData paymentData, int paymentId);

    void openDocument(String url);

    void close();

    void showFallback();
}
