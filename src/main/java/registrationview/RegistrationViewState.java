/*
 * Moxy view state for RegistrationView. Each of the three calls becomes a
 * OneExecutionStateStrategy command that is appended to viewCommands, sent to every attached view,
 * and then removed. While no view is attached, the command stays queued and runs once on the next
 * attach. A navigation or error raised in the background is therefore not lost, and it is not
 * repeated after recreation.
 */
package registrationview;

import android.os.Bundle;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class RegistrationViewState extends MvpViewState<RegistrationView> implements RegistrationView {
    @Override
    public void openMainScreen() {
        OpenMainScreenCommand command = new OpenMainScreenCommand();
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, which is what keeps the command queued until a view
        // attaches.
        if (hasNotView()) {
            return;
        }

        for (RegistrationView view : views) {
            view.openMainScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openAddTaxDocs() {
        OpenAddTaxDocsCommand command = new OpenAddTaxDocsCommand();
        // If openMainScreen and openAddTaxDocs are both called while detached, both stay queued
        // and run in call order on attach.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationView view : views) {
            view.openAddTaxDocs();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(Bundle payload) {
        // The Bundle reference is queued as is, so later changes to it before delivery are what
        // the view sees.
        ShowErrorCommand command = new ShowErrorCommand(payload);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationView view : views) {
            view.showError(payload);
        }

        viewCommands.afterApply(command);
    }

    public class OpenMainScreenCommand extends ViewCommand<RegistrationView> {
        OpenMainScreenCommand() {
            super("openMainScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.openMainScreen();
        }
    }

    public class OpenAddTaxDocsCommand extends ViewCommand<RegistrationView> {
        OpenAddTaxDocsCommand() {
            super("openAddTaxDocs", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.openAddTaxDocs();
        }
    }

    public class ShowErrorCommand extends ViewCommand<RegistrationView> {
        public final Bundle payload;

        ShowErrorCommand(Bundle payload) {
            super("showError", OneExecutionStateStrategy.class);
            this.payload = payload;
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.showError(payload);
        }
    }
}
