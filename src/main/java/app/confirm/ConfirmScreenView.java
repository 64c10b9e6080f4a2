/*
 * Screen contract listing the calls a presenter can make: navigation to other screens, dialogs,
 * focus and error animation, loading and content switching, and setters for toolbar title, accept
 * button text, second-button visibility and keyboard.
 */
package app.confirm;

import moxy.MvpView;

public interface ConfirmScreenView extends MvpView {
    void backPressed();

    void close();

    void focus();

    void openGetOrganizationByCarAdding(long id, boolean finish);

    void openProfileScreen();

    void openRegistrationDlScreen(boolean openFromProfile, long vehicleOrgId);

    void setAcceptButtonText(String buttonText);

    void setKeyboard(int visibility);

    void setVisibilitySecondButton(boolean visibility);

    void setToolbarTitle(String title);

    void showContent();

    void showErrorDialog(String errorText, boolean hardButtons);

    void showLoading();

    void showRemindDialog();

    void startErrorAnimation();
}
