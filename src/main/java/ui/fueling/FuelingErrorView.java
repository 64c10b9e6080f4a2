/*
 * Screen contract for a fueling error: the texts to display, plus closing the screen and retrying
 * payment.
 */
package ui.fueling;

import moxy.MvpView;

public interface FuelingErrorView extends MvpView {
    void setTitle(String title);
    void setFuelInfo(String fuelName, String fuelPriceInfo);
    void setActionText(String text);
    void setErrorMessage(String message);
    void setSum(String sum);
    void closeScreen();
    void retryPayment();
}
