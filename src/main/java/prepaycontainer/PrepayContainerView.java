/*
 * Moxy view that is told to navigate to the first or second screen.
 */
package prepaycontainer;

import moxy.MvpView;

public interface PrepayContainerView extends MvpView {
    void navigateToFirstScreen();
    void navigateToSecondScreen();
}
