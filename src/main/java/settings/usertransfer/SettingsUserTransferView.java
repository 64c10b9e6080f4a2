/*
 * View contract for showing whether user transfer is enabled, with text.
 */
package settings.usertransfer;

import moxy.MvpView;

public interface SettingsUserTransferView extends MvpView {

    void showTransferState(boolean isEnabled, String text);
}
