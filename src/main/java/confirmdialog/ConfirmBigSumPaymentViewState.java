/*
 * Moxy view state for the large-payment confirmation view. Each call builds a command, lets the
 * command queue apply its strategy, forwards the call to every attached view, and then lets the
 * strategy finish. All seven commands use the one-execution strategy. A call made while no view is
 * attached waits in the queue and runs once on the next attach, and nothing is replayed after it
 * has run. The nested command classes hold the call's arguments so that the queue can deliver them
 * later.
 */
package confirmdialog;

import ru.syredex.android.payment.entities.PaymentData;
import ru.syredex.android.uin.entity.UinInfoNumberData;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ConfirmBigSumPaymentViewState extends MvpViewState<ConfirmBigSumPaymentView> implements ConfirmBigSumPaymentView {
    @Override
    public void showItemCount(int titleId, int count) {
        // beforeApply comes before the view check because it is what queues the command; without
        // it, a call made while detached would be lost.
        ShowItemCountCommand command = new ShowItemCountCommand(titleId, count);
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, so the queued command stays until a view attaches and
        // the queue runs it there.
        if (hasNotView()) {
            return;
        }
        // Attached views get the call directly rather than through command.apply; both paths end
        // in the same showItemCount call.
        for (ConfirmBigSumPaymentView view : views) {
            view.showItemCount(titleId, count);
        }

        // For the one-execution strategy afterApply removes the command, so a view attaching later
        // doesn't receive the count again.
        viewCommands.afterApply(command);
    }

    @Override
    public void showSum(String sum) {
        ShowSumCommand command = new ShowSumCommand(sum);
        // Example: two showSum calls while detached queue two commands in call order, so on attach
        // the view gets both sums and is left showing the second.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ConfirmBigSumPaymentView view : views) {
            view.showSum(sum);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPayer(String payer) {
        ShowPayerCommand command = new ShowPayerCommand(payer);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ConfirmBigSumPaymentView view : views) {
            view.showPayer(payer);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCard(String card, int cardTypeIcon) {
        // The card text and the icon resource id are forwarded unchanged; nothing here formats the
        // card or checks the id.
        ShowCardCommand command = new ShowCardCommand(card, cardTypeIcon);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ConfirmBigSumPaymentView view : views) {
            view.showCard(card, cardTypeIcon);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateToAutoPaymentDialog(PaymentData paymentData, UinInfoNumberData uinInfoNumberData) {
        // uinInfoNumberData may be null and is forwarded as is; the command stores the same
        // references it was given.
        NavigateToAutoPaymentDialogCommand command = new NavigateToAutoPaymentDialogCommand(paymentData, uinInfoNumberData);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ConfirmBigSumPaymentView view : views) {
            view.navigateToAutoPaymentDialog(paymentData, uinInfoNumberData);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateToPayment(PaymentData paymentData, UinInfoNumberData uinInfoNumberData) {
        // A payment navigation issued before any view attaches is held, performed once on attach,
        // then dropped.
        NavigateToPaymentCommand command = new NavigateToPaymentCommand(paymentData, uinInfoNumberData);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ConfirmBigSumPaymentView view : views) {
            view.navigateToPayment(paymentData, uinInfoNumberData);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void closeDialog() {
        // closeDialog carries no data, so its command has no fields; it is queued and removed the
        // same way as the others.
        CloseDialogCommand command = new CloseDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ConfirmBigSumPaymentView view : views) {
            view.closeDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the plural title id and the count until delivery; apply repeats the original call on
     * the given view.
     */
    public class ShowItemCountCommand extends ViewCommand<ConfirmBigSumPaymentView> {
        public final int titleId;
        public final int count;

        ShowItemCountCommand(int titleId, int count) {
            // The tag names the command in the queue; the one-execution strategy adds and removes
            // by instance, so identical calls are never merged into one.
            super("showItemCount", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.count = count;
        }

        @Override
        public void apply(ConfirmBigSumPaymentView view) {
            view.showItemCount(titleId, count);
        }
    }

    public class ShowSumCommand extends ViewCommand<ConfirmBigSumPaymentView> {
        public final String sum;

        ShowSumCommand(String sum) {
            super("showSum", OneExecutionStateStrategy.class);
            this.sum = sum;
        }

        @Override
        public void apply(ConfirmBigSumPaymentView view) {
            view.showSum(sum);
        }
    }

    public class ShowPayerCommand extends ViewCommand<ConfirmBigSumPaymentView> {
        public final String payer;

        ShowPayerCommand(String payer) {
            super("showPayer", OneExecutionStateStrategy.class);
            this.payer = payer;
        }

        @Override
        public void apply(ConfirmBigSumPaymentView view) {
            view.showPayer(payer);
        }
    }

    /**
     * Final fields keep the values of the original call, so a delayed delivery shows what was
     * passed at call time.
     */
    public class ShowCardCommand extends ViewCommand<ConfirmBigSumPaymentView> {
        public final String card;
        public final int cardTypeIcon;

        ShowCardCommand(String card, int cardTypeIcon) {
            super("showCard", OneExecutionStateStrategy.class);
            this.card = card;
            this.cardTypeIcon = cardTypeIcon;
        }

        @Override
        public void apply(ConfirmBigSumPaymentView view) {
            view.showCard(card, cardTypeIcon);
        }
    }

    public class NavigateToAutoPaymentDialogCommand extends ViewCommand<ConfirmBigSumPaymentView> {
        public final PaymentData paymentData;
        public final UinInfoNumberData uinInfoNumberData;

        NavigateToAutoPaymentDialogCommand(PaymentData paymentData, UinInfoNumberData uinInfoNumberData) {
            super("navigateToAutoPaymentDialog", OneExecutionStateStrategy.class);
            this.paymentData = paymentData;
            this.uinInfoNumberData = uinInfoNumberData;
        }

        @Override
        public void apply(ConfirmBigSumPaymentView view) {
            view.navigateToAutoPaymentDialog(paymentData, uinInfoNumberData);
        }
    }

    public class NavigateToPaymentCommand extends ViewCommand<ConfirmBigSumPaymentView> {
        public final PaymentData paymentData;
        public final UinInfoNumberData uinInfoNumberData;

        NavigateToPaymentCommand(PaymentData paymentData, UinInfoNumberData uinInfoNumberData) {
            super("navigateToPayment", OneExecutionStateStrategy.class);
            this.paymentData = paymentData;
            this.uinInfoNumberData = uinInfoNumberData;
        }

        @Override
        public void apply(ConfirmBigSumPaymentView view) {
            view.navigateToPayment(paymentData, uinInfoNumberData);
        }
    }

    public class CloseDialogCommand extends ViewCommand<ConfirmBigSumPaymentView> {
        CloseDialogCommand() {
            super("closeDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConfirmBigSumPaymentView view) {
            view.closeDialog();
        }
    }
}
