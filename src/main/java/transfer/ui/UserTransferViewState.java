/*
 * Moxy view state between the caller and the attached views: each call becomes a command, the
 * command queue records it according to the command's strategy, and the call then goes to every
 * attached view. When no view is attached the call stops after recording, so the queue replays it
 * on the next attach. initViews, showInfo and setupToolbar keep only their latest command and
 * replay on every re-attach. showInvalidCodeError, closeScreen and showHelp are delivered once and
 * then dropped.
 */
package transfer.ui;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class UserTransferViewState extends MvpViewState<UserTransferView> implements UserTransferView {
    @Override
    public void initViews() {
        InitViewsCommand command = new InitViewsCommand();
        // beforeApply comes before the view check so the command is recorded even while no view is
        // attached. afterApply runs only after a real delivery. Every method below keeps this same
        // order.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (UserTransferView view : views) {
            view.initViews();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showInfo(String title, String description) {
        ShowInfoCommand command = new ShowInfoCommand(title, description);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (UserTransferView view : views) {
            view.showInfo(title, description);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setupToolbar() {
        SetupToolbarCommand command = new SetupToolbarCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (UserTransferView view : views) {
            view.setupToolbar();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showInvalidCodeError() {
        ShowInvalidCodeErrorCommand command = new ShowInvalidCodeErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (UserTransferView view : views) {
            view.showInvalidCodeError();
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

        for (UserTransferView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showHelp(String message) {
        ShowHelpCommand command = new ShowHelpCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (UserTransferView view : views) {
            view.showHelp(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingle: a new initViews removes the earlier queued one and goes to the end. It stays
     * queued after delivery, so each attach reruns it.
     */
    public class InitViewsCommand extends ViewCommand<UserTransferView> {
        InitViewsCommand() {
            super("initViews", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(UserTransferView mvpView) {
            mvpView.initViews();
        }
    }

    /**
     * The arguments are kept as fields so a replay to a later view shows this title and
     * description.
     */
    public class ShowInfoCommand extends ViewCommand<UserTransferView> {
        public final String title;
        public final String description;

        ShowInfoCommand(String title, String description) {
            super("showInfo", AddToEndSingleStrategy.class);
            this.title = title;
            this.description = description;
        }

        @Override
        public void apply(UserTransferView mvpView) {
            mvpView.showInfo(title, description);
        }
    }

    public class SetupToolbarCommand extends ViewCommand<UserTransferView> {
        SetupToolbarCommand() {
            super("setupToolbar", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(UserTransferView mvpView) {
            mvpView.setupToolbar();
        }
    }

    /**
     * OneExecution: the error is shown once, either now or to the next view to attach. It is then
     * removed from the queue, so re-attaching does not repeat it.
     */
    public class ShowInvalidCodeErrorCommand extends ViewCommand<UserTransferView> {
        ShowInvalidCodeErrorCommand() {
            super("showInvalidCodeError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UserTransferView mvpView) {
            mvpView.showInvalidCodeError();
        }
    }

    /**
     * Also one-time, so a view that attaches after the close has been delivered is not closed
     * again.
     */
    public class CloseScreenCommand extends ViewCommand<UserTransferView> {
        CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UserTransferView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * One-time like the error; the message travels with the command in case no view is attached
     * yet.
     */
    public class ShowHelpCommand extends ViewCommand<UserTransferView> {
        public final String message;

        ShowHelpCommand(String message) {
            super("showHelp", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(UserTransferView mvpView) {
            mvpView.showHelp(message);
        }
    }
}
