/*
 * Queues the progress dialog's calls as commands and forwards them to every attached view, holding
 * them for replay while no view is attached. Each method builds its command, passes it through
 * beforeApply, and stops if no view is attached. Otherwise it calls each view and then afterApply.
 * The nested commands carry the argument and repeat the call in apply.
 */
package app.progress;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ProgressDialogViewState extends MvpViewState<ProgressDialogView> implements ProgressDialogView {

    /**
     * Keep-latest: only the newest progress flag stays queued. After true then false, a reattached
     * dialog replays only false.
     */
    @Override
    public void showProgressBar(boolean progress) {
        ShowProgressBarCommand showProgressBarCommand = new ShowProgressBarCommand(progress);
        viewCommands.beforeApply(showProgressBarCommand);

        if (hasNotView()) return;

        for (ProgressDialogView view : views) {
            view.showProgressBar(progress);
        }

        viewCommands.afterApply(showProgressBarCommand);
    }

    @Override
    public void close() {
        CloseCommand closeCommand = new CloseCommand();
        viewCommands.beforeApply(closeCommand);

        if (hasNotView()) return;

        for (ProgressDialogView view : views) {
            view.close();
        }

        viewCommands.afterApply(closeCommand);
    }

    /**
     * complete and close are one-time, so a dialog recreated after they were delivered does not
     * repeat them.
     */
    @Override
    public void complete() {
        CompleteCommand completeCommand = new CompleteCommand();
        viewCommands.beforeApply(completeCommand);

        if (hasNotView()) return;

        for (ProgressDialogView view : views) {
            view.complete();
        }

        viewCommands.afterApply(completeCommand);
    }

    /**
     * The message waits in the queue while no view is attached and is removed once it has reached
     * a view.
     */
    @Override
    public void showError(String errorMessage) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(errorMessage);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) return;

        for (ProgressDialogView view : views) {
            view.showError(errorMessage);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    public class ShowProgressBarCommand extends ViewCommand<ProgressDialogView> {
        public final boolean progress;
        ShowProgressBarCommand(boolean progress) {
            super("showProgressBar", AddToEndSingleStrategy.class);
            this.progress = progress;
        }

        @Override
        public void apply(ProgressDialogView mvpView) {
            mvpView.showProgressBar(progress);
        }
    }

    public class ShowErrorCommand extends ViewCommand<ProgressDialogView> {
        public final String message;
        ShowErrorCommand(String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ProgressDialogView mvpView) {
            mvpView.showError(message);
        }
    }

    public class CompleteCommand extends ViewCommand<ProgressDialogView> {
        CompleteCommand() {
            super("complete", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProgressDialogView mvpView) {
            mvpView.complete();
        }
    }

    public class CloseCommand extends ViewCommand<ProgressDialogView> {
        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProgressDialogView mvpView) {
            mvpView.close();
        }
    }
}
