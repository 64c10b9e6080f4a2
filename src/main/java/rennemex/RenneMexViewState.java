/*
 * Queues every call to the screen as a Moxy view command and forwards it to each attached view, so
 * a view that attaches later is brought up to date by replaying the queue. All six methods take
 * the same steps: build the command, let its strategy place it with beforeApply, call the method
 * on each view, then let the strategy act again with afterApply. Tabs, tab mode, flavor and
 * back-button calls keep only their latest command. Tab selection and finish are delivered once
 * and not replayed.
 */
package rennemex;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import ru.syredex.android.registration.RegistrationPagerAdapter.PageItem;

public class RenneMexViewState extends MvpViewState<RenneMexView> implements RenneMexView {
    @Override
    public void showTabs(List<? extends PageItem> tabs) {
        ShowTabsCommand command = new ShowTabsCommand(tabs);
        // The command is queued before any view sees it, so the call survives while no view is
        // attached and is replayed when one attaches.
        viewCommands.beforeApply(command);

        // With no view the method returns after queuing and afterApply is skipped, so a
        // one-execution command stays queued until a view attaches and receives it.
        if (hasNotView()) {
            return;
        }

        for (RenneMexView view : views) {
            view.showTabs(tabs);
        }

        // afterApply runs only after the views have the call; for a one-execution command, this is
        // the step where the strategy removes it from the queue.
        viewCommands.afterApply(command);
    }

    @Override
    public void setTabMode(int mode) {
        SetTabModeCommand command = new SetTabModeCommand(mode);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RenneMexView view : views) {
            view.setTabMode(mode);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void selectTab(int position) {
        SelectTabCommand command = new SelectTabCommand(position);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RenneMexView view : views) {
            view.selectTab(position);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showFlavor(String flavor) {
        ShowFlavorCommand command = new ShowFlavorCommand(flavor);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RenneMexView view : views) {
            view.showFlavor(flavor);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setBackButtonVisible(boolean visible) {
        SetBackButtonVisibleCommand command = new SetBackButtonVisibleCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RenneMexView view : views) {
            view.setBackButtonVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void finish() {
        FinishCommand command = new FinishCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RenneMexView view : views) {
            view.finish();
        }

        viewCommands.afterApply(command);
    }

    public class ShowTabsCommand extends ViewCommand<RenneMexView> {
        /**
         * Kept so the same list can be handed to a view that attaches later.
         */
        public final List<? extends PageItem> tabs;

        ShowTabsCommand(List<? extends PageItem> tabs) {
            // AddToEndSingleStrategy keeps only the newest command with the tag "showTabs", so a
            // reattached view gets just the latest tab list and not every earlier one.
            super("showTabs", AddToEndSingleStrategy.class);
            this.tabs = tabs;
        }

        @Override
        public void apply(RenneMexView mvpView) {
            mvpView.showTabs(tabs);
        }
    }

    public class SetTabModeCommand extends ViewCommand<RenneMexView> {
        public final int mode;

        SetTabModeCommand(int mode) {
            super("setTabMode", AddToEndSingleStrategy.class);
            this.mode = mode;
        }

        @Override
        public void apply(RenneMexView mvpView) {
            mvpView.setTabMode(mode);
        }
    }

    public class SelectTabCommand extends ViewCommand<RenneMexView> {
        public final int position;

        SelectTabCommand(int position) {
            // OneExecutionStateStrategy delivers the selection once; a view that attaches
            // afterwards does not receive it again.
            super("selectTab", OneExecutionStateStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(RenneMexView mvpView) {
            mvpView.selectTab(position);
        }
    }

    public class ShowFlavorCommand extends ViewCommand<RenneMexView> {
        public final String flavor;

        ShowFlavorCommand(String flavor) {
            // Only the newest "showFlavor" command is kept, so a replay shows the last flavor
            // only.
            super("showFlavor", AddToEndSingleStrategy.class);
            this.flavor = flavor;
        }

        @Override
        public void apply(RenneMexView mvpView) {
            mvpView.showFlavor(flavor);
        }
    }

    public class SetBackButtonVisibleCommand extends ViewCommand<RenneMexView> {
        public final boolean visible;

        SetBackButtonVisibleCommand(boolean visible) {
            // Only the newest visibility command is kept, so a replay sets the button to its last
            // requested state.
            super("setBackButtonVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(RenneMexView mvpView) {
            mvpView.setBackButtonVisible(visible);
        }
    }

    public class FinishCommand extends ViewCommand<RenneMexView> {
        FinishCommand() {
            // finish runs once: after one view has received it, it is not replayed to a view that
            // attaches later.
            super("finish", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RenneMexView mvpView) {
            mvpView.finish();
        }
    }
}
