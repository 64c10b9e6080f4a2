/*
 * Moxy view-state proxy for PaymentSbpView. Every call is wrapped in a ViewCommand, registered
 * with viewCommands through beforeApply, forwarded to each attached view, and then marked with
 * afterApply. All commands use OneExecutionStateStrategy, so a command is kept while no view is
 * attached, replayed once when a view attaches, and then dropped. Each inner command class stores
 * the call's arguments and replays them through dispatch.
 */
package app.payment.view;

import android.os.Bundle;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.payment.entities.PaymentData;
import ru.syredex.android.uin.entity.UinInfoNumberData;

public class PaymentSbpViewState extends MvpViewState<PaymentSbpView>
                                 implements PaymentSbpView {

    @Override
    public void notifyCancelPayment(int status) {
        // beforeApply must run before the view check so the command is recorded even when no view
        // is attached.
        NotifyCancelPaymentCommand notifyCancelPaymentCommand = new NotifyCancelPaymentCommand(status);
        viewCommands.beforeApply(notifyCancelPaymentCommand);

        // Returning here skips afterApply, which leaves the command pending for the next view to
        // attach.
        if (hasNotView()) {
            return;
        }

        // Every attached view receives the call, not only the first one.
        for (PaymentSbpView view : views) {
            view.notifyCancelPayment(status);
        }

        // afterApply runs only after all views were called, which lets the strategy drop the
        // delivered command.
        viewCommands.afterApply(notifyCancelPaymentCommand);
    }

    @Override
    public void openErrorScreen(PaymentData data, String message, String backHeader, String backButton, UinInfoNumberData uin) {
        // Arguments are passed in call order, so backHeader lands in the command's title field and
        // backButton in its subtitle field.
        OpenErrorScreenCommand openErrorScreenCommand = new OpenErrorScreenCommand(data, message, backHeader, backButton, uin);
        viewCommands.beforeApply(openErrorScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentSbpView view : views) {
            view.openErrorScreen(data, message, backHeader, backButton, uin);
        }

        viewCommands.afterApply(openErrorScreenCommand);
    }

    @Override
    public void exit() {
        // exit is queued like the other calls, so a view that attaches later still receives it
        // once.
        ExitCommand exitCommand = new ExitCommand();
        viewCommands.beforeApply(exitCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentSbpView view : views) {
            view.exit();
        }

        viewCommands.afterApply(exitCommand);
    }

    @Override
    public void openSuccessScreen(PaymentData data, String message, UinInfoNumberData uin) {
        // The data, message and uin are captured now; a later replay uses these values, not
        // whatever the caller holds by then.
        OpenSuccessScreenCommand openSuccessScreenCommand = new OpenSuccessScreenCommand(data, message, uin);
        viewCommands.beforeApply(openSuccessScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentSbpView view : views) {
            view.openSuccessScreen(data, message, uin);
        }

        viewCommands.afterApply(openSuccessScreenCommand);
    }

    /**
     * showError, showContent and showLoading are inherited through BaseView rather than declared
     * in PaymentSbpView, but they follow the same queue-and-forward pattern.
     */
    @Override
    public void showError(Bundle updateData) {
        // The Bundle is stored in the command by reference, not copied.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(updateData);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentSbpView view : views) {
            view.showError(updateData);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showContent() {
        ShowContentCommand showContentCommand = new ShowContentCommand();
        viewCommands.beforeApply(showContentCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentSbpView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(showContentCommand);
    }

    @Override
    public void openPreSuccessScreen(PaymentData data, String message, UinInfoNumberData uin) {
        OpenPreSuccessScreenCommand openPreSuccessScreenCommand = new OpenPreSuccessScreenCommand(data, message, uin);
        viewCommands.beforeApply(openPreSuccessScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentSbpView view : views) {
            view.openPreSuccessScreen(data, message, uin);
        }

        viewCommands.afterApply(openPreSuccessScreenCommand);
    }

    @Override
    public void showLoading() {
        // A loading call made while no view is attached is still recorded, so the loading state
        // appears as soon as a view attaches.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentSbpView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Replays notifyCancelPayment with the stored status; the tag string and strategy class passed
     * to super identify the command to viewCommands.
     */
    public class NotifyCancelPaymentCommand extends ViewCommand<PaymentSbpView> {
        public final int status;

        NotifyCancelPaymentCommand(int status) {
            // The status is kept in a final int, so the replayed value cannot change after the
            // call.
            super("notifyCancelPayment", OneExecutionStateStrategy.class);
            this.status = status;
        }

        public void dispatch(PaymentSbpView view) {
            view.notifyCancelPayment(status);
        }

        /**
         * apply is the entry point the view state uses when it replays a command; it only
         * delegates to dispatch.
         */
        @Override
        public void apply(PaymentSbpView view) {
            dispatch(view);
        }
    }

    public class OpenErrorScreenCommand extends ViewCommand<PaymentSbpView> {
        /**
         * Public final fields expose the captured arguments and never change after construction.
         */
        public final PaymentData data;
        public final String message;
        public final String subtitle;
        public final String title;
        public final UinInfoNumberData uinInfo;

        OpenErrorScreenCommand(PaymentData data, String message, String title, String subtitle, UinInfoNumberData uinInfo) {
            super("openErrorScreen", OneExecutionStateStrategy.class);
            this.data = data;
            this.message = message;
            this.title = title;
            this.subtitle = subtitle;
            this.uinInfo = uinInfo;
        }

        public void dispatch(PaymentSbpView view) {
            // dispatch passes title and then subtitle, which restores the backHeader, backButton
            // order of the original call.
            view.openErrorScreen(data, message, title, subtitle, uinInfo);
        }

        @Override
        public void apply(PaymentSbpView view) {
            dispatch(view);
        }
    }

    /**
     * Commands without arguments, like this one, carry only their tag, so every replay is
     * identical.
     */
    public class ExitCommand extends ViewCommand<PaymentSbpView> {
        ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        public void dispatch(PaymentSbpView view) {
            view.exit();
        }

        @Override
        public void apply(PaymentSbpView view) {
            dispatch(view);
        }
    }

    /**
     * Same shape as OpenPreSuccessScreenCommand but tagged openSuccessScreen, which keeps the two
     * apart in the command queue.
     */
    public class OpenSuccessScreenCommand extends ViewCommand<PaymentSbpView> {
        public final PaymentData data;
        public final String message;
        public final UinInfoNumberData uinInfo;

        OpenSuccessScreenCommand(PaymentData data, String message, UinInfoNumberData uinInfo) {
            super("openSuccessScreen", OneExecutionStateStrategy.class);
            this.data = data;
            this.message = message;
            this.uinInfo = uinInfo;
        }

        public void dispatch(PaymentSbpView view) {
            view.openSuccessScreen(data, message, uinInfo);
        }

        @Override
        public void apply(PaymentSbpView view) {
            dispatch(view);
        }
    }

    public class ShowErrorCommand extends ViewCommand<PaymentSbpView> {
        public final Bundle bundle;

        ShowErrorCommand(Bundle updateData) {
            super("showError", OneExecutionStateStrategy.class);
            this.bundle = updateData;
        }

        public void dispatch(PaymentSbpView view) {
            view.showError(bundle);
        }

        @Override
        public void apply(PaymentSbpView view) {
            dispatch(view);
        }
    }

    public class ShowContentCommand extends ViewCommand<PaymentSbpView> {
        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        public void dispatch(PaymentSbpView view) {
            view.showContent();
        }

        @Override
        public void apply(PaymentSbpView view) {
            dispatch(view);
        }
    }

    /**
     * Holds the pre-success arguments until a view is there to receive them.
     */
    public class OpenPreSuccessScreenCommand extends ViewCommand<PaymentSbpView> {
        public final PaymentData data;
        public final String message;
        public final UinInfoNumberData uinInfo;

        OpenPreSuccessScreenCommand(PaymentData data, String message, UinInfoNumberData uinInfo) {
            super("openPreSuccessScreen", OneExecutionStateStrategy.class);
            this.data = data;
            this.message = message;
            this.uinInfo = uinInfo;
        }

        public void dispatch(PaymentSbpView view) {
            view.openPreSuccessScreen(data, message, uinInfo);
        }

        @Override
        public void apply(PaymentSbpView view) {
            dispatch(view);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<PaymentSbpView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void dispatch(PaymentSbpView view) {
            view.showLoading();
        }

        @Override
        public void apply(PaymentSbpView view) {
            dispatch(view);
        }
    }
}
