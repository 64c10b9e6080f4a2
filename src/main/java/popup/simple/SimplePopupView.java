/*
 * Moxy view contract: close the popup, or open a deep link or URL.
 */
package popup.simple;

import moxy.MvpView;

public interface SimplePopupView extends MvpView {

    void close();

    void openDeepLink(String deeplink);

    void openUrl(String url);

}
