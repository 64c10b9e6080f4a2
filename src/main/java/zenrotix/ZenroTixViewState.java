/*
 * Forwards each ZenroTixView call from a presenter to the attached views and records it as a
 * command for views that attach later. Loading, content and the error-state calls use
 * add-to-end-single, so the newest of each kind survives and replays in the order it was last
 * issued. Add success, closing and the error message use one-execution, so each is delivered once,
 * waiting in the queue if no view is attached.
 */
package zenrotix;

import ru.syredex.android.common.network.response.HiddenInnsContent;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ZenroTixViewState extends MvpViewState<ZenroTixView> implements ZenroTixView {
    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        // Example: showLoading, showContent(c), showLoading leaves showContent(c) followed by
        // showLoading in the queue, so a returning view ends in the loading state.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ZenroTixView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showContent(HiddenInnsContent content) {
        // The content object is stored as given, and the same reference is handed over again on
        // replay.
        ShowContentCommand command = new ShowContentCommand(content);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ZenroTixView view : views) {
            view.showContent(content);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void clearError() {
        // This is queued apart from hideError and showNumberError, so on replay it runs in its own
        // place in the call order rather than removing them.
        ClearErrorCommand command = new ClearErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ZenroTixView view : views) {
            view.clearError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showNumberError(int errorId) {
        // showNumberError and hideError are different kinds, so both stay queued:
        // showNumberError(e) then hideError replays as shown then hidden, while hideError then
        // showNumberError(e) replays ending with the error shown.
        ShowNumberErrorCommand command = new ShowNumberErrorCommand(errorId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ZenroTixView view : views) {
            view.showNumberError(errorId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onAddSuccess() {
        OnAddSuccessCommand command = new OnAddSuccessCommand();
        viewCommands.beforeApply(command);

        // If no view is attached, the success call stays queued and runs once when one attaches.
        if (hasNotView()) {
            return;
        }
        for (ZenroTixView view : views) {
            view.onAddSuccess();
        }

        // This drops the delivered success command so a recreated screen does not repeat it.
        viewCommands.afterApply(command);
    }

    @Override
    public void hideError() {
        HideErrorCommand command = new HideErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ZenroTixView view : views) {
            view.hideError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        // Like onAddSuccess, a close sent while detached waits for the next attach and is not
        // replayed after delivery.
        CloseScreenCommand command = new CloseScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ZenroTixView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorMessage(String message) {
        // Unlike showNumberError, this message is one-execution, so a view attaching after
        // delivery does not see it.
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ZenroTixView view : views) {
            view.showErrorMessage(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each command keeps its arguments and re-issues the matching view call; the string passed to
     * super is the command's tag.
     */
    public class ShowLoadingCommand extends ViewCommand<ZenroTixView> {

        ShowLoadingCommand() {
            super("showLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ZenroTixView view) {
            view.showLoading();
        }
    }

    public class ShowContentCommand extends ViewCommand<ZenroTixView> {
        public final HiddenInnsContent content;

        ShowContentCommand(HiddenInnsContent content) {
            super("showContent", AddToEndSingleStrategy.class);
            this.content = content;
        }

        @Override
        public void apply(ZenroTixView view) {
            view.showContent(content);
        }
    }

    public class ClearErrorCommand extends ViewCommand<ZenroTixView> {

        ClearErrorCommand() {
            super("clearError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ZenroTixView view) {
            view.clearError();
        }
    }

    public class ShowNumberErrorCommand extends ViewCommand<ZenroTixView> {
        public final int errorId;

        ShowNumberErrorCommand(int errorId) {
            super("showNumberError", AddToEndSingleStrategy.class);
            this.errorId = errorId;
        }

        @Override
        public void apply(ZenroTixView view) {
            view.showNumberError(errorId);
        }
    }

    public class OnAddSuccessCommand extends ViewCommand<ZenroTixView> {

        OnAddSuccessCommand() {
            super("onAddSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ZenroTixView view) {
            view.onAddSuccess();
        }
    }

    public class HideErrorCommand extends ViewCommand<ZenroTixView> {

        HideErrorCommand() {
            super("hideError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ZenroTixView view) {
            view.hideError();
        }
    }

    public class CloseScreenCommand extends ViewCommand<ZenroTixView> {

        CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ZenroTixView view) {
            view.closeScreen();
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<ZenroTixView> {
        public final String message;

        ShowErrorMessageCommand(String message) {
            super("showErrorMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ZenroTixView view) {
            view.showErrorMessage(message);
        }
    }
}
