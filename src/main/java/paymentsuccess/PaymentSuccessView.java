package paymentsuccess;

import app.uin.view.FindNumberView;

/**
 * The payment success screen: the find-number screen's calls plus the rating prompt, the receipt
 * e-mail input and the links it opens.
 */
public interface PaymentSuccessView extends FindNumberView {

    void hideRating();

    void openStoreReview();

    void showRatingFeedback();

    void openAutoPayment();

    void showEmailInput(String email);

    void openWebView(String url);

    void openLink(String url);

    void openUrl(String url);

    void hideKeyboard();

    void hideEmailInput();

    void hideLoading();

    void showEmailSaved();

    void showEmailError(int messageRes);

    void openSupport(String url);

    void showRating();
}
