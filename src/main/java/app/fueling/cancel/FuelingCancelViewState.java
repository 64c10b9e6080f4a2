/*
 * Moxy view state that turns each FuelingCancelView call into a command and records it in
 * viewCommands. It then forwards the call to every attached view and lets the command's strategy
 * decide whether the command is kept for views that attach later.
 */
package app.fueling.cancel;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class FuelingCancelViewState extends MvpViewState<FuelingCancelView> implements FuelingCancelView {
    @Override
    public void setDescription(String description) {
        SetDescriptionCommand command = new SetDescriptionCommand(description);
        // The command is recorded before the view check. With no view attached, the early return
        // leaves it queued for replay on the next attach, and afterApply is reached only once the
        // command was delivered.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (FuelingCancelView view : views) {
            view.setDescription(description);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        CloseScreenCommand command = new CloseScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (FuelingCancelView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void returnToFueling() {
        ReturnToFuelingCommand command = new ReturnToFuelingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (FuelingCancelView view : views) {
            view.returnToFueling();
        }

        viewCommands.afterApply(command);
    }

    public class SetDescriptionCommand extends ViewCommand<FuelingCancelView> {
        public final String description;

        SetDescriptionCommand(String description) {
            // AddToEndSingleStrategy drops any earlier setDescription command, so a re-attached
            // view is replayed only the latest text.
            super("setDescription", AddToEndSingleStrategy.class);
            this.description = description;
        }

        @Override
        public void apply(FuelingCancelView view) {
            view.setDescription(description);
        }
    }

    public class CloseScreenCommand extends ViewCommand<FuelingCancelView> {
        CloseScreenCommand() {
            // OneExecutionStateStrategy keeps the command only until it has run on a view, so
            // closing is not repeated on re-attach.
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FuelingCancelView view) {
            view.closeScreen();
        }
    }

    public class ReturnToFuelingCommand extends ViewCommand<FuelingCancelView> {
        ReturnToFuelingCommand() {
            super("returnToFueling", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FuelingCancelView view) {
            view.returnToFueling();
        }
    }
}
