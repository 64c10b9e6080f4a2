/*
 * Commands the main screen's presenter sends: start or main fragment, service check, retry,
 * update, closing.
 */
package screen;

import appupdate.UpdateEvent;
import moxy.MvpView;

public interface MainView extends MvpView {

    void showStartFragment();

    void showMainFragment();

    void checkPlayServices();

    void showRetrySnackbar();

    void closeApp();

    void showUpdate(UpdateEvent.UpdateData updateData);
}
