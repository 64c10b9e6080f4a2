/*
 * Moxy view state between the presenter and the ValtaDexView views: each call becomes a command,
 * is queued by its strategy, goes to every attached view and is then settled by afterApply. With
 * no view attached a call stops after queueing, and the queued command runs when a view attaches.
 * Only the latest car-number list is kept for replay, while an error or a close runs once.
 */
package app.valtadex;

import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ValtaDexViewState extends MvpViewState<ValtaDexView> implements ValtaDexView {

    @Override
    public void showNotificationsEnabled(List<String> carNumbers) {
        ShowNotificationsEnabledCommand showNotificationsEnabledCommand = new ShowNotificationsEnabledCommand(carNumbers);
        // Queueing before delivery drops any earlier showNotificationsEnabled command and keeps
        // this one for views that attach later.
        viewCommands.beforeApply(showNotificationsEnabledCommand);

        // With no view, the queued command waits for the next attach instead of running now.
        if (hasNotView()) return;

        for (ValtaDexView view : views) {
            view.showNotificationsEnabled(carNumbers);
        }

        // The add-to-end-single strategy does nothing here, so the command stays queued for
        // replay.
        viewCommands.afterApply(showNotificationsEnabledCommand);
    }

    @Override
    public void showError() {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand();
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) return;

        for (ValtaDexView view : views) {
            view.showError();
        }

        // The one-execution strategy removes the command here, so a delivered error is not
        // replayed.
        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void close() {
        CloseCommand closeCommand = new CloseCommand();
        viewCommands.beforeApply(closeCommand);

        if (hasNotView()) return;

        for (ValtaDexView view : views) {
            view.close();
        }

        viewCommands.afterApply(closeCommand);
    }

    public class ShowNotificationsEnabledCommand extends ViewCommand<ValtaDexView> {
        public final List<String> carNumbers;
        ShowNotificationsEnabledCommand(List<String> carNumbers) {
            super("showNotificationsEnabled", AddToEndSingleStrategy.class);
            this.carNumbers = carNumbers;
        }

        @Override
        public void apply(ValtaDexView mvpView) {
            mvpView.showNotificationsEnabled(carNumbers);
        }
    }

    public class ShowErrorCommand extends ViewCommand<ValtaDexView> {
        ShowErrorCommand() {
            super("showError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ValtaDexView mvpView) {
            mvpView.showError();
        }
    }

    public class CloseCommand extends ViewCommand<ValtaDexView> {
        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ValtaDexView mvpView) {
            mvpView.close();
        }
    }

}
