/*
 * Navigation a presenter drives on its view: toolbar title, closing, opening a fragment.
 */
package fines.details.info;

import androidx.fragment.app.Fragment;

import moxy.MvpView;

public interface NavigationView extends MvpView {
    void initToolbar(int toolbarTitle);

    void closeScreen();

    void openScreen(Fragment screen);
}
