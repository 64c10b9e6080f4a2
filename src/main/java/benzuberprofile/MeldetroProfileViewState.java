/*
 * Keeps the profile screen's view commands in Moxy's queue so calls made by the presenter reach
 * the screen even across detaching. Each method wraps its view call in a command, hands it to the
 * queue, returns early while no view is attached, and otherwise forwards the call straight to
 * every attached view before telling the queue it ran. All three commands use the one-execution
 * strategy, so none of them is replayed after it has been delivered.
 */
package benzuberprofile;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class MeldetroProfileViewState extends MvpViewState<MeldetroProfileView> implements MeldetroProfileView {
    @Override
    public void refresh() {
        RefreshCommand command = new RefreshCommand();
        // beforeApply runs before the attach check, so a call made with no view attached is still
        // queued and waits for a view to attach.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (MeldetroProfileView view : views) {
            view.refresh();
        }

        // afterApply lets the strategy drop the command once the views have run it; skipping it
        // would leave the command to be applied again on the next attach.
        viewCommands.afterApply(command);
    }

    @Override
    public void hideError() {
        HideErrorCommand command = new HideErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (MeldetroProfileView view : views) {
            view.hideError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideEmpty() {
        HideEmptyCommand command = new HideEmptyCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (MeldetroProfileView view : views) {
            view.hideEmpty();
        }

        viewCommands.afterApply(command);
    }

    public class RefreshCommand extends ViewCommand<MeldetroProfileView> {
        RefreshCommand() {
            // The string names the command in the queue; the strategy class decides how it is
            // kept, here applied once and then removed.
            super("refresh", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MeldetroProfileView view) {
            view.refresh();
        }
    }

    public class HideErrorCommand extends ViewCommand<MeldetroProfileView> {
        HideErrorCommand() {
            super("hideError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MeldetroProfileView view) {
            view.hideError();
        }
    }

    public class HideEmptyCommand extends ViewCommand<MeldetroProfileView> {
        HideEmptyCommand() {
            super("hideEmpty", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MeldetroProfileView view) {
            view.hideEmpty();
        }
    }
}
