/*
 * Queues the two support-screen navigation calls as one-shot Moxy commands and forwards them to
 * every attached SupportView, so each runs once on the view present now or on the next one to
 * attach.
 */
package app.support;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SupportViewState extends MvpViewState<SupportView> implements SupportView {

    @Override
    public void openSupportScreen(String toEmail) {
        OpenSupportScreenCommand command = new OpenSupportScreenCommand(toEmail);
        viewCommands.beforeApply(command);

        // Without a view the command stays queued for delivery on attach, and
        // OneExecutionStateStrategy removes it after that single run.
        if (hasNotView()) return;

        for (SupportView view : views) {
            view.openSupportScreen(toEmail);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openAddUinScreen() {
        OpenAddUinScreenCommand command = new OpenAddUinScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SupportView view : views) {
            view.openAddUinScreen();
        }

        viewCommands.afterApply(command);
    }

    public class OpenSupportScreenCommand extends ViewCommand<SupportView> {

        /**
         * Holds the toEmail argument despite its name; apply passes it back to openSupportScreen
         * unchanged.
         */
        public final String message;

        OpenSupportScreenCommand(String toEmail) {
            super("openSupportScreen", OneExecutionStateStrategy.class);
            this.message = toEmail;
        }

        @Override
        public void apply(SupportView mvpView) {
            mvpView.openSupportScreen(this.message);
        }
    }

    public class OpenAddUinScreenCommand extends ViewCommand<SupportView> {

        OpenAddUinScreenCommand() {
            super("openAddUinScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SupportView mvpView) {
            mvpView.openAddUinScreen();
        }
    }
}
