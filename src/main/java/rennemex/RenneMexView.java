/*
 * Declares the calls a presenter makes on its screen: the tab list, tab mode and selected tab, a
 * flavor string, back button visibility and closing.
 */
package rennemex;

import java.util.List;

import moxy.MvpView;
import ru.syredex.android.registration.RegistrationPagerAdapter.PageItem;

public interface RenneMexView extends MvpView {
    void showTabs(List<? extends PageItem> tabs);

    void setTabMode(int mode);

    void selectTab(int position);

    void showFlavor(String flavor);

    void setBackButtonVisible(boolean visible);

    void finish();
}
