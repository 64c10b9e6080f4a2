/*
 * Relays close to the attached ZenraTroView instances and queues it with the one-execution
 * strategy.
 */
package zenratro.dialog;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ZenraTroViewState extends MvpViewState<ZenraTroView> implements ZenraTroView {

    @Override
    public void close() {
        CloseCommand closeCommand = new CloseCommand();
        viewCommands.beforeApply(closeCommand);

        // With no view attached, the close waits in the queue and runs once on the next attach;
        // afterApply then removes it.
        if (hasNotView()) {
            return;
        }

        for (ZenraTroView view : views) {
            view.close();
        }

        viewCommands.afterApply(closeCommand);
    }

    public class CloseCommand extends ViewCommand<ZenraTroView> {
        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ZenraTroView mvpView) {
            mvpView.close();
        }
    }
}
