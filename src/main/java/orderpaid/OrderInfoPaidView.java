/*
 * Moxy view contract for a screen that displays one date string.
 */
package orderpaid;

import moxy.MvpView;

public interface OrderInfoPaidView extends MvpView {
    void showDate(String date);
}
