/*
 * Moxy view state for PassportView. Every view call is wrapped in a command, queued, forwarded to
 * each attached view, then marked applied. fillData uses AddToEndSingleStrategy: the latest
 * passport stays in the queue and is replayed to any view that attaches later, and a newer
 * fillData replaces the older one. Every other command, including validation results, dialogs and
 * exit, is one-shot; it is held until some view receives it, then removed. Calls made with no view
 * attached are only queued, never lost.
 */
package app.passport;

import android.os.Bundle;

import java.util.Map;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.profile.entities.Passport;

public class PassportViewState extends MvpViewState<PassportView> implements PassportView {

    @Override
    public void fillData(Passport passport) {
        FillDataCommand fillDataCommand = new FillDataCommand(passport);
        // Queuing first means a passport set while no view is attached is shown when one attaches.
        viewCommands.beforeApply(fillDataCommand);

        if (hasNotView()) {
            return;
        }

        for (PassportView view : views) {
            view.fillData(passport);
        }

        // For this strategy afterApply leaves the command queued, so a recreated view is refilled
        // with the last passport without the presenter calling again.
        viewCommands.afterApply(fillDataCommand);
    }

    /**
     * Keeps the Passport reference rather than a copy, so changes to that object after the call
     * show up in later replays.
     */
    public class FillDataCommand extends ViewCommand<PassportView> {
        public final Passport passport;

        FillDataCommand(Passport passport) {
            // Adding this command removes earlier FillDataCommands from the queue and places this
            // one at the end.
            super("fillData", AddToEndSingleStrategy.class);
            this.passport = passport;
        }

        @Override
        public void apply(PassportView mvpView) {
            mvpView.fillData(passport);
        }
    }

    @Override
    public void checkPassportInputs() {
        CheckInputsCommand checkInputsCommand = new CheckInputsCommand();
        // Queued even when no view exists. Being one-shot, the check runs on the views attached
        // when it is delivered, then it is dropped.
        viewCommands.beforeApply(checkInputsCommand);

        if (hasNotView()) {
            return;
        }

        for (PassportView view : views) {
            view.checkPassportInputs();
        }

        viewCommands.afterApply(checkInputsCommand);
    }

    public class CheckInputsCommand extends ViewCommand<PassportView> {

        CheckInputsCommand() {
            super("checkPassportInputs", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PassportView mvpView) {
            mvpView.checkPassportInputs();
        }

    }

    /**
     * The raw Map type means nothing checks the keys or values at compile time; they pass through
     * exactly as the caller built them.
     */
    @Override
    public void showValidationResult(Map results) {
        ShowValidationResultCommand showValidationResultCommand = new ShowValidationResultCommand(results);
        viewCommands.beforeApply(showValidationResultCommand);

        if (hasNotView()) {
            return;
        }

        for (PassportView view : views) {
            view.showValidationResult(results);
        }

        viewCommands.afterApply(showValidationResultCommand);
    }

    /**
     * Holds the results map by reference until a view receives it.
     */
    public class ShowValidationResultCommand extends ViewCommand<PassportView> {
        public final Map results;

        ShowValidationResultCommand(Map results) {
            super("showPassportValidationResult", OneExecutionStateStrategy.class);
            this.results = results;
        }

        @Override
        public void apply(PassportView mvpView) {
            mvpView.showValidationResult(results);
        }
    }

    /**
     * exit is one-shot, so a view recreated after the exit was delivered does not exit again.
     */
    @Override
    public void exit() {
        ExitCommand exitCommand = new ExitCommand();
        viewCommands.beforeApply(exitCommand);

        if (hasNotView()) {
            return;
        }

        for (PassportView view : views) {
            view.exit();
        }

        viewCommands.afterApply(exitCommand);
    }

    public class ExitCommand extends ViewCommand<PassportView> {
        ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PassportView mvpView) {
            mvpView.exit();
        }
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        // Queued like the others: a hide request made while no view is attached runs when one
        // attaches.
        viewCommands.beforeApply(hideKeyboardCommand);

        if (hasNotView()) {
            return;
        }

        for (PassportView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    public class HideKeyboardCommand extends ViewCommand<PassportView> {

        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PassportView mvpView) {
            mvpView.hideKeyboard();
        }

    }

    @Override
    public void showLoading() {
        // Loading, content and error calls are all one-shot, so none of them is replayed after
        // recreation unless the presenter calls again.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (PassportView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<PassportView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PassportView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void showContent() {
        ShowContentCommand showContentCommand = new ShowContentCommand();
        viewCommands.beforeApply(showContentCommand);

        if (hasNotView()) {
            return;
        }

        for (PassportView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(showContentCommand);
    }

    public class ShowContentCommand extends ViewCommand<PassportView> {
        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PassportView mvpView) {
            mvpView.showContent();
        }
    }

    @Override
    public void showError(Bundle bundle) {
        // The Bundle is stored as given and passed unchanged to each view.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(bundle);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (PassportView view : views) {
            view.showError(bundle);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    public class ShowErrorCommand extends ViewCommand<PassportView> {
        public final Bundle bundle;

        ShowErrorCommand(Bundle bundle) {
            super("showError", OneExecutionStateStrategy.class);
            this.bundle = bundle;
        }

        @Override
        public void apply(PassportView mvpView) {
            mvpView.showError(bundle);
        }
    }

    @Override
    public void showDeleteDialog(String dialogMessage) {
        // A pending delete dialog request survives until a view attaches, but is not shown again
        // after it has been delivered once.
        ShowDeleteDialogCommand showDeleteDialogCommand = new ShowDeleteDialogCommand(dialogMessage);
        viewCommands.beforeApply(showDeleteDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (PassportView view : views) {
            view.showDeleteDialog(dialogMessage);
        }

        viewCommands.afterApply(showDeleteDialogCommand);
    }

    public class ShowDeleteDialogCommand extends ViewCommand<PassportView> {
        public final String dialogMessage;

        ShowDeleteDialogCommand(String dialogMessage) {
            super("showDeleteDialog", OneExecutionStateStrategy.class);
            this.dialogMessage = dialogMessage;
        }

        @Override
        public void apply(PassportView mvpView) {
            mvpView.showDeleteDialog(dialogMessage);
        }
    }

}
