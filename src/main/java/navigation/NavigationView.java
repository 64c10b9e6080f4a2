/*
 * Screen contract for switching between the pager screen and the default screen.
 */
package navigation;

import moxy.MvpView;

public interface NavigationView extends MvpView {

    void openPagerScreen();

    void openDefaultScreen();
}
