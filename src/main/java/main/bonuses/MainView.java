/*
 * Declares the calls a presenter makes on the main screen view: menu and toolbar state, bonuses
 * loading, error and limit, tab selection, popups, dialogs and tooltips. It adds these to the
 * calls inherited from BaseView.
 */
package main.bonuses;

import java.util.List;

import app.base2.BaseView;
import ru.syredex.android.common.managers.review.Result;
import ru.syredex.android.main.popup.CustomBottomDialogFragment;

public interface MainView extends BaseView {

    void collapseMenu();

    void showBackArrow(boolean show);

    void initToolbarView(boolean isEnabled);

    void showBonusesError();

    void showBonusesLoading();

    void selectTab(long tabId);

    void showCustomPopup(CustomBottomDialogFragment.Data data);

    void showBonusesLimit(long bonuses);

    void openReviewDialog(Result.ReviewSuccess uuid);

    void openCollectEmailDialog();

    void openQrScanner();

    void scrollInnerFragment();

    /**
     * items is an untyped List, and MainViewState passes it on unchanged together with the review
     * flag.
     */
    void setData(List items, boolean isReadyForReview);

    void openNotificationSettings();

    void invalidateViews(int selectedTab, boolean isReadyForReview);

    void setFabOrganizationVisibility(boolean isVisible);

    void showTooltip(TooltipData tooltipData);

}
