/*
 * Records each OnboardingView call as a Moxy ViewCommand and forwards it to every attached view.
 * Each public method builds a command, hands it to viewCommands.beforeApply so its strategy can
 * update the stored queue, stops early when no view is attached, otherwise calls the same method
 * on each view, then calls afterApply. The nested command classes hold the call arguments and pick
 * a strategy: one-shot actions use OneExecutionStateStrategy, while state a re-attached view must
 * see again uses AddToEndSingleStrategy. Calls made while detached stay queued and are replayed
 * when a view attaches.
 */
package app.taxes.onboarding;

import android.os.Bundle;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.taxes.add.TaxDocType;

public class OnboardingViewState extends MvpViewState<OnboardingView> implements OnboardingView {

    @Override
    public void scrollToTop() {
        // A fresh command is built on every call, so its arguments are fixed at call time for any
        // later replay from the queue.
        ScrollToTopCommand scrollToTopCommand = new ScrollToTopCommand();
        // beforeApply runs before the no-view check because the strategy records the command in
        // the queue even when nothing is attached, which is what lets a view that attaches later
        // still receive it.
        viewCommands.beforeApply(scrollToTopCommand);

        // With no attached view the method returns here and afterApply is skipped, so the command
        // stays queued until a view attaches and the queue is replayed onto it.
        if (hasNotView()) {
            return;
        }

        // Every attached view receives the same call; with two views attached, both scroll to the
        // top.
        for(OnboardingView v : views) {
            v.scrollToTop();
        }

        // afterApply lets the strategy finish with the command once views have run it: a
        // OneExecutionStateStrategy command is dropped here, while an AddToEndSingleStrategy
        // command such as this one stays queued.
        viewCommands.afterApply(scrollToTopCommand);
    }

    @Override
    public void selectTabByDocType(TaxDocType docType) {
        // The doc type is stored and forwarded exactly as given; mapping it to a tab is left to
        // the view.
        SelectTabByDocTypeCommand selectTabByDocTypeCommand = new SelectTabByDocTypeCommand(docType);
        viewCommands.beforeApply(selectTabByDocTypeCommand);

        if (hasNotView()) {
            return;
        }

        for(OnboardingView v : views) {
            v.selectTabByDocType(docType);
        }

        viewCommands.afterApply(selectTabByDocTypeCommand);
    }

    @Override
    public void startOnboarding() {
        // Starting onboarding is one-shot, so a view that attaches after it has already run does
        // not restart onboarding from the queue.
        StartOnboardingCommand startOnboardingCommand = new StartOnboardingCommand();
        viewCommands.beforeApply(startOnboardingCommand);

        if (hasNotView()) {
            return;
        }

        for(OnboardingView v : views) {
            v.startOnboarding();
        }

        viewCommands.afterApply(startOnboardingCommand);
    }

    @Override
    public void showBackArrow(boolean visible) {
        ShowBackArrowCommand showBackArrowCommand = new ShowBackArrowCommand(visible);
        // Only the latest back-arrow command stays queued, so after showBackArrow(true) then
        // showBackArrow(false) a re-attached view receives just false.
        viewCommands.beforeApply(showBackArrowCommand);

        if (hasNotView()) {
            return;
        }

        for(OnboardingView v : views) {
            v.showBackArrow(visible);
        }

        viewCommands.afterApply(showBackArrowCommand);
    }

    @Override
    public void setBanners(List banners) {
        // The command keeps the list reference itself, so changes made to that list after this
        // call are what a re-attached view receives on replay.
        SetBannersCommand setBannersCommand = new SetBannersCommand(banners);
        viewCommands.beforeApply(setBannersCommand);

        if (hasNotView()) {
            return;
        }

        for(OnboardingView v : views) {
            v.setBanners(banners);
        }

        viewCommands.afterApply(setBannersCommand);
    }

    @Override
    public void nextOnboarding(int step) {
        // Each step call is queued separately and dropped after it runs; nextOnboarding(1) and
        // nextOnboarding(2) made while detached both stay queued and both run, in that order, on
        // attach.
        NextOnboardingCommand nextOnboardingCommand = new NextOnboardingCommand(step);
        viewCommands.beforeApply(nextOnboardingCommand);

        if (hasNotView()) {
            return;
        }

        for(OnboardingView v : views) {
            v.nextOnboarding(step);
        }

        viewCommands.afterApply(nextOnboardingCommand);
    }

    @Override
    public void updatePagerHeight() {
        // Only the most recent height update stays queued, so a re-attached view recomputes its
        // pager height once, not once per earlier call.
        UpdatePagerHeightCommand updatePagerHeightCommand = new UpdatePagerHeightCommand();
        viewCommands.beforeApply(updatePagerHeightCommand);

        if (hasNotView()) {
            return;
        }

        for(OnboardingView v : views) {
            v.updatePagerHeight();
        }

        viewCommands.afterApply(updatePagerHeightCommand);
    }

    @Override
    public void setPages(List pages) {
        // Like setBanners, the stored reference is replayed, and only the latest page list
        // survives in the queue.
        SetPagesCommand setPagesCommand = new SetPagesCommand(pages);
        viewCommands.beforeApply(setPagesCommand);

        if (hasNotView()) {
            return;
        }

        for(OnboardingView v : views) {
            v.setPages(pages);
        }

        viewCommands.afterApply(setPagesCommand);
    }

    @Override
    public void showTaxesHelpDialog() {
        // The help dialog command is removed after it runs, so a re-attached view does not open
        // the dialog a second time.
        ShowTaxesHelpDialogCommand showTaxesHelpDialogCommand = new ShowTaxesHelpDialogCommand();
        viewCommands.beforeApply(showTaxesHelpDialogCommand);

        if (hasNotView()) {
            return;
        }

        for(OnboardingView v : views) {
            v.showTaxesHelpDialog();
        }

        viewCommands.afterApply(showTaxesHelpDialogCommand);
    }

    @Override
    public void hideKeyboard() {
        // Hiding the keyboard stays queued after it runs, so every view that attaches later hides
        // the keyboard as well.
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        if (hasNotView()) {
            return;
        }

        for(OnboardingView v : views) {
            v.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    @Override
    public void selectTabByIndex(int index) {
        // The index is forwarded unchecked; whether it is in range is up to the view.
        SelectTabByIndexCommand selectTabByIndexCommand = new SelectTabByIndexCommand(index);
        viewCommands.beforeApply(selectTabByIndexCommand);

        if (hasNotView()) {
            return;
        }

        for(OnboardingView v : views) {
            v.selectTabByIndex(index);
        }

        viewCommands.afterApply(selectTabByIndexCommand);
    }

    /**
     * showError, showContent and showLoading implement BaseView's part of the interface and follow
     * the same record-then-forward pattern; the Bundle is stored and passed through as given.
     */
    @Override
    public void showError(Bundle params) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(params);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for(OnboardingView v : views) {
            v.showError(params);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showContent() {
        ShowContentCommand showContentCommand = new ShowContentCommand();
        viewCommands.beforeApply(showContentCommand);

        if (hasNotView()) {
            return;
        }

        for(OnboardingView v : views) {
            v.showContent();
        }

        viewCommands.afterApply(showContentCommand);
    }

    @Override
    public void showLoading() {
        // Loading and content commands are one-shot, so replay to a re-attached view does not put
        // it back into a loading or content state it has already passed.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for(OnboardingView v : views) {
            v.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void openMainScreen() {
        // Opening the main screen runs once; it is never replayed to a view that attaches after it
        // has already been executed.
        OpenMainScreenCommand openMainScreenCommand = new OpenMainScreenCommand();
        viewCommands.beforeApply(openMainScreenCommand);

        if (hasNotView()) {
            return;
        }

        for(OnboardingView v : views) {
            v.openMainScreen();
        }

        viewCommands.afterApply(openMainScreenCommand);
    }

    @Override
    public void showTabsAnimation() {
        ShowTabsAnimationCommand showTabsAnimationCommand = new ShowTabsAnimationCommand();
        viewCommands.beforeApply(showTabsAnimationCommand);

        if (hasNotView()) {
            return;
        }

        for(OnboardingView v : views) {
            v.showTabsAnimation();
        }

        viewCommands.afterApply(showTabsAnimationCommand);
    }

    @Override
    public void finishOnboarding() {
        // Finishing onboarding runs once per call and is removed from the queue after execution.
        FinishOnboardingCommand finishOnboardingCommand = new FinishOnboardingCommand();
        viewCommands.beforeApply(finishOnboardingCommand);

        if (hasNotView()) {
            return;
        }

        for(OnboardingView v : views) {
            v.finishOnboarding();
        }

        viewCommands.afterApply(finishOnboardingCommand);
    }

    /**
     * Both tab commands share the tag "selectTab", but OneExecutionStateStrategy just appends, so
     * a doc-type selection and an index selection queued while detached both run, in call order.
     */
    public class SelectTabByDocTypeCommand extends ViewCommand<OnboardingView> {
        public final TaxDocType docType;

        SelectTabByDocTypeCommand(TaxDocType docType) {
            // The tag and strategy class passed to super tell the queue how to store this command
            // and when to remove it.
            super("selectTab", OneExecutionStateStrategy.class);
            this.docType = docType;
        }

        @Override
        public void apply(OnboardingView mvpView) {
            mvpView.selectTabByDocType(docType);
        }
    }

    public class SelectTabByIndexCommand extends ViewCommand<OnboardingView> {
        public final int index;

        SelectTabByIndexCommand(int index) {
            super("selectTab", OneExecutionStateStrategy.class);
            this.index = index;
        }

        @Override
        public void apply(OnboardingView mvpView) {
            mvpView.selectTabByIndex(index);
        }
    }

    /**
     * Tab animation is one-shot, so the animation does not play again when a view re-attaches.
     */
    public class ShowTabsAnimationCommand extends ViewCommand<OnboardingView> {
        ShowTabsAnimationCommand() {
            super("showTabsAnimation", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OnboardingView mvpView) {
            mvpView.showTabsAnimation();
        }
    }

    public class FinishOnboardingCommand extends ViewCommand<OnboardingView> {
        FinishOnboardingCommand() {
            super("finishOnboarding", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OnboardingView mvpView) {
            mvpView.finishOnboarding();
        }
    }

    /**
     * The step value is kept in the command so a delayed run uses the step from the original call.
     */
    public class NextOnboardingCommand extends ViewCommand<OnboardingView> {
        public final int step;

        NextOnboardingCommand(int step) {
            super("nextOnboarding", OneExecutionStateStrategy.class);
            this.step = step;
        }

        @Override
        public void apply(OnboardingView mvpView) {
            mvpView.nextOnboarding(step);
        }
    }

    public class StartOnboardingCommand extends ViewCommand<OnboardingView> {
        StartOnboardingCommand() {
            super("startOnboarding", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OnboardingView mvpView) {
            mvpView.startOnboarding();
        }
    }

    public class ShowTaxesHelpDialogCommand extends ViewCommand<OnboardingView> {
        ShowTaxesHelpDialogCommand() {
            super("showTaxesHelpDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OnboardingView mvpView) {
            mvpView.showTaxesHelpDialog();
        }
    }

    public class OpenMainScreenCommand extends ViewCommand<OnboardingView> {
        OpenMainScreenCommand() {
            super("openMainScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OnboardingView mvpView) {
            mvpView.openMainScreen();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<OnboardingView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OnboardingView mvpView) {
            mvpView.showLoading();
        }
    }

    public class ShowContentCommand extends ViewCommand<OnboardingView> {
        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OnboardingView mvpView) {
            mvpView.showContent();
        }
    }

    /**
     * Holds the error Bundle so a view attaching after the failure still gets the same parameters
     * once.
     */
    public class ShowErrorCommand extends ViewCommand<OnboardingView> {
        public final Bundle params;

        ShowErrorCommand(Bundle params) {
            super("showError", OneExecutionStateStrategy.class);
            this.params = params;
        }

        @Override
        public void apply(OnboardingView mvpView) {
            mvpView.showError(params);
        }
    }

    /**
     * AddToEndSingleStrategy removes any queued command of the same class before adding this one,
     * so at most one ScrollToTopCommand waits in the queue.
     */
    public class ScrollToTopCommand extends ViewCommand<OnboardingView> {
        ScrollToTopCommand() {
            super("scrollToTop", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OnboardingView mvpView) {
            mvpView.scrollToTop();
        }
    }

    public class HideKeyboardCommand extends ViewCommand<OnboardingView> {
        HideKeyboardCommand() {
            super("hideKeyboard", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OnboardingView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    public class UpdatePagerHeightCommand extends ViewCommand<OnboardingView> {
        UpdatePagerHeightCommand() {
            super("updatePagerHeight", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OnboardingView mvpView) {
            mvpView.updatePagerHeight();
        }
    }

    /**
     * The visibility flag is final, so a replay shows exactly the value from the call that created
     * the command.
     */
    public class ShowBackArrowCommand extends ViewCommand<OnboardingView> {
        public final boolean visible;

        ShowBackArrowCommand(boolean visible) {
            super("showBackArrow", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(OnboardingView mvpView) {
            mvpView.showBackArrow(visible);
        }
    }

    /**
     * The banners list is raw-typed here, matching the interface; element types are not checked by
     * this class.
     */
    public class SetBannersCommand extends ViewCommand<OnboardingView> {
        public final List banners;

        SetBannersCommand(List banners) {
            super("setBanners", AddToEndSingleStrategy.class);
            this.banners = banners;
        }

        @Override
        public void apply(OnboardingView mvpView) {
            mvpView.setBanners(banners);
        }
    }

    /**
     * Replaying this command hands the view the same list object that was passed to setPages.
     */
    public class SetPagesCommand extends ViewCommand<OnboardingView> {
        public final List pages;

        SetPagesCommand(List pages) {
            super("setPages", AddToEndSingleStrategy.class);
            this.pages = pages;
        }

        @Override
        public void apply(OnboardingView mvpView) {
            mvpView.setPages(pages);
        }
    }
}
