/*
 * Declares what a presenter can ask of the AddDl screen: loading and error feedback, hints, a
 * success result carrying a Dl, and moves to the next screen, the next registration step, the main
 * screen, or close.
 */
package registration.dl;

import moxy.MvpView;
import ru.syredex.android.common.entities.Dl;

public interface AddDlView extends MvpView {
    void setTitle(String title, boolean visible);

    void setAfterCar(boolean isAfterCar);

    void showLoading();

    void hideLoading();

    void showHint(String hint);

    void showRegistrationHint(String title, String description);

    void showInvalidNumber();

    void showError(String message, boolean hasScreenTitle);

    void showSuccess(Dl dl, boolean skipPermission);

    void showSkipScreen();

    void openNextScreen();

    void openNextRegistrationStep();

    void openMainScreen();

    void close();
}
