/*
 * Sits between a presenter and any attached ValtaDexView. Each call becomes a Moxy
 * ViewCommand, is queued through viewCommands, and is then forwarded to every attached view, so a
 * view that attaches later can be given what it missed. All three commands use
 * OneExecutionStateStrategy, so each one reaches a view once rather than being restored on every
 * reattach.
 */
package notifications;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ValtaDexViewState extends MvpViewState<ValtaDexView>
        implements ValtaDexView {

    @Override
    public void showValtaDex(List valtaDex) {
        ShowValtaDexCommand command = new ShowValtaDexCommand(valtaDex);
        // The command is queued before the view check, so it is stored even when no view is
        // attached and is delivered when one attaches.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ValtaDexView view : views) {
            view.showValtaDex(valtaDex);
        }

        // Lets the strategy act on the queue after delivery; for one-execution commands this drops
        // the command so it is not replayed.
        viewCommands.afterApply(command);
    }

    @Override
    public void close() {
        CloseCommand command = new CloseCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ValtaDexView view : views) {
            view.close();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError() {
        ShowErrorCommand command = new ShowErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ValtaDexView view : views) {
            view.showError();
        }

        viewCommands.afterApply(command);
    }

    public class ShowValtaDexCommand extends ViewCommand {
        public final List valtaDex;

        ShowValtaDexCommand(List valtaDex) {
            // Strategies compare queued commands by this tag, which does not have to match the
            // method name.
            super("showValtaDexDialog", OneExecutionStateStrategy.class);
            this.valtaDex = valtaDex;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((ValtaDexView) mvpView).showValtaDex(valtaDex);
        }
    }

    public class ShowErrorCommand extends ViewCommand {

        ShowErrorCommand() {
            super("showError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((ValtaDexView) mvpView).showError();
        }
    }

    public class CloseCommand extends ViewCommand {

        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((ValtaDexView) mvpView).close();
        }
    }
}
