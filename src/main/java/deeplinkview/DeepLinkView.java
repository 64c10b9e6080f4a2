/*
 * A Moxy view contract for a screen that shows loading, opens a list of intents and exits.
 */
package deeplinkview;

import android.content.Intent;
import java.util.List;

import moxy.MvpView;

public interface DeepLinkView extends MvpView {

    void onShowLoading();

    void onOpenIntents(List<Intent> intents);

    void onExit();
}
