/*
 * Declares the screen commands a presenter sends to the paged main view: tab and toolbar setup,
 * loading, error and content states, bonuses display, popups, navigation and search. MainViewState
 * forwards and queues every call.
 */
package taxes.pager;

import java.util.List;

import app.base2.BaseView;
import app.card.DocumentType;

import ru.syredex.android.common.managers.review.Result;
import ru.syredex.android.main.popup.CustomBottomDialogFragment;
import ru.syredex.android.main.popup.v2.item.core.ScreenPopup;

public interface MainView extends BaseView {

    void setCurrentItem(int position);

    void showBackArrow(boolean visible);

    void setTabLayoutVisibility(boolean visible);

    void initToolbarView(boolean clickableHeader);

    void showBonusesError();

    void showBonusesLoading();

    void hideError();

    void showPopups(ScreenPopup popup, List popups);

    void showCustomPopup(CustomBottomDialogFragment.Data data);

    void openAddingInn();

    void showBonusesLimit(long totalInns);

    void openAddingExternal(DocumentType request);

    void openReviewDialog(Result.ReviewSuccess success);

    void openWelcomeTab();

    void showTaxesHelpDialog();

    void openUrl(String url);

    void openZenroTix();

    void updateViewPager(List pages);

    void startSearch();

    /**
     * Passed through unchanged by MainViewState, which stores it in a field named searchStopped.
     */
    void stopSearch(boolean closeSearchView);

    /**
     * Replayed to views attaching later, keeping only the latest value.
     */
    void setRefreshing(boolean refreshing);

    void dispatchChildrenSearch(String query);

    void setFeatureFlag(boolean enabled);
}
