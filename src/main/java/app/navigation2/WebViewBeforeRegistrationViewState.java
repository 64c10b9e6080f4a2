/*
 * Buffers the three navigation requests of WebViewBeforeRegistrationView so they reach a view even
 * if none is attached when the presenter asks. Each method wraps the call in a command, hands it
 * to viewCommands.beforeApply, forwards it straight to every attached view, then calls
 * viewCommands.afterApply. With no view attached it returns right after beforeApply, leaving the
 * command queued so that its apply replays the call when a view attaches. All commands use
 * OneExecutionStateStrategy, so each navigation runs once and is dropped after it has been
 * applied.
 */
package app.navigation2;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class WebViewBeforeRegistrationViewState extends MvpViewState<WebViewBeforeRegistrationView> implements WebViewBeforeRegistrationView {
    @Override
    public void openRenneMex() {
        final OpenRenneMexCommand command = new OpenRenneMexCommand();
        // Queueing has to come before the attached-view check; otherwise a call made while no view
        // is attached would be lost instead of replayed on attach.
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (final WebViewBeforeRegistrationView view : views) {
            view.openRenneMex();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openTaxesRegistration() {
        final OpenTaxesRegistrationCommand command = new OpenTaxesRegistrationCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (final WebViewBeforeRegistrationView view : views) {
            view.openTaxesRegistration();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openMainScreen() {
        final OpenMainScreenCommand command = new OpenMainScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (final WebViewBeforeRegistrationView view : views) {
            view.openMainScreen();
        }
        viewCommands.afterApply(command);
    }

    public class OpenRenneMexCommand extends ViewCommand<WebViewBeforeRegistrationView> {
        OpenRenneMexCommand() {
            super("openRenneMex", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(final WebViewBeforeRegistrationView view) {
            view.openRenneMex();
        }
    }

    public class OpenTaxesRegistrationCommand extends ViewCommand<WebViewBeforeRegistrationView> {
        OpenTaxesRegistrationCommand() {
            super("openTaxesRegistration", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(final WebViewBeforeRegistrationView view) {
            view.openTaxesRegistration();
        }
    }

    public class OpenMainScreenCommand extends ViewCommand<WebViewBeforeRegistrationView> {
        OpenMainScreenCommand() {
            super("openMainScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(final WebViewBeforeRegistrationView view) {
            view.openMainScreen();
        }
    }
}
