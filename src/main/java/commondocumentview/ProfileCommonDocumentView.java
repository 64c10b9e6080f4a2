/*
 * MVP view contract with a single command that puts a given fragment on screen.
 */
package commondocumentview;

import androidx.fragment.app.Fragment;

import moxy.MvpView;

public interface ProfileCommonDocumentView extends MvpView {
    void showFragment(Fragment fragment);
}
