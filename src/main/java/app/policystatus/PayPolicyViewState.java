/*
 * Forwards the pay-policy presenter's openUrl and close calls to each attached view as Moxy
 * commands. Both use OneExecutionStateStrategy. A call made while no view is attached waits in the
 * queue, runs on the first view to attach, and is then removed, so it is not repeated after
 * recreation.
 */
package app.policystatus;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PayPolicyViewState extends MvpViewState<PayPolicyView> implements PayPolicyView {
    @Override
    public void openUrl(String url) {
        OpenUrlCommand command = new OpenUrlCommand(url);
        viewCommands.beforeApply(command);

        // The early return keeps the command queued, since afterApply is the step that removes it.
        if (hasNotView()) {
            return;
        }
        for (PayPolicyView view : views) {
            view.openUrl(url);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void close() {
        CloseCommand command = new CloseCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PayPolicyView view : views) {
            view.close();
        }

        viewCommands.afterApply(command);
    }

    public class OpenUrlCommand extends ViewCommand<PayPolicyView> {
        public final String url;

        OpenUrlCommand(String url) {
            // The tag names the view method the command replays, and OneExecutionStateStrategy
            // lets it run only once.
            super("openUrl", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(PayPolicyView view) {
            view.openUrl(url);
        }
    }

    public class CloseCommand extends ViewCommand<PayPolicyView> {
        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PayPolicyView view) {
            view.close();
        }
    }
}
