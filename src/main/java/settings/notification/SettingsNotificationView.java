/*
 * Commands for the notification settings screen: block visibility, showing and editing email and
 * phone, dialog control, errors as text or as a Bundle payload, an info dialog and hiding the
 * keyboard.
 */
package settings.notification;

import android.os.Bundle;

import moxy.MvpView;

public interface SettingsNotificationView extends MvpView {

    void setNotificationBlockVisible(boolean isVisible);

    void showEmail(String email);

    void showPhone(String phone);

    void showEmailInputDialog(String predefined);

    void showPhoneInputDialog(String predefined);

    void showDialog();

    void hideDialog();

    void dismissDialog();

    void showError(String errorText);

    void showErrorToast(Bundle payload);

    void showInfoDialog();

    void hideKeyboard();
}
