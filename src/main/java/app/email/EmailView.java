/*
 * Commands sent to an email screen: show the address, toggle keyboard and save button, and
 * navigate.
 */
package app.email;

import app.base2.BaseView;

public interface EmailView extends BaseView {

    void showEmail(String email);

    void showKeyboard();

    void openEmailFormSuccessScreen();

    void hideKeyboard();

    void close();

    void goBack();

    void enableSaveBtn(boolean enable);
}
