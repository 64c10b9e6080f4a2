/*
 * Records each MainView call as a command and forwards it to every attached main screen, so the
 * presenter can issue calls at any time. A call made with no view attached is kept and runs when a
 * view attaches. All six commands use OneExecutionStateStrategy, so each runs once and is then
 * dropped, and a recreated screen does not get showStartFragment or closeApp a second time.
 */
package screen;

import appupdate.UpdateEvent;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class MainActivityViewState extends MvpViewState<MainView> implements MainView {

    @Override
    public void showStartFragment() {
        ShowStartFragmentCommand showStartFragmentCommand = new ShowStartFragmentCommand();
        // beforeApply queues the command before the view check so it is not lost while no view is
        // attached.
        viewCommands.beforeApply(showStartFragmentCommand);

        // Skipping afterApply keeps the command queued for the next attached view.
        if (hasNotView()) return;

        for (MainView view : views) {
            view.showStartFragment();
        }

        // Once the command is delivered, afterApply removes it from the queue.
        viewCommands.afterApply(showStartFragmentCommand);
    }

    @Override
    public void showMainFragment() {
        ShowMainFragmentCommand showMainFragmentCommand = new ShowMainFragmentCommand();
        // If showStartFragment and then showMainFragment are called while detached, the next view
        // gets both, start first.
        viewCommands.beforeApply(showMainFragmentCommand);

        if (hasNotView()) return;

        for (MainView view : views) {
            view.showMainFragment();
        }

        viewCommands.afterApply(showMainFragmentCommand);
    }

    @Override
    public void checkPlayServices() {
        CheckPlayServicesCommand checkPlayServicesCommand = new CheckPlayServicesCommand();
        viewCommands.beforeApply(checkPlayServicesCommand);

        if (hasNotView()) return;

        for (MainView view : views) {
            view.checkPlayServices();
        }

        viewCommands.afterApply(checkPlayServicesCommand);
    }

    @Override
    public void showRetrySnackbar() {
        ShowRetrySnackbarCommand showRetrySnackbarCommand = new ShowRetrySnackbarCommand();
        viewCommands.beforeApply(showRetrySnackbarCommand);

        if (hasNotView()) return;

        for (MainView view : views) {
            view.showRetrySnackbar();
        }

        viewCommands.afterApply(showRetrySnackbarCommand);
    }

    @Override
    public void closeApp() {
        // A closeApp call queued while detached still runs once when a view attaches.
        CloseAppCommand closeAppCommand = new CloseAppCommand();
        viewCommands.beforeApply(closeAppCommand);

        if (hasNotView()) return;

        for (MainView view : views) {
            view.closeApp();
        }

        viewCommands.afterApply(closeAppCommand);
    }

    @Override
    public void showUpdate(UpdateEvent.UpdateData updateData) {
        // The command stores the update data reference for a deferred delivery.
        ShowUpdateCommand showUpdateCommand = new ShowUpdateCommand(updateData);
        viewCommands.beforeApply(showUpdateCommand);

        if (hasNotView()) return;

        for (MainView view : views) {
            view.showUpdate(updateData);
        }

        viewCommands.afterApply(showUpdateCommand);
    }

    /**
     * Carries updateData so that apply can repeat showUpdate with the same argument.
     */
    public class ShowUpdateCommand extends ViewCommand<MainView> {
        public final UpdateEvent.UpdateData updateData;

        ShowUpdateCommand(UpdateEvent.UpdateData updateData) {
            // The tag names the MainView method, and the strategy class sets how the queue handles
            // the command.
            super("showUpdate", OneExecutionStateStrategy.class);
            this.updateData = updateData;
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.showUpdate(updateData);
        }
    }

    /**
     * The remaining commands carry no arguments and differ only in their tag and the method apply
     * calls.
     */
    public class ShowStartFragmentCommand extends ViewCommand<MainView> {
        ShowStartFragmentCommand() {
            super("showStartFragment", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.showStartFragment();
        }
    }

    public class ShowMainFragmentCommand extends ViewCommand<MainView> {
        ShowMainFragmentCommand() {
            super("showMainFragment", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.showMainFragment();
        }
    }

    public class CheckPlayServicesCommand extends ViewCommand<MainView> {
        CheckPlayServicesCommand() {
            super("checkPlayServices", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.checkPlayServices();
        }
    }

    public class ShowRetrySnackbarCommand extends ViewCommand<MainView> {
        ShowRetrySnackbarCommand() {
            super("showRetrySnackbar", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.showRetrySnackbar();
        }
    }

    public class CloseAppCommand extends ViewCommand<MainView> {
        CloseAppCommand() {
            super("closeApp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.closeApp();
        }
    }
}
