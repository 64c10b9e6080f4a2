/*
 * Records each command a presenter sends to the SNILS screen and forwards it to every attached
 * view, using Moxy's view-state queue. Each method wraps its call in a command object and passes
 * it to beforeApply before delivering it. After every view has run the command, the method calls
 * afterApply. One-execution commands, such as dialogs, help, the added document and keyboard
 * hiding, leave the queue once delivered. Errors, validation results and registration visibility
 * use add-to-end-single, so a view that attaches later gets the latest of each again.
 */
package addsnils;

import android.os.Bundle;
import java.util.Map;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class AddSnilsViewState extends MvpViewState<AddSnilsView> implements AddSnilsView {
    @Override
    public void showDefaultDialog() {
        ShowDefaultDialogCommand command = new ShowDefaultDialogCommand();
        // The command is recorded before the view check, so a call made while no view is attached
        // is still queued for the next view that attaches.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, so a one-execution command stays queued until some view
        // has actually received it.
        if (hasNotView()) {
            return;
        }
        for (AddSnilsView view : views) {
            view.showDefaultDialog();
        }

        // For a one-execution command this removes it from the queue, so a view that reattaches
        // does not see the dialog again.
        viewCommands.afterApply(command);
    }

    @Override
    public void showPayloadMessage(Bundle payload) {
        ShowPayloadMessageCommand command = new ShowPayloadMessageCommand(payload);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (AddSnilsView view : views) {
            view.showPayloadMessage(payload);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showInfoDialog() {
        ShowInfoDialogCommand command = new ShowInfoDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (AddSnilsView view : views) {
            view.showInfoDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAddedDocument(String number) {
        ShowAddedDocumentCommand command = new ShowAddedDocumentCommand(number);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (AddSnilsView view : views) {
            view.showAddedDocument(number);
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
        for (AddSnilsView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSnilsError(int errorRes) {
        // The command is queued with add-to-end-single, so only the latest error of this kind is
        // replayed.
        ShowSnilsErrorCommand command = new ShowSnilsErrorCommand(errorRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (AddSnilsView view : views) {
            view.showSnilsError(errorRes);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showValidationErrors(Map<Integer, String> validationResult) {
        ShowValidationErrorsCommand command = new ShowValidationErrorsCommand(validationResult);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (AddSnilsView view : views) {
            view.showValidationErrors(validationResult);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSnilsHelp() {
        ShowSnilsHelpCommand command = new ShowSnilsHelpCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (AddSnilsView view : views) {
            view.showSnilsHelp();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void clearSnilsError() {
        ClearSnilsErrorCommand command = new ClearSnilsErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (AddSnilsView view : views) {
            view.clearSnilsError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setRegistrationVisible(boolean isVisible) {
        SetRegistrationVisibleCommand command = new SetRegistrationVisibleCommand(isVisible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (AddSnilsView view : views) {
            view.setRegistrationVisible(isVisible);
        }

        viewCommands.afterApply(command);
    }

    public class ShowDefaultDialogCommand extends ViewCommand<AddSnilsView> {

        ShowDefaultDialogCommand() {
            // A one-execution command, so the dialog shows once and is not replayed when the view
            // is recreated.
            super("showDefaultDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddSnilsView view) {
            view.showDefaultDialog();
        }
    }

    public class ShowPayloadMessageCommand extends ViewCommand<AddSnilsView> {
        /**
         * The Bundle is kept as passed, so changes made to it before delivery reach the view.
         */
        public final Bundle payload;

        ShowPayloadMessageCommand(Bundle payload) {
            super("showPayloadMessage", OneExecutionStateStrategy.class);
            this.payload = payload;
        }

        @Override
        public void apply(AddSnilsView view) {
            view.showPayloadMessage(payload);
        }
    }

    public class ShowInfoDialogCommand extends ViewCommand<AddSnilsView> {

        ShowInfoDialogCommand() {
            super("showInfoDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddSnilsView view) {
            view.showInfoDialog();
        }
    }

    public class ShowAddedDocumentCommand extends ViewCommand<AddSnilsView> {
        public final String number;

        ShowAddedDocumentCommand(String number) {
            super("showAddedDocument", OneExecutionStateStrategy.class);
            this.number = number;
        }

        @Override
        public void apply(AddSnilsView view) {
            view.showAddedDocument(number);
        }
    }

    public class HideKeyboardCommand extends ViewCommand<AddSnilsView> {

        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddSnilsView view) {
            view.hideKeyboard();
        }
    }

    public class ShowSnilsErrorCommand extends ViewCommand<AddSnilsView> {
        public final int errorRes;

        ShowSnilsErrorCommand(int errorRes) {
            // A new error replaces any queued one. After show, clear and show, the queue holds
            // clear then the second show, so a recreated view ends with the error visible.
            super("showSnilsError", AddToEndSingleStrategy.class);
            this.errorRes = errorRes;
        }

        @Override
        public void apply(AddSnilsView view) {
            view.showSnilsError(errorRes);
        }
    }

    public class ShowValidationErrorsCommand extends ViewCommand<AddSnilsView> {
        public final Map<Integer, String> validationResult;

        ShowValidationErrorsCommand(Map<Integer, String> validationResult) {
            // The map is kept as given and replayed to recreated views until a newer validation
            // result replaces it.
            super("showValidationErrors", AddToEndSingleStrategy.class);
            this.validationResult = validationResult;
        }

        @Override
        public void apply(AddSnilsView view) {
            view.showValidationErrors(validationResult);
        }
    }

    public class ShowSnilsHelpCommand extends ViewCommand<AddSnilsView> {

        ShowSnilsHelpCommand() {
            super("showSnilsHelp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddSnilsView view) {
            view.showSnilsHelp();
        }
    }

    public class ClearSnilsErrorCommand extends ViewCommand<AddSnilsView> {

        ClearSnilsErrorCommand() {
            // This is a different command class from ShowSnilsErrorCommand, so both can stay
            // queued. Replay order decides the result: show then clear leaves a recreated view
            // without the error.
            super("clearSnilsError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddSnilsView view) {
            view.clearSnilsError();
        }
    }

    public class SetRegistrationVisibleCommand extends ViewCommand<AddSnilsView> {
        public final boolean isVisible;

        SetRegistrationVisibleCommand(boolean isVisible) {
            // Only the last visibility flag stays queued, so a recreated view gets the current
            // state rather than the whole history.
            super("setRegistrationVisible", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(AddSnilsView view) {
            view.setRegistrationVisible(isVisible);
        }
    }
}
