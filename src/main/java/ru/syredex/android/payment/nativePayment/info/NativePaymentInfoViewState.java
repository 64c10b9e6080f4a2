/*
 * A Moxy view state between the presenter and its views. Each call wraps its arguments in a
 * command and hands it to the command queue. It then forwards the call to every attached view and
 * reports the command as applied. The commands use OneExecutionStateStrategy, so a call made with
 * no view attached stays queued, runs once for the next view, and is then dropped.
 */
package ru.syredex.android.payment.nativePayment.info;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class NativePaymentInfoViewState extends MvpViewState<NativePaymentInfoView> implements NativePaymentInfoView {
    @Override
    public void showMainInfo(String date, String fullFineAmount, String info, String amountToPay) {
        ShowMainInfoCommand command = new ShowMainInfoCommand(date, fullFineAmount, info, amountToPay);
        // beforeApply comes first so the command is queued even when no view is attached.
        viewCommands.beforeApply(command);

        // With no view, the early return skips afterApply and leaves the command queued for the
        // next view to attach.
        if (hasNotView()) {
            return;
        }
        // views holds every attached view; each receives the same arguments.
        for (NativePaymentInfoView view : views) {
            view.showMainInfo(date, fullFineAmount, info, amountToPay);
        }

        // After delivery, the one-execution strategy removes the command, so a view attached later
        // does not receive it again.
        viewCommands.afterApply(command);
    }

    /**
     * Same queue-then-forward flow as showMainInfo, for the discount text.
     */
    @Override
    public void showDiscount(String discountAmount) {
        ShowDiscountCommand command = new ShowDiscountCommand(discountAmount);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (NativePaymentInfoView view : views) {
            view.showDiscount(discountAmount);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Same flow, for the fee text.
     */
    @Override
    public void showFee(String feeAmount) {
        ShowFeeCommand command = new ShowFeeCommand(feeAmount);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (NativePaymentInfoView view : views) {
            view.showFee(feeAmount);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Same flow, for the total text.
     */
    @Override
    public void showTotal(String fullAmount) {
        ShowTotalCommand command = new ShowTotalCommand(fullAmount);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (NativePaymentInfoView view : views) {
            view.showTotal(fullAmount);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the arguments so the queue can replay showMainInfo on a view that attaches later. As a
     * non-static inner class, it keeps a reference to this view state.
     */
    public class ShowMainInfoCommand extends ViewCommand<NativePaymentInfoView> {
        public final String date;
        public final String fullFineAmount;
        public final String info;
        public final String amountToPay;

        ShowMainInfoCommand(String date, String fullFineAmount, String info, String amountToPay) {
            // The tag names the view method, and the strategy class decides how long the command
            // stays in the queue.
            super("showMainInfo", OneExecutionStateStrategy.class);
            this.date = date;
            this.fullFineAmount = fullFineAmount;
            this.info = info;
            this.amountToPay = amountToPay;
        }

        /**
         * Replays the stored arguments on one view.
         */
        @Override
        public void apply(NativePaymentInfoView view) {
            view.showMainInfo(date, fullFineAmount, info, amountToPay);
        }
    }

    public class ShowDiscountCommand extends ViewCommand<NativePaymentInfoView> {
        public final String discountAmount;

        ShowDiscountCommand(String discountAmount) {
            super("showDiscount", OneExecutionStateStrategy.class);
            this.discountAmount = discountAmount;
        }

        @Override
        public void apply(NativePaymentInfoView view) {
            view.showDiscount(discountAmount);
        }
    }

    public class ShowFeeCommand extends ViewCommand<NativePaymentInfoView> {
        public final String feeAmount;

        ShowFeeCommand(String feeAmount) {
            super("showFee", OneExecutionStateStrategy.class);
            this.feeAmount = feeAmount;
        }

        @Override
        public void apply(NativePaymentInfoView view) {
            view.showFee(feeAmount);
        }
    }

    public class ShowTotalCommand extends ViewCommand<NativePaymentInfoView> {
        public final String fullAmount;

        ShowTotalCommand(String fullAmount) {
            super("showTotal", OneExecutionStateStrategy.class);
            this.fullAmount = fullAmount;
        }

        @Override
        public void apply(NativePaymentInfoView view) {
            view.showTotal(fullAmount);
        }
    }
}
