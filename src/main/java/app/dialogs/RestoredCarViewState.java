/*
 * Moxy view state that records each RestoredCarView call as a command, passes it to every attached
 * view, and replays stored commands to views that attach later. Each method wraps its arguments in
 * a command, lets viewCommands apply that command's strategy, and returns early if no view is
 * attached. Otherwise it calls each view and then lets the strategy finish. AddToEndSingleStrategy
 * keeps only the latest command of its class for replay, while OneExecutionStateStrategy keeps a
 * command only until it has reached a view.
 */
package app.dialogs;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class RestoredCarViewState extends MvpViewState<RestoredCarView> implements RestoredCarView {

    @Override
    public void showCarNumber(String carNumber) {
        ShowCarNumberCommand showCarNumberCommand = new ShowCarNumberCommand(carNumber);
        viewCommands.beforeApply(showCarNumberCommand);

        if (hasNotView()) return;

        for (RestoredCarView view : views) {
            view.showCarNumber(carNumber);
        }

        viewCommands.afterApply(showCarNumberCommand);
    }

    @Override
    public void showCarRemoved(String carNumber) {
        ShowCarRemovedCommand showCarRemovedCommand = new ShowCarRemovedCommand(carNumber);
        viewCommands.beforeApply(showCarRemovedCommand);

        if (hasNotView()) return;

        for (RestoredCarView view : views) {
            view.showCarRemoved(carNumber);
        }

        viewCommands.afterApply(showCarRemovedCommand);
    }

    @Override
    public void showError() {
        // showError and close use OneExecutionStateStrategy. If no view is attached, the command
        // waits in the queue; once it has been applied, afterApply drops it, so a re-attached view
        // does not see the error or the close again.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand();
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) return;

        for (RestoredCarView view : views) {
            view.showError();
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void close() {
        CloseCommand closeCommand = new CloseCommand();
        viewCommands.beforeApply(closeCommand);

        if (hasNotView()) return;

        for (RestoredCarView view : views) {
            view.close();
        }

        viewCommands.afterApply(closeCommand);
    }

    public class ShowCarNumberCommand extends ViewCommand<RestoredCarView> {
        public final String carNumber;
        ShowCarNumberCommand(String carNumber) {
            super("showCarNumber", AddToEndSingleStrategy.class);
            this.carNumber = carNumber;
        }

        @Override
        public void apply(RestoredCarView mvpView) {
            mvpView.showCarNumber(carNumber);
        }
    }

    public class ShowCarRemovedCommand extends ViewCommand<RestoredCarView> {
        public final String carNumber;
        ShowCarRemovedCommand(String carNumber) {
            super("showCarRemoved", AddToEndSingleStrategy.class);
            this.carNumber = carNumber;
        }

        @Override
        public void apply(RestoredCarView mvpView) {
            mvpView.showCarRemoved(carNumber);
        }
    }

    public class ShowErrorCommand extends ViewCommand<RestoredCarView> {
        ShowErrorCommand() {
            super("showError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RestoredCarView mvpView) {
            mvpView.showError();
        }
    }

    public class CloseCommand extends ViewCommand<RestoredCarView> {
        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RestoredCarView mvpView) {
            mvpView.close();
        }
    }

}
