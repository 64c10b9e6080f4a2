/*
 * Queues the single openMainScreen call as a one-shot Moxy command and forwards it to each
 * attached WebViewAfterRegistrationView. When no view is attached, the command waits in the queue.
 */
package mainscreenui;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class WebViewAfterRegistrationViewState extends MvpViewState<WebViewAfterRegistrationView> implements WebViewAfterRegistrationView {
    @Override
    public void openMainScreen() {
        OpenMainScreenCommand command = new OpenMainScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (WebViewAfterRegistrationView view : views) {
            view.openMainScreen();
        }

        viewCommands.afterApply(command);
    }

    public class OpenMainScreenCommand extends ViewCommand<WebViewAfterRegistrationView> {
        @Override
        public void apply(WebViewAfterRegistrationView view) {
            view.openMainScreen();
        }

        /**
         * One-shot strategy: once delivered, the command leaves the queue, so a view that
         * reattaches does not open the main screen again.
         */
        OpenMainScreenCommand() {
            super("openMainScreen", OneExecutionStateStrategy.class);
        }
    }
}
