/*
 * Commands for a fueling success screen: header, checkmark, price, plate and amount, details,
 * closing.
 */
package fueling.ui;

import moxy.MvpView;

public interface FuelingSuccessView extends MvpView {
    void setHeader(String header);
    void showCheckmark();
    void setPrice(String price);
    void showPlateInfo(String plate, String amount);
    void showDetails();
    void close();
}
