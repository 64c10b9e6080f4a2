/*
 * Moxy view state for StatusView. Each view method wraps its call in a command, records it in the
 * command queue, forwards it to every attached view, then marks it applied. All commands use
 * OneExecutionStateStrategy. A call made while no view is attached stays queued and is delivered
 * once on the next attach. After that it is dropped rather than replayed.
 */
package app.status;

import android.os.Bundle;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class StatusViewState extends MvpViewState<StatusView> implements StatusView {

    @Override
    public void close() {
        CloseCommand closeCommand = new CloseCommand();
        // The command is queued before the view check so it survives until a view attaches; the
        // early return skips afterApply, which leaves it pending.
        viewCommands.beforeApply(closeCommand);

        if (hasNotView()) {
            return;
        }

        for (StatusView view : views) {
            view.close();
        }

        // Runs only after delivery. For one-execution commands this removes the command from the
        // queue, so a reattached view does not get it again.
        viewCommands.afterApply(closeCommand);
    }

    /**
     * Command objects are what the queue replays; apply() makes the same call on a single view.
     */
    public class CloseCommand extends ViewCommand<StatusView> {
        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StatusView mvpView) {
            mvpView.close();
        }
    }

    @Override
    public void showError(Bundle bundle) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(bundle);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (StatusView view : views) {
            view.showError(bundle);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    /**
     * Holds the Bundle by reference, so a deferred delivery passes the same object the caller
     * gave.
     */
    public class ShowErrorCommand extends ViewCommand<StatusView> {
        public final Bundle bundle;

        ShowErrorCommand(Bundle bundle) {
            super("showError", OneExecutionStateStrategy.class);
            this.bundle = bundle;
        }

        @Override
        public void apply(StatusView mvpView) {
            mvpView.showError(bundle);
        }
    }

    @Override
    public void showContent() {
        ShowContentCommand showContentCommand = new ShowContentCommand();
        viewCommands.beforeApply(showContentCommand);

        if (hasNotView()) {
            return;
        }

        for (StatusView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(showContentCommand);
    }

    public class ShowContentCommand extends ViewCommand<StatusView> {
        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StatusView mvpView) {
            mvpView.showContent();
        }
    }

    /**
     * Once delivered, success and close are not replayed to a recreated view; the presenter must
     * call again if it needs them shown.
     */
    @Override
    public void showSuccess() {
        ShowSuccessCommand showSuccessCommand = new ShowSuccessCommand();
        viewCommands.beforeApply(showSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (StatusView view : views) {
            view.showSuccess();
        }

        viewCommands.afterApply(showSuccessCommand);
    }

    public class ShowSuccessCommand extends ViewCommand<StatusView> {
        ShowSuccessCommand() {
            super("showSuccessView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StatusView mvpView) {
            mvpView.showSuccess();
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (StatusView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<StatusView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StatusView mvpView) {
            mvpView.showLoading();
        }
    }
}
