/*
 * Declares the flow's screen-level calls. These are navigation to screens by their args, opening
 * card payment or another app, refreshes, dialogs, hiding progress and closing.
 * MeldetroFlowViewState implements it and queues each call before passing it to attached views.
 */
package app.meldetro.flow;

import moxy.MvpView;
import ru.syredex.android.carbox.meldetro.after_payment.cancel.FuelingCancelScreenArgs;
import ru.syredex.android.carbox.meldetro.after_payment.error.FuelingErrorScreenArgs;
import ru.syredex.android.carbox.meldetro.before_payment.fuel_type.FuelTypesScreenArgs;
import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs;
import ru.syredex.android.carbox.meldetro.payment.webview.MeldetroPaymentCardArgs;

public interface MeldetroFlowView extends MvpView {

    void showFuelTypes(FuelTypesScreenArgs args);

    void showPaymentPage(PaymentArgs args);

    void showPaymentCheck(PaymentArgs args);

    void showPaymentResult(PaymentArgs args);

    void showFuelingProcess(PaymentArgs args);

    void showFuelingCancel(FuelingCancelScreenArgs args);

    void showFuelingError(FuelingErrorScreenArgs args);

    void openCardPayment(MeldetroPaymentCardArgs args);

    /**
     * Takes a url and a package name in one call; MeldetroFlowViewState forwards both unchanged
     * and in this order.
     */
    void openExternalApp(String url, String packageName);

    void refreshFuelTypes();

    void refreshPaymentScreen();

    void clearPaymentBackStack();

    void showErrorDialog();

    void showConfirmDialog();

    void hideProgress();

    void close();
}
