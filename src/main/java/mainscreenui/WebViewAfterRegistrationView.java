/*
 * Declares the one view call that opens the main screen.
 */
package mainscreenui;

import moxy.MvpView;

public interface WebViewAfterRegistrationView extends MvpView {
    void openMainScreen();
}
