/*
 * Stands between the presenter and the pay-by-UIN screen, recording each PayByUinView call as a
 * command and forwarding it to every attached view. Each method builds its command and hands it to
 * the command queue before applying it. It returns early when no view is attached; otherwise it
 * calls each view and then reports the command as applied. The strategy given to each command
 * decides what the queue keeps: AddToEndSingleStrategy keeps only the newest command with the same
 * tag, so a view that attaches later gets the latest state, while OneExecutionStateStrategy drops
 * a command once it has run.
 */
package uin.ui;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import prepay.PrepayInfoData;
import ru.syredex.android.uin.entity.UinInfoNumberData;

public class SecondPayByUinViewState extends MvpViewState<PayByUinView> implements PayByUinView {
    @Override
    public void setCameraAvailable(boolean available) {
        SetCameraAvailableCommand command = new SetCameraAvailableCommand(available);
        // The command goes into the queue first, so when no view is attached it waits there and is
        // applied once a view attaches.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, which keeps a one-shot command queued until some view
        // has actually run it.
        if (hasNotView()) {
            return;
        }
        // Every attached view gets the call, not just one.
        for (PayByUinView view : views) {
            view.setCameraAvailable(available);
        }

        // This is reported only after the views have run the call; for one-shot commands this is
        // where the queue lets them go.
        viewCommands.afterApply(command);
    }

    public class SetCameraAvailableCommand extends ViewCommand<PayByUinView> {
        public final boolean available;

        SetCameraAvailableCommand(boolean available) {
            // The tag must match the method name, because AddToEndSingleStrategy replaces an
            // earlier command with the same tag: setCameraAvailable(true) followed by
            // setCameraAvailable(false) leaves only false to replay.
            super("setCameraAvailable", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(PayByUinView mvpView) {
            mvpView.setCameraAvailable(available);
        }
    }

    @Override
    public void setNextEnabled(boolean enabled) {
        // Calls with different values replace each other in the queue rather than piling up.
        SetNextEnabledCommand command = new SetNextEnabledCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PayByUinView view : views) {
            view.setNextEnabled(enabled);
        }

        viewCommands.afterApply(command);
    }

    public class SetNextEnabledCommand extends ViewCommand<PayByUinView> {
        public final boolean enabled;

        SetNextEnabledCommand(boolean enabled) {
            // Only the latest enabled state of the next button is kept for replay.
            super("setNextEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(PayByUinView mvpView) {
            mvpView.setNextEnabled(enabled);
        }
    }

    @Override
    public void updatePager() {
        // The command carries no arguments; it only tells the view to run updatePager.
        UpdatePagerCommand command = new UpdatePagerCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PayByUinView view : views) {
            view.updatePager();
        }

        viewCommands.afterApply(command);
    }

    public class UpdatePagerCommand extends ViewCommand<PayByUinView> {
        UpdatePagerCommand() {
            // This runs once, so a view attaching after it has run does not update its pager
            // again.
            super("updatePager", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PayByUinView mvpView) {
            mvpView.updatePager();
        }
    }

    @Override
    public void openHelp() {
        OpenHelpCommand command = new OpenHelpCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PayByUinView view : views) {
            view.openHelp();
        }

        viewCommands.afterApply(command);
    }

    public class OpenHelpCommand extends ViewCommand<PayByUinView> {
        OpenHelpCommand() {
            // This is one-shot, so help is opened once and not again for a view that attaches
            // later.
            super("openHelp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PayByUinView mvpView) {
            mvpView.openHelp();
        }
    }

    @Override
    public void resetView() {
        ResetViewCommand command = new ResetViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PayByUinView view : views) {
            view.resetView();
        }

        viewCommands.afterApply(command);
    }

    public class ResetViewCommand extends ViewCommand<PayByUinView> {
        ResetViewCommand() {
            // A reset runs once and is not replayed on a later attach.
            super("resetView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PayByUinView mvpView) {
            mvpView.resetView();
        }
    }

    @Override
    public void showErrorMessageRes(int messageRes) {
        ShowErrorMessageResCommand command = new ShowErrorMessageResCommand(messageRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PayByUinView view : views) {
            view.showErrorMessageRes(messageRes);
        }

        viewCommands.afterApply(command);
    }

    public class ShowErrorMessageResCommand extends ViewCommand<PayByUinView> {
        public final int messageRes;

        ShowErrorMessageResCommand(int messageRes) {
            // The error is shown once; the resource id stays in the command until a view applies
            // it.
            super("showErrorMessageRes", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(PayByUinView mvpView) {
            mvpView.showErrorMessageRes(messageRes);
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        SetLoadingCommand command = new SetLoadingCommand(isLoading);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PayByUinView view : views) {
            view.setLoading(isLoading);
        }

        viewCommands.afterApply(command);
    }

    public class SetLoadingCommand extends ViewCommand<PayByUinView> {
        public final boolean isLoading;

        SetLoadingCommand(boolean isLoading) {
            // The loading state is kept by tag, so after setLoading(true) and then
            // setLoading(false) only false remains, and a later view comes up not loading.
            super("setLoading", AddToEndSingleStrategy.class);
            this.isLoading = isLoading;
        }

        @Override
        public void apply(PayByUinView mvpView) {
            mvpView.setLoading(isLoading);
        }
    }

    @Override
    public void showMessage(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PayByUinView view : views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(command);
    }

    public class ShowMessageCommand extends ViewCommand<PayByUinView> {
        public final String message;

        ShowMessageCommand(String message) {
            // A message is shown once and then dropped from the queue.
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PayByUinView mvpView) {
            mvpView.showMessage(message);
        }
    }

    @Override
    public void showPayment(PrepayInfoData infoData, String openFrom) {
        ShowPaymentCommand command = new ShowPaymentCommand(infoData, openFrom);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PayByUinView view : views) {
            view.showPayment(infoData, openFrom);
        }

        viewCommands.afterApply(command);
    }

    public class ShowPaymentCommand extends ViewCommand<PayByUinView> {
        public final PrepayInfoData infoData;
        public final String openFrom;

        ShowPaymentCommand(PrepayInfoData infoData, String openFrom) {
            // Both arguments are kept so that, if no view is attached, the payment opens with them
            // when a view attaches, and only that once.
            super("showPayment", OneExecutionStateStrategy.class);
            this.infoData = infoData;
            this.openFrom = openFrom;
        }

        @Override
        public void apply(PayByUinView mvpView) {
            mvpView.showPayment(infoData, openFrom);
        }
    }

    @Override
    public void showSaved(String uin, UinInfoNumberData uinInfo) {
        ShowSavedCommand command = new ShowSavedCommand(uin, uinInfo);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PayByUinView view : views) {
            view.showSaved(uin, uinInfo);
        }

        viewCommands.afterApply(command);
    }

    public class ShowSavedCommand extends ViewCommand<PayByUinView> {
        public final String uin;
        public final UinInfoNumberData uinInfo;

        ShowSavedCommand(String uin, UinInfoNumberData uinInfo) {
            // Like showPayment, this is shown once; uin and uinInfo travel together in the
            // command.
            super("showSaved", OneExecutionStateStrategy.class);
            this.uin = uin;
            this.uinInfo = uinInfo;
        }

        @Override
        public void apply(PayByUinView mvpView) {
            mvpView.showSaved(uin, uinInfo);
        }
    }

    @Override
    public void setUin(String uin) {
        SetUinCommand command = new SetUinCommand(uin);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PayByUinView view : views) {
            view.setUin(uin);
        }

        viewCommands.afterApply(command);
    }

    public class SetUinCommand extends ViewCommand<PayByUinView> {
        public final String uin;

        SetUinCommand(String uin) {
            // The entered UIN is kept by tag, so only the last value set is given to a view that
            // attaches later.
            super("setUin", AddToEndSingleStrategy.class);
            this.uin = uin;
        }

        @Override
        public void apply(PayByUinView mvpView) {
            mvpView.setUin(uin);
        }
    }
}
