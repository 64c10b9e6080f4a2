/*
 * Moxy view contract: show a description, close the screen, or return to fueling.
 */
package app.fueling.cancel;

import moxy.MvpView;

public interface FuelingCancelView extends MvpView {
    void setDescription(String description);
    void closeScreen();
    void returnToFueling();
}
