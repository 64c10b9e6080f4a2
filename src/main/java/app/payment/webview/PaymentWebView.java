/*
 * Moxy view contract for a payment web page: show it, load a URL, set a title, toggle progress,
 * show an exit dialog, return a PaymentResult.
 */
package app.payment.webview;

import moxy.MvpView;

import ru.syredex.android.carbox.meldetro.payment.webview.PaymentResult;

public interface PaymentWebView extends MvpView {

    void showWebView();

    void openUrl(String url);

    void goBackWithResult(PaymentResult result);

    void setTitle(String title);

    void showProgress(boolean visible);

    void showExitDialog(DialogParams dialog);
}
