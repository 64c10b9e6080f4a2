/*
 * Commands for the email collection screen: header content, field errors, keyboard, loading,
 * success, form with error, and closing.
 */
package settings.email.view;

import moxy.MvpView;

public interface CollectEmailView extends MvpView {

    void showTitle(String title);

    void showSubtitle(String subtitle);

    void loadIcon(String iconUrl);

    void showEmailError(String error);

    void hideKeyboard();

    void showLoading();

    void showSuccess();

    void showFormWithError(String error);

    void close();
}
