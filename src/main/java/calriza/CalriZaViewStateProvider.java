/*
 * Stands between the presenter and the attached CalriZaView instances. Each method wraps its call
 * in a command and records it through beforeApply. It then calls every attached view and lets the
 * command's strategy finish in afterApply. When no view is attached, the method returns after
 * recording, and the command waits in the queue until a view attaches. AddToEndSingle commands
 * stay queued and are replayed on every reattach, and a newer command of the same kind replaces
 * the older one. OneExecution commands are removed once they have run.
 */
package calriza;

import android.os.Bundle;
import ru.syredex.android.profile.entities.Snils;
import java.util.Map;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CalriZaViewStateProvider extends MvpViewState<CalriZaView> implements CalriZaView {

    @Override
    public void showSnils(Snils snils) {
        ShowSnilsCommand showSnilsCommand = new ShowSnilsCommand(snils);
        // Must happen before the view check, so the command is queued even while no view is
        // attached.
        viewCommands.beforeApply(showSnilsCommand);

        // Returning here skips afterApply, so a OneExecution command stays queued and runs once on
        // the next attach instead of being lost.
        if (hasNotView()) return;

        for (CalriZaView view : views) {
            view.showSnils(snils);
        }

        // For an AddToEndSingle command this leaves it in the queue for replay; for a OneExecution
        // command it removes it.
        viewCommands.afterApply(showSnilsCommand);
    }

    @Override
    public void showSnilsNumber(String number) {
        ShowSnilsNumberCommand showSnilsNumberCommand = new ShowSnilsNumberCommand(number);
        viewCommands.beforeApply(showSnilsNumberCommand);

        if (hasNotView()) return;

        for (CalriZaView view : views) {
            view.showSnilsNumber(number);
        }

        viewCommands.afterApply(showSnilsNumberCommand);
    }

    @Override
    public void showSnilsError(int messageRes) {
        // OneExecution: the field error is shown once and is not reapplied to a view that attaches
        // later.
        ShowSnilsErrorCommand showSnilsErrorCommand = new ShowSnilsErrorCommand(messageRes);
        viewCommands.beforeApply(showSnilsErrorCommand);

        if (hasNotView()) return;

        for (CalriZaView view : views) {
            view.showSnilsError(messageRes);
        }

        viewCommands.afterApply(showSnilsErrorCommand);
    }

    @Override
    public void showCredentialErrors(Map<Integer, String> errors) {
        // The command keeps the caller's map itself, not a copy, so a replay shows the map as it
        // is at replay time.
        ShowCredentialErrorsCommand showCredentialErrorsCommand = new ShowCredentialErrorsCommand(errors);
        viewCommands.beforeApply(showCredentialErrorsCommand);

        if (hasNotView()) return;

        for (CalriZaView view : views) {
            view.showCredentialErrors(errors);
        }

        viewCommands.afterApply(showCredentialErrorsCommand);
    }

    @Override
    public void clearErrors() {
        // clearErrors and showCredentialErrors are separate kinds, so both stay queued, and their
        // order decides what a reattached view shows. For example, errors, then clear, then errors
        // again leaves the queue as clear followed by errors, so the replay ends with the errors
        // shown.
        ClearErrorsCommand clearErrorsCommand = new ClearErrorsCommand();
        viewCommands.beforeApply(clearErrorsCommand);

        if (hasNotView()) return;

        for (CalriZaView view : views) {
            view.clearErrors();
        }

        viewCommands.afterApply(clearErrorsCommand);
    }

    @Override
    public void showProgress() {
        // showProgress and hideProgress are separate kinds, so both are kept. Show, hide, show
        // leaves hide followed by show, and the replay ends with progress visible. Show, hide
        // leaves show followed by hide, and progress ends hidden.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) return;

        for (CalriZaView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) return;

        for (CalriZaView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void showError(Bundle payload) {
        // OneExecution: the error payload reaches a view only once, either right away or, if no
        // view is attached, on the next attach.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(payload);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) return;

        for (CalriZaView view : views) {
            view.showError(payload);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showInfo() {
        // The info screen is OneExecution, so it is not reopened on reattach, unlike help.
        ShowInfoCommand showInfoCommand = new ShowInfoCommand();
        viewCommands.beforeApply(showInfoCommand);

        if (hasNotView()) return;

        for (CalriZaView view : views) {
            view.showInfo();
        }

        viewCommands.afterApply(showInfoCommand);
    }

    @Override
    public void showHelp() {
        // The help screen is AddToEndSingle, so a view that attaches later calls showHelp again
        // during replay.
        ShowHelpCommand showHelpCommand = new ShowHelpCommand();
        viewCommands.beforeApply(showHelpCommand);

        if (hasNotView()) return;

        for (CalriZaView view : views) {
            view.showHelp();
        }

        viewCommands.afterApply(showHelpCommand);
    }

    @Override
    public void close() {
        // OneExecution: a close recorded while detached closes the next view that attaches, once.
        CloseCommand closeCommand = new CloseCommand();
        viewCommands.beforeApply(closeCommand);

        if (hasNotView()) return;

        for (CalriZaView view : views) {
            view.close();
        }

        viewCommands.afterApply(closeCommand);
    }

    /**
     * Each command class keeps the arguments of its call so the queue can replay it later with the
     * same values. The string passed to super is the command tag, and the class picks the queue
     * strategy.
     */
    public class ShowSnilsCommand extends ViewCommand<CalriZaView> {
        public final Snils snils;
        ShowSnilsCommand(Snils snils) {
            super("showSnils", AddToEndSingleStrategy.class);
            this.snils = snils;
        }

        @Override
        public void apply(CalriZaView mvpView) {
            mvpView.showSnils(snils);
        }
    }

    /**
     * Only the latest number stays queued, so a reattached view gets the last number sent.
     */
    public class ShowSnilsNumberCommand extends ViewCommand<CalriZaView> {
        public final String number;
        ShowSnilsNumberCommand(String number) {
            super("showSnilsNumber", AddToEndSingleStrategy.class);
            this.number = number;
        }

        @Override
        public void apply(CalriZaView mvpView) {
            mvpView.showSnilsNumber(number);
        }
    }

    /**
     * Uses a different strategy from the Snils and number commands, which stay queued.
     */
    public class ShowSnilsErrorCommand extends ViewCommand<CalriZaView> {
        public final int messageRes;
        ShowSnilsErrorCommand(int messageRes) {
            super("showSnilsError", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(CalriZaView mvpView) {
            mvpView.showSnilsError(messageRes);
        }
    }

    /**
     * Replayed on reattach until a newer credential-errors command replaces it; a clear does not
     * remove it from the queue.
     */
    public class ShowCredentialErrorsCommand extends ViewCommand<CalriZaView> {
        public final Map<Integer, String> errors;
        ShowCredentialErrorsCommand(Map<Integer, String> errors) {
            super("showCredentialErrors", AddToEndSingleStrategy.class);
            this.errors = errors;
        }

        @Override
        public void apply(CalriZaView mvpView) {
            mvpView.showCredentialErrors(errors);
        }
    }

    /**
     * Carries no data; its only effect comes from its place in the queue relative to the error
     * commands.
     */
    public class ClearErrorsCommand extends ViewCommand<CalriZaView> {
        ClearErrorsCommand() {
            super("clearErrors", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CalriZaView mvpView) {
            mvpView.clearErrors();
        }
    }

    /**
     * Kept in the queue alongside HideProgressCommand, since the two are different kinds.
     */
    public class ShowProgressCommand extends ViewCommand<CalriZaView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CalriZaView mvpView) {
            mvpView.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<CalriZaView> {
        HideProgressCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CalriZaView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Holds the Bundle given by the presenter until the command runs, once.
     */
    public class ShowErrorCommand extends ViewCommand<CalriZaView> {
        public final Bundle payload;
        ShowErrorCommand(Bundle payload) {
            super("showError", OneExecutionStateStrategy.class);
            this.payload = payload;
        }

        @Override
        public void apply(CalriZaView mvpView) {
            mvpView.showError(payload);
        }
    }

    public class ShowInfoCommand extends ViewCommand<CalriZaView> {
        ShowInfoCommand() {
            super("showInfo", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CalriZaView mvpView) {
            mvpView.showInfo();
        }
    }

    /**
     * Stays queued after it runs, so the help screen is asked for again on each reattach.
     */
    public class ShowHelpCommand extends ViewCommand<CalriZaView> {
        ShowHelpCommand() {
            super("showHelp", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CalriZaView mvpView) {
            mvpView.showHelp();
        }
    }

    /**
     * Removed after running, so a view attached later does not close again.
     */
    public class CloseCommand extends ViewCommand<CalriZaView> {
        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CalriZaView mvpView) {
            mvpView.close();
        }
    }

}
