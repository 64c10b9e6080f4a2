/*
 * Moxy view state for PrepayContainerView. Each navigation call becomes a command that is queued,
 * forwarded to each attached view and then finished. Both commands use OneExecutionStateStrategy,
 * so a navigation runs once on the views and is then dropped from the queue.
 */
package prepaycontainer;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PrepayContainerViewState extends MvpViewState<PrepayContainerView> implements PrepayContainerView {
    @Override
    public void navigateToFirstScreen() {
        NavigateToFirstScreenCommand command = new NavigateToFirstScreenCommand();
        viewCommands.beforeApply(command);

        // With no view attached, afterApply is skipped and the command stays queued. If navigation
        // to the first screen and then the second is called while detached, both run in that order
        // once the next view attaches.
        if (hasNotView()) {
            return;
        }
        for (PrepayContainerView view : views) {
            view.navigateToFirstScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateToSecondScreen() {
        NavigateToSecondScreenCommand command = new NavigateToSecondScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PrepayContainerView view : views) {
            view.navigateToSecondScreen();
        }

        viewCommands.afterApply(command);
    }

    public class NavigateToFirstScreenCommand extends ViewCommand<PrepayContainerView> {
        NavigateToFirstScreenCommand() {
            super("navigateToFirstScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PrepayContainerView view) {
            view.navigateToFirstScreen();
        }
    }

    public class NavigateToSecondScreenCommand extends ViewCommand<PrepayContainerView> {
        NavigateToSecondScreenCommand() {
            super("navigateToSecondScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PrepayContainerView view) {
            view.navigateToSecondScreen();
        }
    }
}
