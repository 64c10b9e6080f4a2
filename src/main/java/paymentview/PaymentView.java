package paymentview;

import app.uin.view.FindNumberView;

/**
 * The pre-success payment screen: the find-number screen's calls plus a title and an opened page.
 */
public interface PaymentView extends FindNumberView {

    void showTitle(int titleRes);

    void showUrl(String url);
}
