/*
 * Declares the view calls for this onboarding screen: load and show a page, toggle progress, show
 * a message, open payment, close.
 */
package app.meldetro.webview;

import moxy.MvpView;
import ru.syredex.android.carbox.meldetro.payment.webview.MeldetroPaymentCardArgs;

public interface AddBankCardOnboardingView extends MvpView {

    void loadUrl(String url);

    void showWebView();

    void setProgressVisible(boolean visible);

    void showMessage(String message);

    void openPaymentWebView(MeldetroPaymentCardArgs args);

    void close();
}
