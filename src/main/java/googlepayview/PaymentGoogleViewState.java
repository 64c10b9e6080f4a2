/*
 * Moxy view state for PaymentGoogleView. Each call is wrapped in a command, queued through
 * viewCommands, and then sent straight to every attached view. All eight commands use
 * OneExecutionStateStrategy, so the queue keeps a command only until it has been delivered once. A
 * call made with no view attached is held and handed to the next view that attaches, in call
 * order. Once delivered, nothing is replayed to a recreated view.
 */
package googlepayview;

import android.os.Bundle;
import ru.syredex.android.payment.entities.PaymentData;
import ru.syredex.android.uin.entity.UinInfoNumberData;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PaymentGoogleViewState extends MvpViewState<PaymentGoogleView> implements PaymentGoogleView {
    @Override
    public void showLoading() {
        // Built before the view check, so the command is queued even when no view is attached.
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        // Returning before afterApply leaves the command queued, and Moxy delivers it when a view
        // attaches.
        if (hasNotView()) {
            return;
        }
        for (PaymentGoogleView view : views) {
            view.showLoading();
        }

        // afterApply removes the delivered command, so showLoading is not repeated after
        // recreation.
        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);

        // Loading is one-shot. If both showLoading and hideLoading are called while detached, the
        // next view gets show and then hide, ending hidden. After delivery, a recreated view gets
        // neither from the queue.
        if (hasNotView()) {
            return;
        }
        for (PaymentGoogleView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openPreSuccess(PaymentData paymentData, String transactionId, UinInfoNumberData numberInfo) {
        // The three arguments are stored as given, without copying, and the command later delivers
        // those same objects.
        OpenPreSuccessCommand command = new OpenPreSuccessCommand(paymentData, transactionId, numberInfo);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PaymentGoogleView view : views) {
            view.openPreSuccess(paymentData, transactionId, numberInfo);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openPaymentSuccess(PaymentData paymentData, String transactionId, UinInfoNumberData numberInfo) {
        OpenPaymentSuccessCommand command = new OpenPaymentSuccessCommand(paymentData, transactionId, numberInfo);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PaymentGoogleView view : views) {
            view.openPaymentSuccess(paymentData, transactionId, numberInfo);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openPaymentError(PaymentData paymentData, String transactionId, String errorName, String errorMessage, UinInfoNumberData numberInfo) {
        // errorName and errorMessage travel with the payment data. Whatever values arrive,
        // including null, are passed on unchanged.
        OpenPaymentErrorCommand command = new OpenPaymentErrorCommand(paymentData, transactionId, errorName, errorMessage, numberInfo);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PaymentGoogleView view : views) {
            view.openPaymentError(paymentData, transactionId, errorName, errorMessage, numberInfo);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorDialog(Bundle payload) {
        // The Bundle is held by reference until it is delivered.
        ShowErrorDialogCommand command = new ShowErrorDialogCommand(payload);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PaymentGoogleView view : views) {
            view.showErrorDialog(payload);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        // A closeScreen sent while detached is delivered once to the next attached view, then
        // dropped.
        CloseScreenCommand command = new CloseScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PaymentGoogleView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void notifyPaymentCancelled(int paymentId) {
        // paymentId is an int, so its value is fixed when the command is built.
        NotifyPaymentCancelledCommand command = new NotifyPaymentCancelledCommand(paymentId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PaymentGoogleView view : views) {
            view.notifyPaymentCancelled(paymentId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The string passed to super is the command tag. OneExecutionStateStrategy removes this exact
     * instance after delivery, so two calls queued while detached are both delivered.
     */
    public class ShowLoadingCommand extends ViewCommand<PaymentGoogleView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentGoogleView view) {
            view.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<PaymentGoogleView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentGoogleView view) {
            view.hideLoading();
        }
    }

    public class OpenPreSuccessCommand extends ViewCommand<PaymentGoogleView> {
        public final PaymentData paymentData;
        public final String transactionId;
        public final UinInfoNumberData numberInfo;

        OpenPreSuccessCommand(PaymentData paymentData, String transactionId, UinInfoNumberData numberInfo) {
            super("openPreSuccess", OneExecutionStateStrategy.class);
            this.paymentData = paymentData;
            this.transactionId = transactionId;
            this.numberInfo = numberInfo;
        }

        @Override
        public void apply(PaymentGoogleView view) {
            view.openPreSuccess(paymentData, transactionId, numberInfo);
        }
    }

    public class OpenPaymentSuccessCommand extends ViewCommand<PaymentGoogleView> {
        public final PaymentData paymentData;
        public final String transactionId;
        public final UinInfoNumberData numberInfo;

        OpenPaymentSuccessCommand(PaymentData paymentData, String transactionId, UinInfoNumberData numberInfo) {
            super("openPaymentSuccess", OneExecutionStateStrategy.class);
            this.paymentData = paymentData;
            this.transactionId = transactionId;
            this.numberInfo = numberInfo;
        }

        @Override
        public void apply(PaymentGoogleView view) {
            view.openPaymentSuccess(paymentData, transactionId, numberInfo);
        }
    }

    /**
     * Holds all five arguments in the order openPaymentError takes them, so replay calls it with
     * identical values.
     */
    public class OpenPaymentErrorCommand extends ViewCommand<PaymentGoogleView> {
        public final PaymentData paymentData;
        public final String transactionId;
        public final String errorName;
        public final String errorMessage;
        public final UinInfoNumberData numberInfo;

        OpenPaymentErrorCommand(PaymentData paymentData, String transactionId, String errorName, String errorMessage, UinInfoNumberData numberInfo) {
            super("openPaymentError", OneExecutionStateStrategy.class);
            this.paymentData = paymentData;
            this.transactionId = transactionId;
            this.errorName = errorName;
            this.errorMessage = errorMessage;
            this.numberInfo = numberInfo;
        }

        @Override
        public void apply(PaymentGoogleView view) {
            view.openPaymentError(paymentData, transactionId, errorName, errorMessage, numberInfo);
        }
    }

    public class ShowErrorDialogCommand extends ViewCommand<PaymentGoogleView> {
        public final Bundle payload;

        ShowErrorDialogCommand(Bundle payload) {
            super("showErrorDialog", OneExecutionStateStrategy.class);
            this.payload = payload;
        }

        @Override
        public void apply(PaymentGoogleView view) {
            view.showErrorDialog(payload);
        }
    }

    public class CloseScreenCommand extends ViewCommand<PaymentGoogleView> {
        CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentGoogleView view) {
            view.closeScreen();
        }
    }

    public class NotifyPaymentCancelledCommand extends ViewCommand<PaymentGoogleView> {
        public final int paymentId;

        NotifyPaymentCancelledCommand(int paymentId) {
            super("notifyPaymentCancelled", OneExecutionStateStrategy.class);
            this.paymentId = paymentId;
        }

        @Override
        public void apply(PaymentGoogleView view) {
            view.notifyPaymentCancelled(paymentId);
        }
    }
}
