/*
 * Records every call on LanneNoView as a Moxy command and replays commands, so a presenter can
 * call the view while no view is attached or while one is being recreated. Each method wraps its
 * arguments in a command and passes it to the queue's strategy through beforeApply. It then runs
 * the call on every attached view and calls afterApply. Seven commands use
 * OneExecutionStateStrategy and run once, either on the views attached now or on the next one to
 * attach. Five use AddToEndSingleStrategy and stay queued, so a newly attached view gets the
 * latest of each replayed.
 */
package lanneno;

import android.os.Bundle;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class LanneNoViewState extends MvpViewState<LanneNoView> implements LanneNoView {
    /**
     * Goes through the queue like the other view calls, so a view event issued while the screen is
     * detached is still delivered, once, when a view attaches.
     */
    @Override
    public void onAcceptClick() {
        // A fresh command per call; OneExecutionStateStrategy adds it to the queue in beforeApply
        // and removes it in afterApply once it has run.
        OnAcceptClickCommand command = new OnAcceptClickCommand();
        viewCommands.beforeApply(command);

        // With no view attached the method returns before afterApply and leaves the command
        // queued; for a one-time command, this is what makes it run on the next attach instead of
        // being lost.
        if (hasNotView()) {
            return;
        }
        for (LanneNoView view : views) {
            view.onAcceptClick();
        }

        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy keeps only the latest ClearInnErrorCommand and does not remove a
     * queued ShowInnErrorCommand: after showInnError(A) then clearInnError() the queue is
     * [ShowInnError(A), ClearInnError], so a reattached view shows error A and then clears it.
     */
    @Override
    public void clearInnError() {
        ClearInnErrorCommand command = new ClearInnErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (LanneNoView view : views) {
            view.clearInnError();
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
        for (LanneNoView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openAddTaxDocsScreen() {
        OpenAddTaxDocsScreenCommand command = new OpenAddTaxDocsScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (LanneNoView view : views) {
            view.openAddTaxDocsScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openTaxesWithAddedDoc(String number) {
        OpenTaxesWithAddedDocCommand command = new OpenTaxesWithAddedDocCommand(number);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (LanneNoView view : views) {
            view.openTaxesWithAddedDoc(number);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showHelpDialog() {
        ShowHelpDialogCommand command = new ShowHelpDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (LanneNoView view : views) {
            view.showHelpDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onHelpPassportClick() {
        OnHelpPassportClickCommand command = new OnHelpPassportClickCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (LanneNoView view : views) {
            view.onHelpPassportClick();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Adding a new error removes the older one: after showInnError(A), clearInnError(),
     * showInnError(B) the queue holds [ClearInnError, ShowInnError(B)], so a reattached view ends
     * with error B shown.
     */
    @Override
    public void showInnError(int messageRes) {
        ShowInnErrorCommand command = new ShowInnErrorCommand(messageRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (LanneNoView view : views) {
            view.showInnError(messageRes);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The command keeps the same Bundle instance, not a copy, until it runs; changes made to that
     * bundle before a detached view reattaches are what the view receives.
     */
    @Override
    public void showMessage(Bundle payload) {
        ShowMessageCommand command = new ShowMessageCommand(payload);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (LanneNoView view : views) {
            view.showMessage(payload);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stays queued after running, so a view that attaches later has the tax documents error
     * replayed.
     */
    @Override
    public void showTaxDocsError() {
        ShowTaxDocsErrorCommand command = new ShowTaxDocsErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (LanneNoView view : views) {
            view.showTaxDocsError();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Also stays queued after it runs, so a view that attaches later has the picker shown again.
     */
    @Override
    public void showTaxDocsPicker() {
        ShowTaxDocsPickerCommand command = new ShowTaxDocsPickerCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (LanneNoView view : views) {
            view.showTaxDocsPicker();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Only the last value survives in the queue: setRegistrationVisible(true) then
     * setRegistrationVisible(false) leaves one command holding false, so a reattached view is
     * restored hidden.
     */
    @Override
    public void setRegistrationVisible(boolean isVisible) {
        SetRegistrationVisibleCommand command = new SetRegistrationVisibleCommand(isVisible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (LanneNoView view : views) {
            view.setRegistrationVisible(isVisible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The first constructor argument is the command's tag and the second is the strategy that
     * manages it in the queue; apply is what runs the call on a view, both now and on replay.
     */
    public class OnAcceptClickCommand extends ViewCommand<LanneNoView> {

        OnAcceptClickCommand() {
            super("onAcceptClick", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LanneNoView view) {
            view.onAcceptClick();
        }
    }

    public class ClearInnErrorCommand extends ViewCommand<LanneNoView> {

        ClearInnErrorCommand() {
            super("clearInnError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(LanneNoView view) {
            view.clearInnError();
        }
    }

    public class HideKeyboardCommand extends ViewCommand<LanneNoView> {

        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LanneNoView view) {
            view.hideKeyboard();
        }
    }

    public class OpenAddTaxDocsScreenCommand extends ViewCommand<LanneNoView> {

        OpenAddTaxDocsScreenCommand() {
            super("openAddTaxDocsScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LanneNoView view) {
            view.openAddTaxDocsScreen();
        }
    }

    /**
     * Carries number so that a delayed run delivers the document number from the moment of the
     * call.
     */
    public class OpenTaxesWithAddedDocCommand extends ViewCommand<LanneNoView> {
        public final String number;

        OpenTaxesWithAddedDocCommand(String number) {
            super("openTaxesWithAddedDoc", OneExecutionStateStrategy.class);
            this.number = number;
        }

        @Override
        public void apply(LanneNoView view) {
            view.openTaxesWithAddedDoc(number);
        }
    }

    public class ShowHelpDialogCommand extends ViewCommand<LanneNoView> {

        ShowHelpDialogCommand() {
            super("showHelpDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LanneNoView view) {
            view.showHelpDialog();
        }
    }

    public class OnHelpPassportClickCommand extends ViewCommand<LanneNoView> {

        OnHelpPassportClickCommand() {
            super("onHelpPassportClick", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LanneNoView view) {
            view.onHelpPassportClick();
        }
    }

    public class ShowInnErrorCommand extends ViewCommand<LanneNoView> {
        public final int messageRes;

        ShowInnErrorCommand(int messageRes) {
            super("showInnError", AddToEndSingleStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(LanneNoView view) {
            view.showInnError(messageRes);
        }
    }

    public class ShowMessageCommand extends ViewCommand<LanneNoView> {
        public final Bundle payload;

        ShowMessageCommand(Bundle payload) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.payload = payload;
        }

        @Override
        public void apply(LanneNoView view) {
            view.showMessage(payload);
        }
    }

    public class ShowTaxDocsErrorCommand extends ViewCommand<LanneNoView> {

        ShowTaxDocsErrorCommand() {
            super("showTaxDocsError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(LanneNoView view) {
            view.showTaxDocsError();
        }
    }

    public class ShowTaxDocsPickerCommand extends ViewCommand<LanneNoView> {

        ShowTaxDocsPickerCommand() {
            super("showTaxDocsPicker", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(LanneNoView view) {
            view.showTaxDocsPicker();
        }
    }

    public class SetRegistrationVisibleCommand extends ViewCommand<LanneNoView> {
        public final boolean isVisible;

        SetRegistrationVisibleCommand(boolean isVisible) {
            super("setRegistrationVisible", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(LanneNoView view) {
            view.setRegistrationVisible(isVisible);
        }
    }
}
