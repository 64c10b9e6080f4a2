/*
 * Relays AddPassportView calls from a Moxy presenter to all attached views and records each as a
 * command in viewCommands, so calls made while detached are kept. setRegistrationVisible and
 * showValidationErrors are held as current state: the newest call of each kind replaces the older
 * one and is replayed to every view that attaches. The remaining eight calls are one-shot. Each is
 * either delivered live and then dropped, or held while no view is attached and run once on the
 * next attach.
 */
package addpassport;

import android.os.Bundle;
import java.util.Map;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class AddPassportViewState extends MvpViewState<AddPassportView> implements AddPassportView {
    @Override
    public void setRegistrationVisible(boolean visible) {
        SetRegistrationVisibleCommand command = new SetRegistrationVisibleCommand(visible);
        // Queued before the attach check so a call made while detached is still recorded.
        viewCommands.beforeApply(command);

        // No view: return early, leaving the command queued and skipping afterApply.
        if (hasNotView()) {
            return;
        }
        for (AddPassportView view : views) {
            view.setRegistrationVisible(visible);
        }

        // For this state command afterApply keeps it queued, so a recreated or newly attached view
        // gets the last visibility again.
        viewCommands.afterApply(command);
    }

    @Override
    public void showValidationErrors(Map<Integer, String> validationResult) {
        // Example: a map with one field's error text, then a map where every text is empty; only
        // the second stays queued, so a reattached view gets the later map.
        ShowValidationErrorsCommand command = new ShowValidationErrorsCommand(validationResult);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (AddPassportView view : views) {
            view.showValidationErrors(validationResult);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void submitPassportData() {
        // submitPassportData is one-shot; the early return below keeps it queued, so a submit
        // requested while detached still happens once on attach.
        SubmitPassportDataCommand command = new SubmitPassportDataCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (AddPassportView view : views) {
            view.submitPassportData();
        }

        // afterApply removes the one-shot command so a recreated view does not submit again.
        viewCommands.afterApply(command);
    }

    @Override
    public void showInfoDialog() {
        ShowInfoDialogCommand command = new ShowInfoDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (AddPassportView view : views) {
            view.showInfoDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAlertDialog(Bundle payload) {
        // The Bundle reference is stored in the command, so a deferred alert uses the same object
        // the presenter passed.
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(payload);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (AddPassportView view : views) {
            view.showAlertDialog(payload);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomDialog() {
        ShowBottomDialogCommand command = new ShowBottomDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (AddPassportView view : views) {
            view.showBottomDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openMainWithDocNumber(String number) {
        // The document number is captured now; a deferred navigation uses this value, not a later
        // one.
        OpenMainWithDocNumberCommand command = new OpenMainWithDocNumberCommand(number);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (AddPassportView view : views) {
            view.openMainWithDocNumber(number);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (AddPassportView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void sendAcceptResult() {
        // Like the other one-shot calls, sendAcceptResult delivered to a live view is removed
        // afterwards and never replayed.
        SendAcceptResultCommand command = new SendAcceptResultCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (AddPassportView view : views) {
            view.sendAcceptResult();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void submitFormValues() {
        SubmitFormValuesCommand command = new SubmitFormValuesCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (AddPassportView view : views) {
            view.submitFormValues();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Its tag and AddToEndSingleStrategy are what let a newer visibility command displace this one
     * in the queue.
     */
    public class SetRegistrationVisibleCommand extends ViewCommand<AddPassportView> {
        public final boolean visible;

        SetRegistrationVisibleCommand(boolean visible) {
            super("setRegistrationVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(AddPassportView view) {
            view.setRegistrationVisible(visible);
        }
    }

    public class ShowValidationErrorsCommand extends ViewCommand<AddPassportView> {
        /**
         * Stores the caller's map by reference, not a copy, so later changes to it reach any
         * replay.
         */
        public final Map<Integer, String> validationResult;

        ShowValidationErrorsCommand(Map<Integer, String> validationResult) {
            super("showValidationErrors", AddToEndSingleStrategy.class);
            this.validationResult = validationResult;
        }

        @Override
        public void apply(AddPassportView view) {
            view.showValidationErrors(validationResult);
        }
    }

    /**
     * Each one-shot command class pairs its tag with OneExecutionStateStrategy; apply is the call
     * replay makes on a newly attached view.
     */
    public class SubmitPassportDataCommand extends ViewCommand<AddPassportView> {

        SubmitPassportDataCommand() {
            super("submitPassportData", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddPassportView view) {
            view.submitPassportData();
        }
    }

    public class ShowInfoDialogCommand extends ViewCommand<AddPassportView> {

        ShowInfoDialogCommand() {
            super("showInfoDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddPassportView view) {
            view.showInfoDialog();
        }
    }

    public class ShowAlertDialogCommand extends ViewCommand<AddPassportView> {
        public final Bundle payload;

        ShowAlertDialogCommand(Bundle payload) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.payload = payload;
        }

        @Override
        public void apply(AddPassportView view) {
            view.showAlertDialog(payload);
        }
    }

    /**
     * If two calls pile up while detached, both stay queued and both run on attach, so the view
     * may get two bottom dialogs.
     */
    public class ShowBottomDialogCommand extends ViewCommand<AddPassportView> {

        ShowBottomDialogCommand() {
            super("showBottomDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddPassportView view) {
            view.showBottomDialog();
        }
    }

    public class OpenMainWithDocNumberCommand extends ViewCommand<AddPassportView> {
        public final String number;

        OpenMainWithDocNumberCommand(String number) {
            super("openMainWithDocNumber", OneExecutionStateStrategy.class);
            this.number = number;
        }

        @Override
        public void apply(AddPassportView view) {
            view.openMainWithDocNumber(number);
        }
    }

    /**
     * Same tag as the hideKeyboard command in AddOrganizationViewState, but it lives in this view
     * state's own command queue.
     */
    public class HideKeyboardCommand extends ViewCommand<AddPassportView> {

        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddPassportView view) {
            view.hideKeyboard();
        }
    }

    public class SendAcceptResultCommand extends ViewCommand<AddPassportView> {

        SendAcceptResultCommand() {
            super("sendAcceptResult", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddPassportView view) {
            view.sendAcceptResult();
        }
    }

    /**
     * Carries no arguments; a second call while detached adds a second queued command, since this
     * strategy does not replace earlier ones.
     */
    public class SubmitFormValuesCommand extends ViewCommand<AddPassportView> {

        SubmitFormValuesCommand() {
            super("submitFormValues", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddPassportView view) {
            view.submitFormValues();
        }
    }
}
