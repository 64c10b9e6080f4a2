/*
 * Payment check screen commands: back button, title, body and fuel price text, closing the parent
 * flow, opening the payment result.
 */
package meldetro.check.view;

import moxy.MvpView;
import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs;

public interface MeldetroCheckPaymentView extends MvpView {

    void showBackButton();

    void showTitle(String title);

    void showBody(String body);

    void showFuelPrice(String fuelName, String fuelPriceInfo);

    void closeParentFlow();

    void openPaymentResult(PaymentArgs args);
}
