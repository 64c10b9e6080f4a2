/*
 * Stands in for the payment screen toward its presenter. Each PaymentSbpView call is wrapped in a
 * command, recorded in viewCommands, sent to every attached view, then settled by the command's
 * strategy. When no view is attached the call returns after recording, so the command waits and
 * runs once a view attaches. Every command here uses OneExecutionStateStrategy, so after running
 * it is removed and a view attached later does not get it again. The command classes carry the
 * call's arguments, so a deferred call can be replayed unchanged.
 */
package sbpview;

import android.os.Bundle;
import ru.syredex.android.payment.entities.PaymentData;
import ru.syredex.android.uin.entity.UinInfoNumberData;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PaymentSbpViewState extends MvpViewState<PaymentSbpView> implements PaymentSbpView {
    @Override
    public void sendCancelResult(int paymentId) {
        // The command keeps paymentId so that a view attaching later can still receive it.
        SendCancelResultCommand command = new SendCancelResultCommand(paymentId);
        // Recording comes before the view check, so the call is kept even when no view is there to
        // take it now.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, and that is what leaves the recorded command queued for
        // the next attached view.
        if (hasNotView()) {
            return;
        }
        // Every attached view gets the same call directly.
        for (PaymentSbpView view : views) {
            view.sendCancelResult(paymentId);
        }

        // After the views have run it, the one-execution strategy removes the command, so it is
        // not replayed on a later attach.
        viewCommands.afterApply(command);
    }

    @Override
    public void showPayloadDialog(Bundle payload) {
        // The command holds the Bundle reference itself, so a delayed dialog shows whatever that
        // bundle contains when it is replayed.
        ShowPayloadDialogCommand command = new ShowPayloadDialogCommand(payload);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PaymentSbpView view : views) {
            view.showPayloadDialog(payload);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void goBack() {
        // Going back carries no arguments, and if it is queued while detached it still runs once
        // on the next attach.
        GoBackCommand command = new GoBackCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PaymentSbpView view : views) {
            view.goBack();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showConfirmDialog() {
        ShowConfirmDialogCommand command = new ShowConfirmDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PaymentSbpView view : views) {
            view.showConfirmDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        // Calls made while detached replay in order: if showProgress and then showSuccessScreen
        // are called, both run on attach, progress first.
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PaymentSbpView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorScreen(PaymentData paymentData, String transactionId, String errorCode, String errorMessage, UinInfoNumberData data) {
        // All five arguments, including errorCode and errorMessage, travel in the command
        // unchanged.
        ShowErrorScreenCommand command = new ShowErrorScreenCommand(paymentData, transactionId, errorCode, errorMessage, data);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PaymentSbpView view : views) {
            view.showErrorScreen(paymentData, transactionId, errorCode, errorMessage, data);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPreSuccessScreen(PaymentData paymentData, String transactionId, UinInfoNumberData data) {
        // The pre-success and success screens take the same three arguments but are separate
        // commands with separate tags.
        ShowPreSuccessScreenCommand command = new ShowPreSuccessScreenCommand(paymentData, transactionId, data);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PaymentSbpView view : views) {
            view.showPreSuccessScreen(paymentData, transactionId, data);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSuccessScreen(PaymentData paymentData, String transactionId, UinInfoNumberData data) {
        ShowSuccessScreenCommand command = new ShowSuccessScreenCommand(paymentData, transactionId, data);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PaymentSbpView view : views) {
            view.showSuccessScreen(paymentData, transactionId, data);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds one deferred sendCancelResult, and apply repeats the call with the stored paymentId.
     */
    public class SendCancelResultCommand extends ViewCommand<PaymentSbpView> {
        public final int paymentId;

        SendCancelResultCommand(int paymentId) {
            // The tag names the call, and OneExecutionStateStrategy sets how the queue treats it.
            super("sendCancelResult", OneExecutionStateStrategy.class);
            this.paymentId = paymentId;
        }

        @Override
        public void apply(PaymentSbpView view) {
            view.sendCancelResult(paymentId);
        }
    }

    public class ShowPayloadDialogCommand extends ViewCommand<PaymentSbpView> {
        public final Bundle payload;

        ShowPayloadDialogCommand(Bundle payload) {
            super("showPayloadDialog", OneExecutionStateStrategy.class);
            this.payload = payload;
        }

        @Override
        public void apply(PaymentSbpView view) {
            view.showPayloadDialog(payload);
        }
    }

    /**
     * A command with no arguments, like this one, needs only a tag and a strategy.
     */
    public class GoBackCommand extends ViewCommand<PaymentSbpView> {
        GoBackCommand() {
            super("goBack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentSbpView view) {
            view.goBack();
        }
    }

    public class ShowConfirmDialogCommand extends ViewCommand<PaymentSbpView> {
        ShowConfirmDialogCommand() {
            super("showConfirmDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentSbpView view) {
            view.showConfirmDialog();
        }
    }

    public class ShowProgressCommand extends ViewCommand<PaymentSbpView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentSbpView view) {
            view.showProgress();
        }
    }

    /**
     * The public final fields expose the captured arguments to anything holding the command.
     */
    public class ShowErrorScreenCommand extends ViewCommand<PaymentSbpView> {
        public final PaymentData paymentData;
        public final String transactionId;
        public final String errorCode;
        public final String errorMessage;
        public final UinInfoNumberData data;

        ShowErrorScreenCommand(PaymentData paymentData, String transactionId, String errorCode, String errorMessage, UinInfoNumberData data) {
            super("showErrorScreen", OneExecutionStateStrategy.class);
            this.paymentData = paymentData;
            this.transactionId = transactionId;
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
            this.data = data;
        }

        @Override
        public void apply(PaymentSbpView view) {
            // Replays the call with the stored values, in the order the interface declares them.
            view.showErrorScreen(paymentData, transactionId, errorCode, errorMessage, data);
        }
    }

    public class ShowPreSuccessScreenCommand extends ViewCommand<PaymentSbpView> {
        public final PaymentData paymentData;
        public final String transactionId;
        public final UinInfoNumberData data;

        ShowPreSuccessScreenCommand(PaymentData paymentData, String transactionId, UinInfoNumberData data) {
            super("showPreSuccessScreen", OneExecutionStateStrategy.class);
            this.paymentData = paymentData;
            this.transactionId = transactionId;
            this.data = data;
        }

        @Override
        public void apply(PaymentSbpView view) {
            view.showPreSuccessScreen(paymentData, transactionId, data);
        }
    }

    /**
     * Same shape as the pre-success command; only the tag and the view method differ.
     */
    public class ShowSuccessScreenCommand extends ViewCommand<PaymentSbpView> {
        public final PaymentData paymentData;
        public final String transactionId;
        public final UinInfoNumberData data;

        ShowSuccessScreenCommand(PaymentData paymentData, String transactionId, UinInfoNumberData data) {
            super("showSuccessScreen", OneExecutionStateStrategy.class);
            this.paymentData = paymentData;
            this.transactionId = transactionId;
            this.data = data;
        }

        @Override
        public void apply(PaymentSbpView view) {
            view.showSuccessScreen(paymentData, transactionId, data);
        }
    }
}
