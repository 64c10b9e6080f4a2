/*
 * Declares the three navigation targets a presenter can send to this screen.
 */
package app.navigation2;

import moxy.MvpView;

public interface WebViewBeforeRegistrationView extends MvpView {
    void openRenneMex();

    void openTaxesRegistration();

    void openMainScreen();
}
