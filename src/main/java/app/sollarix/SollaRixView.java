/*
 * Moxy view contract for a list of payment cards: loading and empty states, list items or an error
 * message, opening card payment or card details, and retrying.
 */
package app.sollarix;

import java.util.List;
import ru.syredex.android.carbox.meldetro.payment.webview.MeldetroPaymentCardArgs;
import ru.syredex.android.carbox.meldetro.profile.cards.adapter.MeldetroCardVO;
import moxy.MvpView;

public interface SollaRixView extends MvpView {
    void setLoading(boolean loading);
    void hideCards();
    void showEmpty();
    void clearItems();
    void showItems(List<Object> items);
    void showErrorMessage(String message);
    void openPaymentCard(MeldetroPaymentCardArgs args);
    void openCardDetails(MeldetroCardVO card);
    void retry();
}
