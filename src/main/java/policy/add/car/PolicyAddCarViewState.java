/*
 * Moxy view state for the add-car policy screen: each call becomes a command, goes to the queue,
 * then to every attached view, and afterApply runs only when views received it. showProgress,
 * showContent and showNotification use AddToEndSingleStrategy, so their newest commands are
 * replayed on attach. showInfoDialog and openRegistration use OneExecutionStateStrategy and reach
 * a view once. Without a view, the early return leaves the command queued for the next attach.
 */
package policy.add.car;

import android.os.Bundle;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PolicyAddCarViewState extends MvpViewState<PolicyAddCarView> implements PolicyAddCarView {

    @Override
    public void showProgress() {
        // Progress and content are separate commands, so queueing one does not remove the other;
        // after showProgress then showContent while detached, both replay in that order.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        // Returning before afterApply keeps the command in the queue for the next view.
        if (hasNotView()) return;

        for (PolicyAddCarView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void showContent() {
        ShowContentCommand showContentCommand = new ShowContentCommand();
        viewCommands.beforeApply(showContentCommand);

        if (hasNotView()) return;

        for (PolicyAddCarView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(showContentCommand);
    }

    @Override
    public void showNotification(Bundle payload) {
        // The Bundle reference is kept in the command and, as the newest of its kind, is handed
        // again to each newly attached view.
        ShowNotificationCommand showNotificationCommand = new ShowNotificationCommand(payload);
        viewCommands.beforeApply(showNotificationCommand);

        if (hasNotView()) return;

        for (PolicyAddCarView view : views) {
            view.showNotification(payload);
        }

        viewCommands.afterApply(showNotificationCommand);
    }

    @Override
    public void showInfoDialog() {
        ShowInfoDialogCommand showInfoDialogCommand = new ShowInfoDialogCommand();
        viewCommands.beforeApply(showInfoDialogCommand);

        if (hasNotView()) return;

        for (PolicyAddCarView view : views) {
            view.showInfoDialog();
        }

        viewCommands.afterApply(showInfoDialogCommand);
    }

    @Override
    public void openRegistration(String vehiclePlate) {
        // Navigation with the plate is one-shot, so a recreated view does not open registration a
        // second time.
        OpenRegistrationCommand openRegistrationCommand = new OpenRegistrationCommand(vehiclePlate);
        viewCommands.beforeApply(openRegistrationCommand);

        if (hasNotView()) return;

        for (PolicyAddCarView view : views) {
            view.openRegistration(vehiclePlate);
        }

        viewCommands.afterApply(openRegistrationCommand);
    }

    /**
     * Shares the keep-latest rule with ShowContentCommand but is queued under its own name.
     */
    public class ShowProgressCommand extends ViewCommand<PolicyAddCarView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PolicyAddCarView mvpView) {
            mvpView.showProgress();
        }
    }

    public class ShowContentCommand extends ViewCommand<PolicyAddCarView> {
        ShowContentCommand() {
            super("showContent", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PolicyAddCarView mvpView) {
            mvpView.showContent();
        }
    }

    public class ShowNotificationCommand extends ViewCommand<PolicyAddCarView> {
        public final Bundle payload;
        ShowNotificationCommand(Bundle payload) {
            super("showNotification", AddToEndSingleStrategy.class);
            this.payload = payload;
        }

        @Override
        public void apply(PolicyAddCarView mvpView) {
            mvpView.showNotification(payload);
        }
    }

    /**
     * One-shot, so the dialog is not reopened by a later attach once shown.
     */
    public class ShowInfoDialogCommand extends ViewCommand<PolicyAddCarView> {
        ShowInfoDialogCommand() {
            super("showInfoDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PolicyAddCarView mvpView) {
            mvpView.showInfoDialog();
        }
    }

    /**
     * Stores the plate exactly as passed to openRegistration.
     */
    public class OpenRegistrationCommand extends ViewCommand<PolicyAddCarView> {
        public final String vehiclePlate;
        OpenRegistrationCommand(String vehiclePlate) {
            super("openRegistration", OneExecutionStateStrategy.class);
            this.vehiclePlate = vehiclePlate;
        }

        @Override
        public void apply(PolicyAddCarView mvpView) {
            mvpView.openRegistration(vehiclePlate);
        }
    }

}
