/*
 * Lists the operations the main screen accepts: opening screens, bottom bar, menu and toolbar
 * state, badges, dialogs, snackbars, notifications, the keyboard and the back stack. Through
 * MvpView it can be driven by a Moxy presenter, and the helper below lets smooth be omitted.
 */
package ru.syredex.android.main;

import android.os.Bundle;

import moxy.MvpView;

public interface MainView extends MvpView {
    void clearBackStack();

    void hideKeyboard();

    void openScreen(String screen, Bundle args);

    void setBottomBarVisible(boolean visible);

    void setCurrentItem(int position, boolean smooth);

    void setMenuItem(int position);

    void setToolbarTitle(String title);

    void showBadge(int position, String text);

    void showDialog(String text);

    void showLoadingScreen();

    void showNavigation();

    void showNotification(String text);

    void showSnackbar(String text);

    void showTitle(String title);

    abstract class DefaultImpls {
        /**
         * Only bit 2 is read; when it is set, smooth becomes false, so
         * setCurrentItem$default(view, 3, true, 2, null) calls setCurrentItem(3, false). A
         * non-null handler throws UnsupportedOperationException.
         */
        public static void setCurrentItem$default(MainView view, int position, boolean smooth, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setCurrentItem");
            }
            view.setCurrentItem(position, (mask & 2) != 0 ? false : smooth);
        }
    }
}
