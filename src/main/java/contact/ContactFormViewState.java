/*
 * Relays ContactFormView calls to the attached views and keeps them as Moxy commands: field state is replayed on reattach, dialogs, toasts and navigation are delivered once.
 */
package contact;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Every method runs the same steps: queue the command through beforeApply, stop if no view is
 * attached, call each attached view, then call afterApply.
 */
public class ContactFormViewState extends MvpViewState<ContactFormView> implements ContactFormView {

    @Override
    public void fillFields(String email, String phone) {
        FillFieldsCommand command = new FillFieldsCommand(email, phone);
        // For add-to-end-single, beforeApply drops any queued command with the same tag before
        // appending the new one, so only the latest email and phone pair survives.
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ContactFormView mvpView : this.views) {
            mvpView.fillFields(email, phone);
        }

        // afterApply does nothing for add-to-end-single, which is why the command stays queued
        // after delivery.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void setSubmitEnabled(boolean isEnabled) {
        // Example: setSubmitEnabled(false) then setSubmitEnabled(true) while detached leaves one
        // queued command, so an attaching view only gets true.
        SetSubmitEnabledCommand command = new SetSubmitEnabledCommand(isEnabled);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ContactFormView mvpView : this.views) {
            mvpView.setSubmitEnabled(isEnabled);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showEmailError(int errorRes, boolean isError) {
        // errorRes is stored and replayed even when isError is false; the view decides what a
        // false flag means for it.
        ShowEmailErrorCommand command = new ShowEmailErrorCommand(errorRes, isError);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ContactFormView mvpView : this.views) {
            mvpView.showEmailError(errorRes, isError);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showPhoneError(int errorRes, boolean isError) {
        ShowPhoneErrorCommand command = new ShowPhoneErrorCommand(errorRes, isError);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ContactFormView mvpView : this.views) {
            mvpView.showPhoneError(errorRes, isError);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showSuccessDialog() {
        // Example: fillFields, showSuccessDialog, fillFields while detached leaves the dialog
        // command followed by the second fillFields, because the first fillFields is dropped; on
        // attach the dialog runs before the fields are filled.
        ShowSuccessDialogCommand command = new ShowSuccessDialogCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ContactFormView mvpView : this.views) {
            mvpView.showSuccessDialog();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showEmptyState() {
        // showEmptyState has its own tag, so it neither replaces nor is replaced by the field
        // commands; once called it stays in the replayed state alongside them.
        ShowEmptyStateCommand command = new ShowEmptyStateCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ContactFormView mvpView : this.views) {
            mvpView.showEmptyState();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void goBack() {
        // goBack waits in the queue while detached, so a back navigation requested before attach
        // still happens once a view attaches.
        GoBackCommand command = new GoBackCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ContactFormView mvpView : this.views) {
            mvpView.goBack();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showToast(String message) {
        // message may be null and is forwarded unchanged to each view and to the queued command.
        ShowToastCommand command = new ShowToastCommand(message);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ContactFormView mvpView : this.views) {
            mvpView.showToast(message);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Carries both values so a replay restores email and phone together; either may be null.
     */
    public class FillFieldsCommand extends ViewCommand<ContactFormView> {
        public final String email;
        public final String phone;

        FillFieldsCommand(String email, String phone) {
            // add-to-end-single matches on this tag, so each new FillFieldsCommand replaces the
            // queued one whatever its values.
            super("fillFields", AddToEndSingleStrategy.class);
            this.email = email;
            this.phone = phone;
        }

        @Override
        public void apply(ContactFormView mvpView) {
            mvpView.fillFields(this.email, this.phone);
        }
    }

    public class SetSubmitEnabledCommand extends ViewCommand<ContactFormView> {
        public final boolean isEnabled;

        SetSubmitEnabledCommand(boolean isEnabled) {
            super("setSubmitEnabled", AddToEndSingleStrategy.class);
            this.isEnabled = isEnabled;
        }

        @Override
        public void apply(ContactFormView mvpView) {
            mvpView.setSubmitEnabled(this.isEnabled);
        }
    }

    public class ShowEmailErrorCommand extends ViewCommand<ContactFormView> {
        public final int errorRes;
        public final boolean isError;

        ShowEmailErrorCommand(int errorRes, boolean isError) {
            super("showEmailError", AddToEndSingleStrategy.class);
            this.errorRes = errorRes;
            this.isError = isError;
        }

        @Override
        public void apply(ContactFormView mvpView) {
            mvpView.showEmailError(this.errorRes, this.isError);
        }
    }

    public class ShowPhoneErrorCommand extends ViewCommand<ContactFormView> {
        public final int errorRes;
        public final boolean isError;

        ShowPhoneErrorCommand(int errorRes, boolean isError) {
            // Same shape as the email error command but a different tag, so the latest email error
            // and the latest phone error are kept side by side.
            super("showPhoneError", AddToEndSingleStrategy.class);
            this.errorRes = errorRes;
            this.isError = isError;
        }

        @Override
        public void apply(ContactFormView mvpView) {
            mvpView.showPhoneError(this.errorRes, this.isError);
        }
    }

    public class ShowSuccessDialogCommand extends ViewCommand<ContactFormView> {
        ShowSuccessDialogCommand() {
            super("showSuccessDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ContactFormView mvpView) {
            mvpView.showSuccessDialog();
        }
    }

    public class ShowEmptyStateCommand extends ViewCommand<ContactFormView> {
        ShowEmptyStateCommand() {
            // Repeated showEmptyState calls collapse to a single queued command, which is replayed
            // on every attach.
            super("showEmptyState", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ContactFormView mvpView) {
            mvpView.showEmptyState();
        }
    }

    public class GoBackCommand extends ViewCommand<ContactFormView> {
        GoBackCommand() {
            // Takes no arguments; repeated goBack calls made while detached are each queued and
            // each run on attach.
            super("goBack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ContactFormView mvpView) {
            mvpView.goBack();
        }
    }

    /**
     * Toasts are not merged: two messages sent while detached are both queued and shown in order
     * on attach.
     */
    public class ShowToastCommand extends ViewCommand<ContactFormView> {
        public final String message;

        ShowToastCommand(String message) {
            super("showToast", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ContactFormView mvpView) {
            mvpView.showToast(this.message);
        }
    }

}
