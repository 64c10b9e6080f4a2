/*
 * Screen contract for Moxy: it shows the item list, opens tabs, pages, links and flows, and sets
 * two counters from integer counts.
 */
package showcase;

import android.os.Bundle;
import java.util.List;

import moxy.MvpView;

public interface ShowcaseView extends MvpView {

    void showItems(List<Object> items);

    void openTab(String tag, Bundle arguments);

    void openGasStations();

    void openGasStationsOnboarding();

    void openSpares();

    void openNotificationPage(String url);

    void openWebPage(String url);

    void openDeepLink(String url);

    void setCounterBadge(int count);

    void updateCounter(int count);

    void refreshMeldetroFlow();
}
