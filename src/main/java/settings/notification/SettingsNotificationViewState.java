/*
 * Turns each SettingsNotificationView call into a command, records it in viewCommands and passes
 * it to every attached view, so the presenter may call at any time. Two strategies split the
 * commands. Block visibility, email and phone use AddToEndSingleStrategy, which keeps only the
 * newest command of each kind and leaves it queued after running, so a view attached later is
 * restored to the latest values. Dialogs, errors, the toast, the info dialog and keyboard hiding
 * use OneExecutionStateStrategy, which removes a command once it has run, so a recreated view does
 * not get them again. Calls made with no view attached wait in order until a view attaches.
 */
package settings.notification;

import android.os.Bundle;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SettingsNotificationViewState extends MvpViewState<SettingsNotificationView> implements SettingsNotificationView {

    @Override
    public void setNotificationBlockVisible(boolean isVisible) {
        // The command stores the visibility flag, so a returning view gets the last value set.
        SetNotificationBlockVisibleCommand setNotificationBlockVisibleCommand = new SetNotificationBlockVisibleCommand(isVisible);
        // Recording first means the call survives even when no view is attached right now.
        viewCommands.beforeApply(setNotificationBlockVisibleCommand);

        // Returning before afterApply leaves the command queued for the next attached view.
        if (hasNotView()) return;

        for (SettingsNotificationView view : views) {
            view.setNotificationBlockVisible(isVisible);
        }

        // For AddToEndSingleStrategy, afterApply leaves the command in place, so it is replayed on
        // each later attach.
        viewCommands.afterApply(setNotificationBlockVisibleCommand);
    }

    @Override
    public void showEmail(String email) {
        ShowEmailCommand showEmailCommand = new ShowEmailCommand(email);
        // If showEmail is called with one address and then another while detached, only the second
        // command is left, so the attached view shows just the newer address.
        viewCommands.beforeApply(showEmailCommand);

        if (hasNotView()) return;

        for (SettingsNotificationView view : views) {
            view.showEmail(email);
        }

        viewCommands.afterApply(showEmailCommand);
    }

    @Override
    public void showPhone(String phone) {
        ShowPhoneCommand showPhoneCommand = new ShowPhoneCommand(phone);
        // Phone display follows the same keep-latest rule as email, independently of it.
        viewCommands.beforeApply(showPhoneCommand);

        if (hasNotView()) return;

        for (SettingsNotificationView view : views) {
            view.showPhone(phone);
        }

        viewCommands.afterApply(showPhoneCommand);
    }

    @Override
    public void showEmailInputDialog(String predefined) {
        // predefined is handed to the dialog unchanged, and as a one-execution command the dialog
        // opens once rather than after each recreation.
        ShowEmailInputDialogCommand showEmailInputDialogCommand = new ShowEmailInputDialogCommand(predefined);
        viewCommands.beforeApply(showEmailInputDialogCommand);

        if (hasNotView()) return;

        for (SettingsNotificationView view : views) {
            view.showEmailInputDialog(predefined);
        }

        viewCommands.afterApply(showEmailInputDialogCommand);
    }

    @Override
    public void showPhoneInputDialog(String predefined) {
        ShowPhoneInputDialogCommand showPhoneInputDialogCommand = new ShowPhoneInputDialogCommand(predefined);
        viewCommands.beforeApply(showPhoneInputDialogCommand);

        if (hasNotView()) return;

        for (SettingsNotificationView view : views) {
            view.showPhoneInputDialog(predefined);
        }

        viewCommands.afterApply(showPhoneInputDialogCommand);
    }

    @Override
    public void showDialog() {
        ShowDialogCommand showDialogCommand = new ShowDialogCommand();
        // If showDialog and then hideDialog are called while detached, both run in that order when
        // a view attaches and are then removed.
        viewCommands.beforeApply(showDialogCommand);

        if (hasNotView()) return;

        for (SettingsNotificationView view : views) {
            view.showDialog();
        }

        viewCommands.afterApply(showDialogCommand);
    }

    @Override
    public void hideDialog() {
        HideDialogCommand hideDialogCommand = new HideDialogCommand();
        viewCommands.beforeApply(hideDialogCommand);

        if (hasNotView()) return;

        for (SettingsNotificationView view : views) {
            view.hideDialog();
        }

        viewCommands.afterApply(hideDialogCommand);
    }

    @Override
    public void dismissDialog() {
        // dismissDialog is a separate command from hideDialog, and the queue treats each one on
        // its own.
        DismissDialogCommand dismissDialogCommand = new DismissDialogCommand();
        viewCommands.beforeApply(dismissDialogCommand);

        if (hasNotView()) return;

        for (SettingsNotificationView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(dismissDialogCommand);
    }

    @Override
    public void showError(String errorText) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(errorText);
        // The error text is not replayed to a view that attaches after the command has run.
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) return;

        for (SettingsNotificationView view : views) {
            view.showError(errorText);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showErrorToast(Bundle payload) {
        // The command keeps the payload Bundle reference until delivery.
        ShowErrorToastCommand showErrorToastCommand = new ShowErrorToastCommand(payload);
        viewCommands.beforeApply(showErrorToastCommand);

        if (hasNotView()) return;

        for (SettingsNotificationView view : views) {
            view.showErrorToast(payload);
        }

        viewCommands.afterApply(showErrorToastCommand);
    }

    @Override
    public void showInfoDialog() {
        ShowInfoDialogCommand showInfoDialogCommand = new ShowInfoDialogCommand();
        viewCommands.beforeApply(showInfoDialogCommand);

        if (hasNotView()) return;

        for (SettingsNotificationView view : views) {
            view.showInfoDialog();
        }

        viewCommands.afterApply(showInfoDialogCommand);
    }

    @Override
    public void hideKeyboard() {
        // A keyboard-hiding call queued while detached still runs once when the view returns.
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        if (hasNotView()) return;

        for (SettingsNotificationView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    /**
     * Keeps one visibility flag; as the newest command of its kind, it is what a reattached view
     * receives.
     */
    public class SetNotificationBlockVisibleCommand extends ViewCommand<SettingsNotificationView> {

        public final boolean isVisible;

        SetNotificationBlockVisibleCommand(boolean isVisible) {
            // AddToEndSingleStrategy makes each new visibility call replace the queued one.
            super("setNotificationBlockVisible", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(SettingsNotificationView mvpView) {
            mvpView.setNotificationBlockVisible(isVisible);
        }
    }

    public class ShowEmailCommand extends ViewCommand<SettingsNotificationView> {

        public final String email;

        ShowEmailCommand(String email) {
            // Same keep-latest strategy as the visibility command, applied to the email text.
            super("showEmail", AddToEndSingleStrategy.class);
            this.email = email;
        }

        @Override
        public void apply(SettingsNotificationView mvpView) {
            mvpView.showEmail(email);
        }
    }

    public class ShowPhoneCommand extends ViewCommand<SettingsNotificationView> {

        public final String phone;

        /**
         * Phone uses its own command class, so it never replaces a queued email command.
         */
        ShowPhoneCommand(String phone) {
            super("showPhone", AddToEndSingleStrategy.class);
            this.phone = phone;
        }

        @Override
        public void apply(SettingsNotificationView mvpView) {
            mvpView.showPhone(phone);
        }
    }

    public class ShowEmailInputDialogCommand extends ViewCommand<SettingsNotificationView> {

        public final String predefined;

        ShowEmailInputDialogCommand(String predefined) {
            // One-execution: the command is removed from the queue right after it runs.
            super("showEmailInputDialog", OneExecutionStateStrategy.class);
            this.predefined = predefined;
        }

        @Override
        public void apply(SettingsNotificationView mvpView) {
            mvpView.showEmailInputDialog(predefined);
        }
    }

    public class ShowPhoneInputDialogCommand extends ViewCommand<SettingsNotificationView> {

        public final String predefined;

        ShowPhoneInputDialogCommand(String predefined) {
            super("showPhoneInputDialog", OneExecutionStateStrategy.class);
            this.predefined = predefined;
        }

        @Override
        public void apply(SettingsNotificationView mvpView) {
            mvpView.showPhoneInputDialog(predefined);
        }
    }

    /**
     * A command with no arguments, like this one, carries only its tag and strategy.
     */
    public class ShowDialogCommand extends ViewCommand<SettingsNotificationView> {

        ShowDialogCommand() {
            super("showDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsNotificationView mvpView) {
            mvpView.showDialog();
        }
    }

    public class HideDialogCommand extends ViewCommand<SettingsNotificationView> {

        HideDialogCommand() {
            // Hiding is recorded just like showing, so the pair keeps its order in the queue.
            super("hideDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsNotificationView mvpView) {
            mvpView.hideDialog();
        }
    }

    public class DismissDialogCommand extends ViewCommand<SettingsNotificationView> {

        DismissDialogCommand() {
            super("dismissDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsNotificationView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * Stores the error text so that a delayed delivery shows the message from the original call.
     */
    public class ShowErrorCommand extends ViewCommand<SettingsNotificationView> {

        public final String errorText;

        ShowErrorCommand(String errorText) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorText = errorText;
        }

        @Override
        public void apply(SettingsNotificationView mvpView) {
            mvpView.showError(errorText);
        }
    }

    /**
     * apply passes on the same Bundle reference the constructor captured.
     */
    public class ShowErrorToastCommand extends ViewCommand<SettingsNotificationView> {

        public final Bundle payload;

        ShowErrorToastCommand(Bundle payload) {
            super("showErrorToast", OneExecutionStateStrategy.class);
            this.payload = payload;
        }

        @Override
        public void apply(SettingsNotificationView mvpView) {
            mvpView.showErrorToast(payload);
        }
    }

    public class ShowInfoDialogCommand extends ViewCommand<SettingsNotificationView> {

        ShowInfoDialogCommand() {
            super("showInfoDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsNotificationView mvpView) {
            mvpView.showInfoDialog();
        }
    }

    public class HideKeyboardCommand extends ViewCommand<SettingsNotificationView> {

        HideKeyboardCommand() {
            // Like the dialog commands, it is dropped after running.
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsNotificationView mvpView) {
            mvpView.hideKeyboard();
        }
    }
}
