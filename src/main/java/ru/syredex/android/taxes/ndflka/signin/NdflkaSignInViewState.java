/*
 * A Moxy view state for NdflkaSignInView. Each call is recorded as a command in viewCommands
 * before it is forwarded to every attached view, so calls made while no view is attached are not
 * lost. The strategies decide what a view sees on attach: the latest tab list and current tab are
 * replayed, while a tab selection and a keyboard hide run once.
 */
package ru.syredex.android.taxes.ndflka.signin;

import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class NdflkaSignInViewState extends MvpViewState<NdflkaSignInView> implements NdflkaSignInView {

    @Override
    public void setTabs(List<? extends NdflkaSignInAdapter.SignInTab> tabs) {
        SetTabsCommand setTabsCommand = new SetTabsCommand(tabs);
        // The command is stored before the no-view check, so a view attached later still receives
        // the tabs.
        viewCommands.beforeApply(setTabsCommand);

        // With no view attached the call stops here, and afterApply is not reached.
        if (hasNotView()) return;

        for (NdflkaSignInView view : views) {
            view.setTabs(tabs);
        }

        viewCommands.afterApply(setTabsCommand);
    }

    @Override
    public void selectTab(int position) {
        SelectTabCommand selectTabCommand = new SelectTabCommand(position);
        viewCommands.beforeApply(selectTabCommand);

        if (hasNotView()) return;

        for (NdflkaSignInView view : views) {
            view.selectTab(position);
        }

        viewCommands.afterApply(selectTabCommand);
    }

    @Override
    public void setCurrentTab(NdflkaSignInAdapter.SignInTab tab) {
        SetCurrentTabCommand setCurrentTabCommand = new SetCurrentTabCommand(tab);
        viewCommands.beforeApply(setCurrentTabCommand);

        if (hasNotView()) return;

        for (NdflkaSignInView view : views) {
            view.setCurrentTab(tab);
        }

        viewCommands.afterApply(setCurrentTabCommand);
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        if (hasNotView()) return;

        for (NdflkaSignInView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    public class SetTabsCommand extends ViewCommand<NdflkaSignInView> {
        /**
         * The list reference is stored, not copied, so a replay sees whatever that list then
         * holds.
         */
        public final List<? extends NdflkaSignInAdapter.SignInTab> tabs;
        SetTabsCommand(List<? extends NdflkaSignInAdapter.SignInTab> tabs) {
            // AddToEndSingleStrategy keeps only the latest tab list, replacing any earlier
            // SetTabsCommand in the queue.
            super("setTabs", AddToEndSingleStrategy.class);
            this.tabs = tabs;
        }

        @Override
        public void apply(NdflkaSignInView mvpView) {
            mvpView.setTabs(tabs);
        }
    }

    public class SelectTabCommand extends ViewCommand<NdflkaSignInView> {
        public final int position;
        SelectTabCommand(int position) {
            // A selection runs once and is not replayed on re-attach; the current page comes back
            // through SetCurrentTabCommand instead.
            super("selectTab", OneExecutionStateStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(NdflkaSignInView mvpView) {
            mvpView.selectTab(position);
        }
    }

    public class SetCurrentTabCommand extends ViewCommand<NdflkaSignInView> {
        public final NdflkaSignInAdapter.SignInTab tab;
        SetCurrentTabCommand(NdflkaSignInAdapter.SignInTab tab) {
            // Only the latest current tab is kept, so a re-attached view returns to the last page
            // that was shown.
            super("setCurrentTab", AddToEndSingleStrategy.class);
            this.tab = tab;
        }

        @Override
        public void apply(NdflkaSignInView mvpView) {
            mvpView.setCurrentTab(tab);
        }
    }

    public class HideKeyboardCommand extends ViewCommand<NdflkaSignInView> {
        HideKeyboardCommand() {
            // Runs once, so a re-attached view does not hide its keyboard again.
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NdflkaSignInView mvpView) {
            mvpView.hideKeyboard();
        }
    }
}
