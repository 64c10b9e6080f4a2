/*
 * Records every MainView call as a Moxy command and forwards it to every attached view, so a
 * presenter can call the view whether or not one is attached. Each method builds its command and
 * passes it to viewCommands.beforeApply, which lets the command's strategy update the queue. It
 * returns early when no view is attached; otherwise it calls the same method on each view and then
 * calls afterApply. When a view attaches later, the queued commands are replayed onto it through
 * their apply methods, and the strategy named in each command constructor decides what stays
 * queued.
 */
package main.bonuses;

import android.os.Bundle;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.common.managers.review.Result;
import ru.syredex.android.main.popup.CustomBottomDialogFragment;

/**
 * The views list, viewCommands and hasNotView come from MvpViewState. Every method below follows
 * the same four steps, so only collapseMenu is traced step by step.
 */
public class MainViewState extends MvpViewState<MainView> implements MainView {

    @Override
    public void collapseMenu() {
        CollapseMenuCommand collapseMenuCommand = new CollapseMenuCommand();
        // The command is queued before the view check; without this, a call made while no view is
        // attached would be lost instead of waiting for the next attach.
        viewCommands.beforeApply(collapseMenuCommand);

        // With no attached view the command stays in the queue and afterApply is skipped, so it is
        // still pending when a view attaches.
        if (hasNotView()) {
            return;
        }

        // All attached views receive the call, not only the first one.
        for (MainView view : views) {
            view.collapseMenu();
        }

        // For a OneExecutionStateStrategy command this drops it from the queue, so a view attached
        // later does not collapse the menu a second time.
        viewCommands.afterApply(collapseMenuCommand);
    }

    /**
     * apply is what replays the call onto a newly attached view; the string passed to super is the
     * command's tag, matching the method it stands for.
     */
    public class CollapseMenuCommand extends ViewCommand<MainView> {
        CollapseMenuCommand() {
            // One-shot: delivered once and then dropped, or held in the queue until the first view
            // attaches.
            super("collapseMenu", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.collapseMenu();
        }
    }

    @Override
    public void showBackArrow(boolean show) {
        ShowBackArrowCommand showBackArrowCommand = new ShowBackArrowCommand(show);
        viewCommands.beforeApply(showBackArrowCommand);

        if (hasNotView()) {
            return;
        }

        for (MainView view : views) {
            view.showBackArrow(show);
        }

        viewCommands.afterApply(showBackArrowCommand);
    }

    public class ShowBackArrowCommand extends ViewCommand<MainView> {
        /**
         * The argument is kept on the command so a replay passes the same value the presenter
         * gave.
         */
        public final boolean show;

        ShowBackArrowCommand(boolean show) {
            // AddToEndSingleStrategy keeps only the newest command of this kind, so
            // showBackArrow(true) followed by showBackArrow(false) leaves just false to be
            // replayed to a reattached view.
            super("showBackArrow", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.showBackArrow(show);
        }
    }

    @Override
    public void initToolbarView(boolean isEnabled) {
        InitToolbarViewCommand initToolbarViewCommand = new InitToolbarViewCommand(isEnabled);
        viewCommands.beforeApply(initToolbarViewCommand);

        if (hasNotView()) {
            return;
        }

        for (MainView view : views) {
            view.initToolbarView(isEnabled);
        }

        viewCommands.afterApply(initToolbarViewCommand);
    }

    public class InitToolbarViewCommand extends ViewCommand<MainView> {
        public final boolean isEnabled;

        InitToolbarViewCommand(boolean isEnabled) {
            // Same rule: a reattached view is set up again with the last isEnabled value only.
            super("initToolbarView", AddToEndSingleStrategy.class);
            this.isEnabled = isEnabled;
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.initToolbarView(isEnabled);
        }
    }

    @Override
    public void showBonusesError() {
        ShowBonusesErrorCommand command = new ShowBonusesErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView view : views) {
            view.showBonusesError();
        }

        viewCommands.afterApply(command);
    }

    public class ShowBonusesErrorCommand extends ViewCommand<MainView> {
        ShowBonusesErrorCommand() {
            // Error and loading are separate command kinds, so each keeps its own newest entry;
            // calls of loading, error, loading leave the queue as error then loading, and a new
            // view receives them in that order.
            super("showBonusesError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.showBonusesError();
        }
    }

    @Override
    public void showBonusesLoading() {
        ShowBonusesLoadingCommand command = new ShowBonusesLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView view : views) {
            view.showBonusesLoading();
        }

        viewCommands.afterApply(command);
    }

    public class ShowBonusesLoadingCommand extends ViewCommand<MainView> {
        ShowBonusesLoadingCommand() {
            // Kept for replay, so a view that attaches while bonuses load is put back into the
            // loading state.
            super("showBonusesLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.showBonusesLoading();
        }
    }

    @Override
    public void selectTab(long tabId) {
        SelectTabCommand command = new SelectTabCommand(tabId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView view : views) {
            view.selectTab(tabId);
        }

        viewCommands.afterApply(command);
    }

    public class SelectTabCommand extends ViewCommand<MainView> {
        public final long tabId;

        SelectTabCommand(long tabId) {
            // One-shot, so a view attached after delivery is not moved to this tab again by
            // replay.
            super("selectTab", OneExecutionStateStrategy.class);
            this.tabId = tabId;
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.selectTab(tabId);
        }
    }

    @Override
    public void showCustomPopup(CustomBottomDialogFragment.Data data) {
        ShowCustomPopupCommand command = new ShowCustomPopupCommand(data);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView view : views) {
            view.showCustomPopup(data);
        }

        viewCommands.afterApply(command);
    }

    public class ShowCustomPopupCommand extends ViewCommand<MainView> {
        public final CustomBottomDialogFragment.Data data;

        ShowCustomPopupCommand(CustomBottomDialogFragment.Data data) {
            // A popup is shown once per call; if nothing is attached, the first view to attach
            // shows it and it is then dropped.
            super("showCustomPopup", OneExecutionStateStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.showCustomPopup(data);
        }
    }

    @Override
    public void showBonusesLimit(long bonuses) {
        ShowBonusesLimitCommand command = new ShowBonusesLimitCommand(bonuses);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView view : views) {
            view.showBonusesLimit(bonuses);
        }

        viewCommands.afterApply(command);
    }

    public class ShowBonusesLimitCommand extends ViewCommand<MainView> {
        /**
         * The interface's bonuses argument is stored under the name limit; only the latest value
         * is replayed.
         */
        public final long limit;
        ShowBonusesLimitCommand(long limit)
        {
            super("showBonusesLimit", AddToEndSingleStrategy.class);
            this.limit = limit;
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.showBonusesLimit(limit);
        }
    }

    @Override
    public void openReviewDialog(Result.ReviewSuccess success) {
        OpenReviewDialogCommand command = new OpenReviewDialogCommand(success);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView view : views) {
            view.openReviewDialog(success);
        }

        viewCommands.afterApply(command);
    }

    public class OpenReviewDialogCommand extends ViewCommand<MainView> {
        public final Result.ReviewSuccess success;

        OpenReviewDialogCommand(Result.ReviewSuccess success)
        {
            // One-shot, so the review dialog is not opened again when a view is recreated and
            // replays the queue.
            super("openReviewDialog", OneExecutionStateStrategy.class);
            this.success = success;
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.openReviewDialog(success);
        }
    }

    @Override
    public void openCollectEmailDialog() {
        OpenCollectEmailDialogCommand command = new OpenCollectEmailDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView view : views) {
            view.openCollectEmailDialog();
        }

        viewCommands.afterApply(command);
    }

    public class OpenCollectEmailDialogCommand extends ViewCommand<MainView> {

        OpenCollectEmailDialogCommand()
        {
            // Like the review dialog, the email dialog opens once per call and is not replayed.
            super("openCollectEmailDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.openCollectEmailDialog();
        }
    }

    @Override
    public void openQrScanner() {
        OpenQrScannerCommand command = new OpenQrScannerCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView view : views) {
            view.openQrScanner();
        }

        viewCommands.afterApply(command);
    }

    public class OpenQrScannerCommand extends ViewCommand<MainView> {
        OpenQrScannerCommand() {
            super("openQrScanner", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.openQrScanner();
        }
    }

    @Override
    public void scrollInnerFragment() {
        ScrollInnerFragmentCommand command = new ScrollInnerFragmentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView view : views) {
            view.scrollInnerFragment();
        }

        viewCommands.afterApply(command);
    }

    public class ScrollInnerFragmentCommand extends ViewCommand<MainView> {
        ScrollInnerFragmentCommand()
        {
            // A scroll is a momentary action, so it is delivered once and not repeated on
            // reattach.
            super("scrollInnerFragment", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.scrollInnerFragment();
        }
    }

    @Override
    public void setData(List items, boolean isReadyForReview) {
        SetDataCommand command = new SetDataCommand(items, isReadyForReview);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView view : views) {
            view.setData(items, isReadyForReview);
        }

        viewCommands.afterApply(command);
    }


    public class SetDataCommand extends ViewCommand<MainView> {
        /**
         * The field holds the same List reference the presenter passed, so later changes to that
         * list are seen when the command is replayed.
         */
        public final List items;
        public final boolean isReadyForReview;
        SetDataCommand(List items, boolean isReadyForReview)
        {
            // Only the newest items and review flag pair stays queued, and a reattached view is
            // filled from it.
            super("setData", AddToEndSingleStrategy.class);
            this.items = items;
            this.isReadyForReview = isReadyForReview;
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.setData(items, isReadyForReview);
        }
    }

    @Override
    public void openNotificationSettings() {
        OpenNotificationSettingsCommand command = new OpenNotificationSettingsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView view : views) {
            view.openNotificationSettings();
        }

        viewCommands.afterApply(command);
    }


    public class OpenNotificationSettingsCommand extends ViewCommand<MainView> {
        OpenNotificationSettingsCommand()
        {
            // Opening notification settings happens once per call and is never replayed.
            super("openNotificationSettings", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.openNotificationSettings();
        }
    }

    @Override
    public void invalidateViews(int selectedTab, boolean isReadyForReview) {
        // Both values travel in one command, so a replay restores them together.
        InvalidateViewsCommand command = new InvalidateViewsCommand(selectedTab, isReadyForReview);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView view : views) {
            view.invalidateViews(selectedTab, isReadyForReview);
        }

        viewCommands.afterApply(command);
    }


    public class InvalidateViewsCommand extends ViewCommand<MainView> {
        public final int selectedTab;
        public final boolean isReadyForReview;
        InvalidateViewsCommand(int selectedTab, boolean isReadyForReview)
        {
            // Only the latest selectedTab and isReadyForReview pair is kept for a reattached view.
            super("invalidateViews", AddToEndSingleStrategy.class);
            this.selectedTab = selectedTab;
            this.isReadyForReview = isReadyForReview;
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.invalidateViews(selectedTab, isReadyForReview);
        }
    }

    @Override
    public void setFabOrganizationVisibility(boolean isVisible) {
        SetFabOrganizationVisibilityCommand command = new SetFabOrganizationVisibilityCommand(isVisible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView view : views) {
            view.setFabOrganizationVisibility(isVisible);
        }

        viewCommands.afterApply(command);
    }


    public class SetFabOrganizationVisibilityCommand extends ViewCommand<MainView> {
        public final boolean isVisible;
        SetFabOrganizationVisibilityCommand(boolean isVisible)
        {
            // A reattached view gets the last visibility value set, e.g. false after calls with
            // true then false.
            super("setFabOrganizationVisibility", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.setFabOrganizationVisibility(isVisible);
        }
    }

    /**
     * showError, showContent and showLoading are declared in BaseView and are recorded here the
     * same way as the MainView calls.
     */
    @Override
    public void showError(Bundle args) {
        ShowErrorCommand command = new ShowErrorCommand(args);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView view : views) {
            view.showError(args);
        }

        viewCommands.afterApply(command);
    }


    public class ShowErrorCommand extends ViewCommand<MainView> {
        public final Bundle bundle;
        ShowErrorCommand(Bundle bundle)
        {
            // One-shot, so a reattached view does not show the same error again; the Bundle is
            // passed through as given.
            super("showError", OneExecutionStateStrategy.class);
            this.bundle = bundle;
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.showError(bundle);
        }
    }

    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(command);
    }


    public class ShowContentCommand extends ViewCommand<MainView> {
        ShowContentCommand()
        {
            // Unlike the bonuses loading and error commands, showContent is one-shot and leaves
            // nothing behind for replay.
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.showContent();
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }


    public class ShowLoadingCommand extends ViewCommand<MainView> {
        ShowLoadingCommand()
        {
            // One-shot as well, so a view attaching after delivery does not re-enter this loading
            // state through replay.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void showTooltip(TooltipData tooltipData) {
        // The tooltip data given by the presenter is stored on the command and reaches each
        // attached view, or the first view to attach.
        ShowTooltipCommand command = new ShowTooltipCommand(tooltipData);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView view : views) {
            view.showTooltip(tooltipData);
        }

        viewCommands.afterApply(command);
    }

    public class ShowTooltipCommand extends ViewCommand<MainView> {
        public final TooltipData tooltip;

        ShowTooltipCommand(TooltipData tooltip) {
            // One-shot: a tooltip shown once is not shown again when the queue is replayed.
            super("showTooltip", OneExecutionStateStrategy.class);
            this.tooltip = tooltip;
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.showTooltip(tooltip);
        }
    }
}
