/*
 * Card details screen commands: show a card, toggle progress, report a delete error, react to
 * deletion, show a support URL, retry, close.
 */
package meldetro.ui;

import android.os.Bundle;
import ru.syredex.android.carbox.meldetro.profile.cards.adapter.MeldetroCardVO;
import moxy.MvpView;

public interface MeldetroCardDetailsView extends MvpView {
    void showCard(MeldetroCardVO card);
    void showProgress();
    void hideProgress();
    void showDeleteError(Bundle error);
    void onCardDeleted();
    void showSupportUrl(String url);
    void retry();
    void close();
}
