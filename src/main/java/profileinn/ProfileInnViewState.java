/*
 * Moxy view state between the presenter and ProfileInnView: each call becomes a command that
 * viewCommands queues, that is applied to every attached view, and that its strategy then keeps or
 * drops. AddToEndSingleStrategy commands, for field errors, save-button visibility and the shown
 * Inn, keep only the newest command of each kind, so a view attached later is brought back to the
 * current state. OneExecutionStateStrategy commands, for closing, dialogs, the payload intent and
 * navigation, wait while no view is attached and are delivered once, then removed. Every method
 * keeps the order create, beforeApply, view check, apply, afterApply.
 */
package profileinn;

import android.os.Bundle;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import ru.syredex.android.common.entities.Inn;

/**
 * Implements ProfileInnView itself, so the presenter can call it in place of the screen.
 */
public class ProfileInnViewState extends MvpViewState<ProfileInnView> implements ProfileInnView {
    @Override
    public void showFieldErrors(boolean numberError, boolean nameError, boolean surnameError, boolean patronymicError) {
        ShowFieldErrorsCommand command = new ShowFieldErrorsCommand(numberError, nameError, surnameError, patronymicError);
        // Queuing before the view check means a call made while no view is attached is not lost
        // but applied when one attaches.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            // Returning here skips afterApply, so a one-shot command stays queued until a view
            // attaches.
            return;
        }
        for (ProfileInnView view : views) {
            view.showFieldErrors(numberError, nameError, surnameError, patronymicError);
        }

        // AddToEndSingleStrategy leaves this command queued after applying, which is what lets a
        // reattached view get the errors again.
        viewCommands.afterApply(command);
    }

    @Override
    public void setSaveButtonVisible(boolean visible) {
        SetSaveButtonVisibleCommand command = new SetSaveButtonVisibleCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ProfileInnView view : views) {
            view.setSaveButtonVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        CloseScreenCommand command = new CloseScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ProfileInnView view : views) {
            view.closeScreen();
        }

        // OneExecutionStateStrategy drops the command here, so a view attached after closing is
        // not closed a second time.
        viewCommands.afterApply(command);
    }

    @Override
    public void showInnInfoDialog() {
        ShowInnInfoDialogCommand command = new ShowInnInfoDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ProfileInnView view : views) {
            view.showInnInfoDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showInn(Inn inn) {
        ShowInnCommand command = new ShowInnCommand(inn);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ProfileInnView view : views) {
            view.showInn(inn);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openPayloadIntent(Bundle payload) {
        OpenPayloadIntentCommand command = new OpenPayloadIntentCommand(payload);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ProfileInnView view : views) {
            view.openPayloadIntent(payload);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openNextScreen() {
        OpenNextScreenCommand command = new OpenNextScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ProfileInnView view : views) {
            view.openNextScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openInnSelection() {
        OpenInnSelectionCommand command = new OpenInnSelectionCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ProfileInnView view : views) {
            view.openInnSelection();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showInnConfirmDialog(String inn) {
        ShowInnConfirmDialogCommand command = new ShowInnConfirmDialogCommand(inn);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ProfileInnView view : views) {
            view.showInnConfirmDialog(inn);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds all four flags in one command, so a replay restores every field's error state together
     * and a newer call replaces the whole set.
     */
    public class ShowFieldErrorsCommand extends ViewCommand<ProfileInnView> {
        public final boolean numberError;
        public final boolean nameError;
        public final boolean surnameError;
        public final boolean patronymicError;

        ShowFieldErrorsCommand(boolean numberError, boolean nameError, boolean surnameError, boolean patronymicError) {
            super("showFieldErrors", AddToEndSingleStrategy.class);
            this.numberError = numberError;
            this.nameError = nameError;
            this.surnameError = surnameError;
            this.patronymicError = patronymicError;
        }

        /**
         * Used only on replay to a view that attaches later; the live call above invokes the views
         * directly.
         */
        @Override
        public void apply(ProfileInnView view) {
            view.showFieldErrors(numberError, nameError, surnameError, patronymicError);
        }
    }

    public class SetSaveButtonVisibleCommand extends ViewCommand<ProfileInnView> {
        public final boolean visible;

        SetSaveButtonVisibleCommand(boolean visible) {
            // A later call with the opposite value replaces this one, so only the newest
            // visibility is replayed.
            super("setSaveButtonVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ProfileInnView view) {
            view.setSaveButtonVisible(visible);
        }
    }

    public class CloseScreenCommand extends ViewCommand<ProfileInnView> {
        CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileInnView view) {
            view.closeScreen();
        }
    }

    /**
     * Carries no data; once the dialog has been requested it is not reissued to a recreated view.
     */
    public class ShowInnInfoDialogCommand extends ViewCommand<ProfileInnView> {
        ShowInnInfoDialogCommand() {
            super("showInnInfoDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileInnView view) {
            view.showInnInfoDialog();
        }
    }

    /**
     * Keeps the last Inn passed, so a recreated view is filled with it again.
     */
    public class ShowInnCommand extends ViewCommand<ProfileInnView> {
        public final Inn inn;

        ShowInnCommand(Inn inn) {
            super("showInn", AddToEndSingleStrategy.class);
            this.inn = inn;
        }

        @Override
        public void apply(ProfileInnView view) {
            view.showInn(inn);
        }
    }

    /**
     * Holds the Bundle until the command is applied, after which the strategy drops it.
     */
    public class OpenPayloadIntentCommand extends ViewCommand<ProfileInnView> {
        public final Bundle payload;

        OpenPayloadIntentCommand(Bundle payload) {
            super("openPayloadIntent", OneExecutionStateStrategy.class);
            this.payload = payload;
        }

        @Override
        public void apply(ProfileInnView view) {
            view.openPayloadIntent(payload);
        }
    }

    /**
     * Navigation is one-shot, so returning to this screen later does not reopen the next screen.
     */
    public class OpenNextScreenCommand extends ViewCommand<ProfileInnView> {
        OpenNextScreenCommand() {
            super("openNextScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileInnView view) {
            view.openNextScreen();
        }
    }

    /**
     * Same one-shot rule: opening the inn selection is not repeated when the view reattaches.
     */
    public class OpenInnSelectionCommand extends ViewCommand<ProfileInnView> {
        OpenInnSelectionCommand() {
            super("openInnSelection", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileInnView view) {
            view.openInnSelection();
        }
    }

    /**
     * The inn text is kept only until the dialog is requested once; a view attached afterwards
     * gets no dialog from this queue.
     */
    public class ShowInnConfirmDialogCommand extends ViewCommand<ProfileInnView> {
        public final String inn;

        ShowInnConfirmDialogCommand(String inn) {
            super("showInnConfirmDialog", OneExecutionStateStrategy.class);
            this.inn = inn;
        }

        @Override
        public void apply(ProfileInnView view) {
            view.showInnConfirmDialog(inn);
        }
    }
}
