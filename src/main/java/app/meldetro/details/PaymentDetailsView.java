/*
 * Declares what the payment details screen can show or open; every value except the Location
 * arrives as a string. PaymentDetailsViewState implements it and queues each call for replay.
 */
package app.meldetro.details;

import ru.syredex.android.carbox.meldetro.entity.gasstation.Location;
import moxy.MvpView;

public interface PaymentDetailsView extends MvpView {
    void showIcon(String url);
    void showBrand(String brand);
    void showDate(String date);
    void showSum(String sum);
    void showFuelName(String fuelName);
    void showFuelPrice(String fuelPrice);
    void showFueled(String fueled);
    void showAddress(String address);
    void showLocation(Location location);
    void showRefundLabel();
    void showReceiptButton();
    void openReceipt(String url);
    void openSupportUrl(String url);
    void openOfferDocument();
}
