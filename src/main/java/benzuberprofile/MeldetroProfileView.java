/*
 * Screen contract for refreshing the profile and hiding its error and empty states.
 */
package benzuberprofile;

import moxy.MvpView;

public interface MeldetroProfileView extends MvpView {
    void refresh();
    void hideError();
    void hideEmpty();
}
