package ru.syredex.android.splash;

import dialog.ErrorBottomSheetDialog;
import moxy.MvpView;
import ru.syredex.android.registration.welcome.WelcomeFragment;

public interface SplashView extends MvpView {

    void requestNotificationPermission();

    void hideProgress();

    void openMain();

    void openRegistration(Long carId, String carNumber, String licenseNumber);

    void openWelcome(WelcomeFragment.WelcomeType type);

    void openWebViewBeforeRegistration(String url);

    void openWebViewAfterSplash(String url);

    void showRegistered(String title, String message, String buttonText);

    void showErrorDialog(String message, int titleStringId, ErrorBottomSheetDialog.ActionType secondActionType);

    void showSupportEmailDialog(String text);

    void openUserNotifications(String url);

    void openSystemSettings();

    void sendPushToken();
}
