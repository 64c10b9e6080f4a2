/*
 * Screen before payment: set up its views, show calculation details, go back, close the parent
 * screen.
 */
package meldetro.paymentinfo;

import ru.syredex.android.carbox.meldetro.before_payment.CalculationScreenArgs;

import moxy.MvpView;

public interface BeforePaymentView extends MvpView {

    void setupViews();

    void showDetails(CalculationScreenArgs args);

    void navigateBack();

    void closeParentScreen();
}
