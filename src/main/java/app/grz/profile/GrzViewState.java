/*
 * Moxy view state for GrzView. Each method wraps its call in a command, records it with
 * beforeApply, delivers it to every attached view and settles it with afterApply. When no view is
 * attached, the method returns early and leaves the command queued. Only setupViews is kept for
 * replay, under AddToEndSingleStrategy; every other command uses OneExecutionStateStrategy and is
 * dropped once delivered.
 */
package app.grz.profile;

import android.os.Bundle;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class GrzViewState extends MvpViewState<GrzView> implements GrzView {
    @Override
    public void clearInput() {
        ClearInputCommand command = new ClearInputCommand();
        // beforeApply must come before the view check; otherwise a call made with no view attached
        // would be lost instead of queued.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (GrzView view : views) {
            view.clearInput();
        }

        // Reached only after delivery, and this is the step that removes a one-shot command.
        viewCommands.afterApply(command);
    }

    @Override
    public void openFinesScreen() {
        OpenFinesScreenCommand command = new OpenFinesScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (GrzView view : views) {
            view.openFinesScreen();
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
        for (GrzView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setupViews() {
        SetupViewsCommand command = new SetupViewsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (GrzView view : views) {
            view.setupViews();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPaymentPayload(Bundle payload) {
        ShowPaymentPayloadCommand command = new ShowPaymentPayloadCommand(payload);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (GrzView view : views) {
            view.showPaymentPayload(payload);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showFinesDialog() {
        ShowFinesDialogCommand command = new ShowFinesDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (GrzView view : views) {
            view.showFinesDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorDialog() {
        ShowErrorDialogCommand command = new ShowErrorDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (GrzView view : views) {
            view.showErrorDialog();
        }

        viewCommands.afterApply(command);
    }

    public class ClearInputCommand extends ViewCommand<GrzView> {
        ClearInputCommand() {
            // Clearing runs once. A clear queued while detached reaches the next attached view,
            // but a recreated view is not cleared again on replay.
            super("clearInput", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GrzView view) {
            view.clearInput();
        }
    }

    public class OpenFinesScreenCommand extends ViewCommand<GrzView> {
        OpenFinesScreenCommand() {
            // Navigating once keeps a re-attached view from opening the fines screen a second
            // time.
            super("openFinesScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GrzView view) {
            view.openFinesScreen();
        }
    }

    public class CloseScreenCommand extends ViewCommand<GrzView> {
        CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GrzView view) {
            view.closeScreen();
        }
    }

    public class SetupViewsCommand extends ViewCommand<GrzView> {
        SetupViewsCommand() {
            // The one replayed command: each view that attaches, including a recreated one, is set
            // up again, and repeated calls keep a single copy.
            super("setupViews", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GrzView view) {
            view.setupViews();
        }
    }

    public class ShowPaymentPayloadCommand extends ViewCommand<GrzView> {
        public final Bundle payload;

        ShowPaymentPayloadCommand(Bundle payload) {
            // The Bundle is held only until it is delivered; a view attaching afterwards gets no
            // payload.
            super("showPaymentPayload", OneExecutionStateStrategy.class);
            this.payload = payload;
        }

        @Override
        public void apply(GrzView view) {
            view.showPaymentPayload(payload);
        }
    }

    public class ShowFinesDialogCommand extends ViewCommand<GrzView> {
        ShowFinesDialogCommand() {
            // Dialog commands run once, so the dialog does not reopen when the view is recreated.
            super("showFinesDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GrzView view) {
            view.showFinesDialog();
        }
    }

    public class ShowErrorDialogCommand extends ViewCommand<GrzView> {
        ShowErrorDialogCommand() {
            // The error dialog follows the same one-shot rule: a report made while detached waits,
            // then is dropped once shown.
            super("showErrorDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GrzView view) {
            view.showErrorDialog();
        }
    }
}
