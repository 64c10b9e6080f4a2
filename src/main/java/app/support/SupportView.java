/*
 * Declares the two navigation actions a support presenter sends to its view.
 */
package app.support;

import moxy.MvpView;

public interface SupportView extends MvpView {

    void openSupportScreen(String toEmail);

    void openAddUinScreen();
}
