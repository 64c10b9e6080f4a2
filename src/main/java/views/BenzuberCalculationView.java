/*
 * Contract for a screen that shows a title, a fuel name and price, four key labels, money and
 * liters fields that can take focus, a colored message and its visibility, and a confirm button
 * that can be enabled or disabled. It can also open payment screens, notify the parent or go back.
 */
package views;

import moxy.MvpView;
import ru.syredex.android.carbox.meldetro.after_payment.PaymentScreenArgs;
import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs;

public interface BenzuberCalculationView extends MvpView {

    void setTitle(String title);

    void showFuel(String fuelName, String price);

    void setKeyLabels(String first, String second, String third, String fourth);

    void setMoneyValue(String text);

    void setLitersValue(String text);

    void setUnitsType(int colorRes);

    void showMessage(String message, int color);

    void setMessageVisible(boolean visible);

    void setConfirmEnabled(boolean enabled);

    void focusMoneyValue();

    void focusLitersValue();

    void showPaymentScreen(PaymentScreenArgs args);

    void openPayment(PaymentArgs args);

    void notifyParent();

    void popBackStack();
}
