/*
 * Records every call a presenter makes on MainView as a command object and forwards it to each
 * attached view, so that a view attaching later is brought up to date by replaying the queued
 * commands. Each public method builds its command, lets the queue's strategy place it with
 * beforeApply, and returns early when no view is attached. Otherwise it calls the same method on
 * every view and lets the strategy finish with afterApply. The nested command classes carry the
 * arguments and pick one of two strategies: AddToEndSingleStrategy keeps the latest command of its
 * kind for replay, while OneExecutionStateStrategy keeps a command only until it has been
 * delivered once.
 */
package taxes.pager;

import android.os.Bundle;

import java.util.List;

import app.card.DocumentType;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.common.managers.review.Result;
import ru.syredex.android.main.popup.CustomBottomDialogFragment;
import ru.syredex.android.main.popup.v2.item.core.ScreenPopup;

/**
 * The moxy base supplies the shared viewCommands queue and the views set. Every method here goes
 * through both in the same order, so that live delivery and later replay stay in step.
 */
public class MainViewState extends MvpViewState<MainView> implements MainView {

    /**
     * Uses the one-shot strategy. A position sent while no view is attached is queued, applied
     * once when a view attaches, then dropped. A position sent while attached reaches the views at
     * once and leaves nothing queued.
     */
    @Override
    public void setCurrentItem(int position) {
        SetCurrentItemCommand c = new SetCurrentItemCommand(position);
        // Must run before the view check. The command is queued here, so a call made while
        // detached is not lost but replayed on the next attach.
        viewCommands.beforeApply(c);
        // With no view attached there is no one to deliver to. Skipping afterApply also leaves a
        // one-shot command in the queue, which is what lets it reach the next view exactly once.
        if (hasNotView()) return;

        // Delivers to every attached view, not only the first, so all of them receive the same
        // position.
        for (MainView view: views) {
            view.setCurrentItem(position);
        }
        // For the one-shot strategy this removes the command just delivered, so a later attach
        // does not see it again. For the keep-latest strategy the queue stays as beforeApply left
        // it.
        viewCommands.afterApply(c);
    }

    @Override
    public void showBackArrow(boolean visible) {
        // One-shot: a view that attaches after this was delivered is not told the arrow state.
        ShowBackArrowCommand c = new ShowBackArrowCommand(visible);
        viewCommands.beforeApply(c);
        if (hasNotView()) return;

        for (MainView view: views) {
            view.showBackArrow(visible);
        }
        viewCommands.afterApply(c);
    }

    @Override
    public void setTabLayoutVisibility(boolean visible) {
        // One-shot like the back arrow, so tab visibility is not replayed after delivery.
        SetTabLayoutVisibilityCommand c = new SetTabLayoutVisibilityCommand(visible);
        viewCommands.beforeApply(c);
        if (hasNotView()) return;

        for (MainView view: views) {
            view.setTabLayoutVisibility(visible);
        }
        viewCommands.afterApply(c);
    }

    @Override
    public void initToolbarView(boolean clickableHeader) {
        // Keep-latest: only the newest value stays queued, and every later attach, even after
        // delivery, is set up with it. For example, false then true replays only true.
        InitToolbarViewCommand c = new InitToolbarViewCommand(clickableHeader);
        viewCommands.beforeApply(c);
        if (hasNotView()) return;

        for (MainView view: views) {
            view.initToolbarView(clickableHeader);
        }
        viewCommands.afterApply(c);
    }

    @Override
    public void showBonusesError() {
        // Keep-latest per kind, but error and loading are separate kinds. After loading then
        // error, both stay queued and replay in that order, so the error is applied last.
        ShowBonusesErrorCommand c = new ShowBonusesErrorCommand();
        viewCommands.beforeApply(c);
        if (hasNotView()) return;

        for (MainView view: views) {
            view.showBonusesError();
        }
        viewCommands.afterApply(c);
    }

    @Override
    public void showBonusesLoading() {
        // A later loading call removes its own earlier command and re-adds it at the end, after
        // any stored bonuses error, so replay ends on loading.
        ShowBonusesLoadingCommand c = new ShowBonusesLoadingCommand();
        viewCommands.beforeApply(c);
        if (hasNotView()) return;

        for (MainView view: views) {
            view.showBonusesLoading();
        }
        viewCommands.afterApply(c);
    }

    @Override
    public void hideError() {
        // One-shot. Queuing it does not remove a stored bonuses error or loading command, so those
        // still replay on the next attach.
        HideErrorCommand c = new HideErrorCommand();
        viewCommands.beforeApply(c);
        if (hasNotView()) return;

        for (MainView view: views) {
            view.hideError();
        }
        viewCommands.afterApply(c);
    }

    @Override
    public void showPopups(ScreenPopup popup, List popups) {
        // Both arguments are held by reference in the command and delivered once.
        ShowPopupsCommand c = new ShowPopupsCommand(popup, popups);
        viewCommands.beforeApply(c);
        if (hasNotView()) return;

        for (MainView view: views) {
            view.showPopups(popup, popups);
        }
        viewCommands.afterApply(c);
    }

    @Override
    public void showCustomPopup(CustomBottomDialogFragment.Data data) {
        // One-shot, so the popup is not reopened for a view that attaches after delivery.
        ShowCustomPopupCommand c = new ShowCustomPopupCommand(data);
        viewCommands.beforeApply(c);
        if (hasNotView()) return;

        for (MainView view: views) {
            view.showCustomPopup(data);
        }
        viewCommands.afterApply(c);
    }

    @Override
    public void openAddingInn() {
        // A request sent while detached runs once on the next attach rather than on every attach.
        OpenAddingInnCommand c = new OpenAddingInnCommand();
        viewCommands.beforeApply(c);
        if (hasNotView()) return;

        for (MainView view: views) {
            view.openAddingInn();
        }
        viewCommands.afterApply(c);
    }

    @Override
    public void showBonusesLimit(long totalInns) {
        // Keep-latest: the newest totalInns is replayed to every view that attaches later.
        ShowBonusesLimitCommand c = new ShowBonusesLimitCommand(totalInns);
        viewCommands.beforeApply(c);
        if (hasNotView()) return;

        for (MainView view: views) {
            view.showBonusesLimit(totalInns);
        }
        viewCommands.afterApply(c);
    }

    @Override
    public void openAddingExternal(DocumentType request) {
        // One-shot; the DocumentType reaches exactly one delivery round.
        OpenAddingExternalCommand c = new OpenAddingExternalCommand(request);
        viewCommands.beforeApply(c);
        if (hasNotView()) return;

        for (MainView view: views) {
            view.openAddingExternal(request);
        }
        viewCommands.afterApply(c);
    }

    @Override
    public void openReviewDialog(Result.ReviewSuccess success) {
        // One-shot, so a view that attaches after the dialog was opened does not open it again.
        OpenReviewDialogCommand c = new OpenReviewDialogCommand(success);
        viewCommands.beforeApply(c);
        if (hasNotView()) return;

        for (MainView view: views) {
            view.openReviewDialog(success);
        }
        viewCommands.afterApply(c);
    }

    @Override
    public void openWelcomeTab() {
        // One-shot, so later attaches do not switch back to this tab.
        OpenWelcomeTabCommand c = new OpenWelcomeTabCommand();
        viewCommands.beforeApply(c);
        if (hasNotView()) return;

        for (MainView view: views) {
            view.openWelcomeTab();
        }
        viewCommands.afterApply(c);
    }

    @Override
    public void showTaxesHelpDialog() {
        // One-shot; the help dialog is shown once per call.
        ShowTaxesHelpDialogCommand c = new ShowTaxesHelpDialogCommand();
        viewCommands.beforeApply(c);
        if (hasNotView()) return;

        for (MainView view: views) {
            view.showTaxesHelpDialog();
        }
        viewCommands.afterApply(c);
    }

    @Override
    public void openUrl(String url) {
        // One-shot; each call opens its url once, even if issued while detached.
        OpenUrlCommand c = new OpenUrlCommand(url);
        viewCommands.beforeApply(c);
        if (hasNotView()) return;

        for (MainView view: views) {
            view.openUrl(url);
        }
        viewCommands.afterApply(c);
    }

    @Override
    public void openZenroTix() {
        // One-shot navigation, delivered once per call.
        OpenZenroTixCommand c = new OpenZenroTixCommand();
        viewCommands.beforeApply(c);
        if (hasNotView()) return;

        for (MainView view: views) {
            view.openZenroTix();
        }
        viewCommands.afterApply(c);
    }

    @Override
    public void showError(Bundle errorBundle) {
        // One-shot: a view that attaches after the error was shown is not given the bundle again.
        ShowErrorCommand c = new ShowErrorCommand(errorBundle);
        viewCommands.beforeApply(c);
        if (hasNotView()) return;

        for (MainView view: views) {
            view.showError(errorBundle);
        }
        viewCommands.afterApply(c);
    }

    @Override
    public void showContent() {
        // showLoading, showContent and showError are all one-shot, so once delivered none of these
        // screen states is replayed on a later attach.
        ShowContentCommand c = new ShowContentCommand();
        viewCommands.beforeApply(c);
        if (hasNotView()) return;

        for (MainView view: views) {
            view.showContent();
        }
        viewCommands.afterApply(c);
    }

    @Override
    public void updateViewPager(List pages) {
        // Keep-latest: only the newest pages list stays queued and is replayed on every attach.
        UpdateViewPagerCommand c = new UpdateViewPagerCommand(pages);
        viewCommands.beforeApply(c);
        if (hasNotView()) return;

        for (MainView view: views) {
            view.updateViewPager(pages);
        }
        viewCommands.afterApply(c);
    }

    @Override
    public void showLoading() {
        // One-shot, like showContent above.
        ShowLoadingCommand c = new ShowLoadingCommand();
        viewCommands.beforeApply(c);
        if (hasNotView()) return;

        for (MainView view: views) {
            view.showLoading();
        }
        viewCommands.afterApply(c);
    }

    @Override
    public void startSearch() {
        // Start and stop are separate one-shot kinds. If both are sent while detached, both replay
        // in call order.
        StartSearchCommand c = new StartSearchCommand();
        viewCommands.beforeApply(c);
        if (hasNotView()) return;

        for (MainView view: views) {
            view.startSearch();
        }
        viewCommands.afterApply(c);
    }

    @Override
    public void stopSearch(boolean closeSearchView) {
        // The flag travels into the command unchanged and is replayed with it.
        StopSearchCommand c = new StopSearchCommand(closeSearchView);
        viewCommands.beforeApply(c);
        if (hasNotView()) return;

        for (MainView view: views) {
            view.stopSearch(closeSearchView);
        }
        viewCommands.afterApply(c);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Keep-latest. For example, true then false leaves only the false command, so a later view
        // receives setRefreshing(false).
        SetRefreshingCommand c = new SetRefreshingCommand(refreshing);
        viewCommands.beforeApply(c);
        if (hasNotView()) return;

        for (MainView view: views) {
            view.setRefreshing(refreshing);
        }
        viewCommands.afterApply(c);
    }

    @Override
    public void dispatchChildrenSearch(String query) {
        // One-shot: every query sent while detached is queued separately and replayed in order,
        // not only the last one.
        DispatchChildrenSearchCommand c = new DispatchChildrenSearchCommand(query);
        viewCommands.beforeApply(c);
        if (hasNotView()) return;

        for (MainView view: views) {
            view.dispatchChildrenSearch(query);
        }
        viewCommands.afterApply(c);
    }

    @Override
    public void setFeatureFlag(boolean enabled) {
        SetFeatureFlagCommand c = new SetFeatureFlagCommand(enabled);
        viewCommands.beforeApply(c);
        if (hasNotView()) return;

        for (MainView view: views) {
            view.setFeatureFlag(enabled);
        }
        viewCommands.afterApply(c);
    }

    /**
     * The string given to super is the command's tag. apply is what the queue calls when it
     * replays the command to a newly attached view.
     */
    public class SetCurrentItemCommand extends ViewCommand<MainView> {

        public final int currentItem;

        SetCurrentItemCommand(int currentItem) {
            super("setCurrentItem", OneExecutionStateStrategy.class);
            this.currentItem = currentItem;
        }

        @Override
        public void apply(MainView view) {
            view.setCurrentItem(currentItem);
        }
    }

    public class ShowBackArrowCommand extends ViewCommand<MainView> {

        /**
         * Holds the visible argument of showBackArrow.
         */
        public final boolean backArrowVisible;

        ShowBackArrowCommand(boolean backArrowVisible) {
            super("showBackArrow", OneExecutionStateStrategy.class);
            this.backArrowVisible = backArrowVisible;
        }

        @Override
        public void apply(MainView view) {
            view.showBackArrow(backArrowVisible);
        }
    }

    public class SetTabLayoutVisibilityCommand extends ViewCommand<MainView> {

        public final boolean tabLayoutVisible;

        SetTabLayoutVisibilityCommand(boolean tabLayoutVisible) {
            super("setTabLayoutVisibility", OneExecutionStateStrategy.class);
            this.tabLayoutVisible = tabLayoutVisible;
        }

        @Override
        public void apply(MainView view) {
            view.setTabLayoutVisibility(tabLayoutVisible);
        }
    }

    public class InitToolbarViewCommand extends ViewCommand<MainView> {

        /**
         * Holds the clickableHeader value passed to initToolbarView.
         */
        public final boolean toolbarVisible;

        InitToolbarViewCommand(boolean toolbarVisible) {
            // This keep-latest strategy is what makes the toolbar setup replay on every attach.
            super("initToolbarView", AddToEndSingleStrategy.class);
            this.toolbarVisible = toolbarVisible;
        }

        @Override
        public void apply(MainView view) {
            view.initToolbarView(toolbarVisible);
        }
    }

    /**
     * Takes no arguments, so replay simply repeats the call.
     */
    public class ShowBonusesErrorCommand extends ViewCommand<MainView> {

        ShowBonusesErrorCommand() {
            super("showBonusesError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainView view) {
            view.showBonusesError();
        }
    }

    public class ShowBonusesLoadingCommand extends ViewCommand<MainView> {

        ShowBonusesLoadingCommand() {
            super("showBonusesLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainView view) {
            view.showBonusesLoading();
        }
    }

    /**
     * The one-shot strategy means this command stays queued only while no view has received it.
     */
    public class HideErrorCommand extends ViewCommand<MainView> {

        HideErrorCommand() {
            super("hideError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView view) {
            view.hideError();
        }
    }

    public class ShowPopupsCommand extends ViewCommand<MainView> {

        public final ScreenPopup popup;

        /**
         * This is the same list reference given to showPopups, so changes made to that list before
         * replay show up in the replayed call.
         */
        public final List list;

        ShowPopupsCommand(ScreenPopup popup, List popups) {
            super("showPopups", OneExecutionStateStrategy.class);
            this.popup = popup;
            this.list = popups;
        }

        @Override
        public void apply(MainView view) {
            view.showPopups(popup, list);
        }
    }

    public class ShowCustomPopupCommand extends ViewCommand<MainView> {

        public final CustomBottomDialogFragment.Data data;

        ShowCustomPopupCommand(CustomBottomDialogFragment.Data data) {
            super("showCustomPopup", OneExecutionStateStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(MainView view) {
            view.showCustomPopup(data);
        }
    }

    public class OpenAddingInnCommand extends ViewCommand<MainView> {

        OpenAddingInnCommand() {
            super("openAddingInn", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView view) {
            view.openAddingInn();
        }
    }

    public class ShowBonusesLimitCommand extends ViewCommand<MainView> {

        /**
         * Holds the totalInns value given to showBonusesLimit.
         */
        public final long limit;

        ShowBonusesLimitCommand(long limit) {
            super("showBonusesLimit", AddToEndSingleStrategy.class);
            this.limit = limit;
        }

        @Override
        public void apply(MainView view) {
            view.showBonusesLimit(limit);
        }
    }

    public class OpenAddingExternalCommand extends ViewCommand<MainView> {

        public final DocumentType request;

        OpenAddingExternalCommand(DocumentType request) {
            super("openAddingExternal", OneExecutionStateStrategy.class);
            this.request = request;
        }

        @Override
        public void apply(MainView view) {
            view.openAddingExternal(request);
        }
    }

    public class OpenReviewDialogCommand extends ViewCommand<MainView> {

        public final Result.ReviewSuccess success;

        OpenReviewDialogCommand(Result.ReviewSuccess success) {
            super("openReviewDialog", OneExecutionStateStrategy.class);
            this.success = success;
        }

        @Override
        public void apply(MainView view) {
            view.openReviewDialog(success);
        }
    }

    public class OpenWelcomeTabCommand extends ViewCommand<MainView> {

        OpenWelcomeTabCommand() {
            super("openWelcomeTab", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView view) {
            view.openWelcomeTab();
        }
    }

    public class ShowTaxesHelpDialogCommand extends ViewCommand<MainView> {

        ShowTaxesHelpDialogCommand() {
            super("showTaxesHelpDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView view) {
            view.showTaxesHelpDialog();
        }
    }

    public class OpenUrlCommand extends ViewCommand<MainView> {

        public final String url;

        OpenUrlCommand(String url) {
            super("openUrl", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(MainView view) {
            view.openUrl(url);
        }
    }

    public class OpenZenroTixCommand extends ViewCommand<MainView> {

        OpenZenroTixCommand() {
            super("openZenroTix", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView view) {
            view.openZenroTix();
        }
    }

    public class ShowErrorCommand extends ViewCommand<MainView> {

        /**
         * Keeps the Bundle reference passed to showError until delivery.
         */
        public final Bundle errorBundle;

        ShowErrorCommand(Bundle errorBundle) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorBundle = errorBundle;
        }

        @Override
        public void apply(MainView view) {
            view.showError(errorBundle);
        }
    }

    public class ShowContentCommand extends ViewCommand<MainView> {

        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView view) {
            view.showContent();
        }
    }

    public class UpdateViewPagerCommand extends ViewCommand<MainView> {

        /**
         * This is the same pages reference given to updateViewPager, so later changes to that list
         * are visible when it is replayed.
         */
        public final List list;

        UpdateViewPagerCommand(List pages) {
            super("updateViewPager", AddToEndSingleStrategy.class);
            this.list = pages;
        }

        @Override
        public void apply(MainView view) {
            view.updateViewPager(list);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<MainView> {

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView view) {
            view.showLoading();
        }
    }

    public class StartSearchCommand extends ViewCommand<MainView> {

        StartSearchCommand() {
            super("startSearch", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView view) {
            view.startSearch();
        }
    }

    public class StopSearchCommand extends ViewCommand<MainView> {

        /**
         * Holds the closeSearchView argument of stopSearch.
         */
        public final boolean searchStopped;

        StopSearchCommand(boolean closeSearchView) {
            super("stopSearch", OneExecutionStateStrategy.class);
            this.searchStopped = closeSearchView;
        }

        @Override
        public void apply(MainView view) {
            view.stopSearch(searchStopped);
        }
    }

    public class SetRefreshingCommand extends ViewCommand<MainView> {

        public final boolean refreshing;

        SetRefreshingCommand(boolean refreshing) {
            // Keep-latest, unlike the one-shot search commands around it.
            super("setRefreshing", AddToEndSingleStrategy.class);
            this.refreshing = refreshing;
        }

        @Override
        public void apply(MainView view) {
            view.setRefreshing(refreshing);
        }
    }

    public class DispatchChildrenSearchCommand extends ViewCommand<MainView> {

        /**
         * Holds the query for one delivery round.
         */
        public final String query;

        DispatchChildrenSearchCommand(String query) {
            super("dispatchChildrenSearch", OneExecutionStateStrategy.class);
            this.query = query;
        }

        @Override
        public void apply(MainView view) {
            view.dispatchChildrenSearch(query);
        }
    }

    public class SetFeatureFlagCommand extends ViewCommand<MainView> {

        public final boolean enabled;

        SetFeatureFlagCommand(boolean enabled) {
            super("setFeatureFlag", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(MainView view) {
            view.setFeatureFlag(enabled);
        }
    }
}
