/*
 * Lists the payment screen's display operations; amounts arrive as preformatted strings, except
 * the long prepay amount.
 */
package app.payment3;

import moxy.MvpView;

public interface PaymentView extends MvpView {
    void showSuggestedParts(String part1, String part2, String part3);

    void openPartialPrepay(long prepayAmount);

    void setAmount(String amount);

    void setAmountHint(String hint);

    void showInputAmountError(String message);

    void setRemainderAmount(String amount);
}
