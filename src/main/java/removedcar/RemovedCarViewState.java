/*
 * Moxy view state for RemovedCarView that mixes two strategies. showCarNumber and showCarRestored
 * use AddToEndSingleStrategy: each call replaces an earlier queued command of its own kind and
 * stays queued after running. A recreated view therefore gets the latest number and restored
 * message again. showError and close use OneExecutionStateStrategy; they reach views once and wait
 * in the queue if no view is attached.
 */
package removedcar;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class RemovedCarViewState extends MvpViewState<RemovedCarView> implements RemovedCarView {

    @Override
    public void showCarNumber(String carNumber) {
        ShowCarNumberCommand showCarNumberCommand = new ShowCarNumberCommand(carNumber);
        // Under AddToEndSingleStrategy, beforeApply removes any queued ShowCarNumberCommand and
        // appends this one; afterApply leaves it in place.
        viewCommands.beforeApply(showCarNumberCommand);

        // Even without a view the command is already queued, so the number appears when a view
        // attaches.
        if (hasNotView()) return;

        for (RemovedCarView view : views) {
            view.showCarNumber(carNumber);
        }

        viewCommands.afterApply(showCarNumberCommand);
    }

    @Override
    public void showCarRestored(String carNumber) {
        ShowCarRestoredCommand showCarRestoredCommand = new ShowCarRestoredCommand(carNumber);
        // It is a different command class from ShowCarNumberCommand, so both stay queued. After
        // showCarNumber("A") then showCarRestored("A"), a new view replays both in that order.
        viewCommands.beforeApply(showCarRestoredCommand);

        if (hasNotView()) return;

        for (RemovedCarView view : views) {
            view.showCarRestored(carNumber);
        }

        viewCommands.afterApply(showCarRestoredCommand);
    }

    @Override
    public void showError() {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand();
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) return;

        for (RemovedCarView view : views) {
            view.showError();
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void close() {
        // close is one-shot: a view created after the close ran is not closed again, while a close
        // sent while detached closes the next view to attach.
        CloseCommand closeCommand = new CloseCommand();
        viewCommands.beforeApply(closeCommand);

        if (hasNotView()) return;

        for (RemovedCarView view : views) {
            view.close();
        }

        viewCommands.afterApply(closeCommand);
    }

    public class ShowCarNumberCommand extends ViewCommand<RemovedCarView> {
        public final String carNumber;
        ShowCarNumberCommand(String carNumber) {
            super("showCarNumber", AddToEndSingleStrategy.class);
            this.carNumber = carNumber;
        }

        @Override
        public void apply(RemovedCarView mvpView) {
            mvpView.showCarNumber(carNumber);
        }
    }

    public class ShowCarRestoredCommand extends ViewCommand<RemovedCarView> {
        public final String carNumber;
        ShowCarRestoredCommand(String carNumber) {
            super("showCarRestored", AddToEndSingleStrategy.class);
            this.carNumber = carNumber;
        }

        @Override
        public void apply(RemovedCarView mvpView) {
            mvpView.showCarRestored(carNumber);
        }
    }

    public class ShowErrorCommand extends ViewCommand<RemovedCarView> {
        ShowErrorCommand() {
            super("showError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RemovedCarView mvpView) {
            mvpView.showError();
        }
    }

    public class CloseCommand extends ViewCommand<RemovedCarView> {
        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RemovedCarView mvpView) {
            mvpView.close();
        }
    }

}
