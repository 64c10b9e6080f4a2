/*
 * Relays NdflkaRegistrationView calls to every attached view and queues each call as a Moxy
 * command, so a view that attaches later gets the form's state back. Field errors, loading, retry,
 * clearing errors and field filling use AddToEndSingleStrategy. For these, the queue keeps the
 * latest command of each class and replays it, in queue order, on every reattach. The success and
 * error messages use OneExecutionStateStrategy, so each is shown once and then dropped. Each
 * public method queues its command first and returns if no view is attached; otherwise it delivers
 * the call and then calls afterApply.
 */
package ui.taxes.ndflka;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class NdflkaRegistrationViewState extends MvpViewState<NdflkaRegistrationView> implements NdflkaRegistrationView {
    @Override
    public void setNameError(String error) {
        SetNameErrorCommand command = new SetNameErrorCommand(error);
        // The command is queued before the check, so an error set while detached still appears
        // when a view attaches. A new call replaces only the earlier SetNameErrorCommand and
        // leaves the other fields' errors alone.
        viewCommands.beforeApply(command);

        // With no view attached, the command simply waits in the queue for the next attach.
        if (hasNotView()) {
            return;
        }
        for (NdflkaRegistrationView view : views) {
            view.setNameError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setSurnameError(String error) {
        SetSurnameErrorCommand command = new SetSurnameErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (NdflkaRegistrationView view : views) {
            view.setSurnameError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setPhoneError(String error) {
        SetPhoneErrorCommand command = new SetPhoneErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (NdflkaRegistrationView view : views) {
            view.setPhoneError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setEmailError(String error) {
        SetEmailErrorCommand command = new SetEmailErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (NdflkaRegistrationView view : views) {
            view.setEmailError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Only the latest loading flag is kept. For example, setLoading(true) followed by
        // setLoading(false) while detached replays just false.
        SetLoadingCommand command = new SetLoadingCommand(isLoading);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (NdflkaRegistrationView view : views) {
            view.setLoading(isLoading);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSuccessMessage(String link) {
        // One-shot: the message is delivered now, or on the next attach if no view is attached.
        // afterApply then removes it, so a later reattach does not show it again.
        ShowSuccessMessageCommand command = new ShowSuccessMessageCommand(link);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (NdflkaRegistrationView view : views) {
            view.showSuccessMessage(link);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorMessage(String message) {
        // This follows the same one-shot rule as the success message, so a failure text appears
        // once per call.
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (NdflkaRegistrationView view : views) {
            view.showErrorMessage(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showRetry() {
        // This command stays queued after delivery, so every later reattach replays it as well.
        ShowRetryCommand command = new ShowRetryCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (NdflkaRegistrationView view : views) {
            view.showRetry();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void clearErrors() {
        // A clearErrors call replaces only an earlier ClearErrorsCommand; queued field errors
        // remain, so queue order decides what is replayed. For example, setNameError("x") followed
        // by clearErrors() gives [SetNameError, ClearErrors], and a reattach applies the error and
        // then the clearing. A later setNameError("y") moves to the end, giving [ClearErrors,
        // SetNameError "y"].
        ClearErrorsCommand command = new ClearErrorsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (NdflkaRegistrationView view : views) {
            view.clearErrors();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void fillFields(String firstName, String lastName, String phone, String email) {
        // All four values go into one command, so a later fillFields call replaces the whole set
        // together.
        FillFieldsCommand command = new FillFieldsCommand(firstName, lastName, phone, email);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (NdflkaRegistrationView view : views) {
            view.fillFields(firstName, lastName, phone, email);
        }

        viewCommands.afterApply(command);
    }

    public class SetNameErrorCommand extends ViewCommand<NdflkaRegistrationView> {
        /**
         * The text is stored so that a replay passes the same error.
         */
        public final String error;

        SetNameErrorCommand(String error) {
            // The tag is the method name. AddToEndSingleStrategy matches commands by class, so
            // each field's error is replaced independently of the others.
            super("setNameError", AddToEndSingleStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(NdflkaRegistrationView view) {
            view.setNameError(error);
        }
    }

    public class SetSurnameErrorCommand extends ViewCommand<NdflkaRegistrationView> {
        public final String error;

        SetSurnameErrorCommand(String error) {
            super("setSurnameError", AddToEndSingleStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(NdflkaRegistrationView view) {
            view.setSurnameError(error);
        }
    }

    public class SetPhoneErrorCommand extends ViewCommand<NdflkaRegistrationView> {
        public final String error;

        SetPhoneErrorCommand(String error) {
            super("setPhoneError", AddToEndSingleStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(NdflkaRegistrationView view) {
            view.setPhoneError(error);
        }
    }

    public class SetEmailErrorCommand extends ViewCommand<NdflkaRegistrationView> {
        public final String error;

        SetEmailErrorCommand(String error) {
            super("setEmailError", AddToEndSingleStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(NdflkaRegistrationView view) {
            view.setEmailError(error);
        }
    }

    public class SetLoadingCommand extends ViewCommand<NdflkaRegistrationView> {
        public final boolean isLoading;

        SetLoadingCommand(boolean isLoading) {
            // Because the command keeps its boolean, a replayed loading state matches the last
            // call rather than the first.
            super("setLoading", AddToEndSingleStrategy.class);
            this.isLoading = isLoading;
        }

        @Override
        public void apply(NdflkaRegistrationView view) {
            view.setLoading(isLoading);
        }
    }

    public class ShowSuccessMessageCommand extends ViewCommand<NdflkaRegistrationView> {
        public final String link;

        ShowSuccessMessageCommand(String link) {
            // After this message is delivered, afterApply drops it, so it is never shown twice.
            super("showSuccessMessage", OneExecutionStateStrategy.class);
            this.link = link;
        }

        @Override
        public void apply(NdflkaRegistrationView view) {
            view.showSuccessMessage(link);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<NdflkaRegistrationView> {
        public final String message;

        ShowErrorMessageCommand(String message) {
            super("showErrorMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(NdflkaRegistrationView view) {
            view.showErrorMessage(message);
        }
    }

    public class ShowRetryCommand extends ViewCommand<NdflkaRegistrationView> {

        ShowRetryCommand() {
            // Retry has no arguments, so the queue holds at most one ShowRetryCommand at a time.
            super("showRetry", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NdflkaRegistrationView view) {
            view.showRetry();
        }
    }

    public class ClearErrorsCommand extends ViewCommand<NdflkaRegistrationView> {

        ClearErrorsCommand() {
            // Like the field errors, this command stays in the queue once delivered.
            super("clearErrors", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NdflkaRegistrationView view) {
            view.clearErrors();
        }
    }

    public class FillFieldsCommand extends ViewCommand<NdflkaRegistrationView> {
        public final String firstName;
        public final String lastName;
        public final String phone;
        public final String email;

        FillFieldsCommand(String firstName, String lastName, String phone, String email) {
            // The tag is the method name. The strategy replaces only an earlier FillFieldsCommand
            // and leaves the error commands as they are.
            super("fillFields", AddToEndSingleStrategy.class);
            this.firstName = firstName;
            this.lastName = lastName;
            this.phone = phone;
            this.email = email;
        }

        @Override
        public void apply(NdflkaRegistrationView view) {
            view.fillFields(firstName, lastName, phone, email);
        }
    }
}
