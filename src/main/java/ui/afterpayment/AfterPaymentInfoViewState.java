/*
 * Moxy view state for this screen: the command queue records each call according to its strategy,
 * then the call goes to every attached view. When no view is attached, the command is only kept
 * for replay. bindArgs and enableContinue keep their latest command and replay on re-attach; close
 * is delivered once.
 */
package ui.afterpayment;

import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class AfterPaymentInfoViewState extends MvpViewState<AfterPaymentInfoView> implements AfterPaymentInfoView {
    @Override
    public void bindArgs(PaymentArgs args) {
        BindArgsCommand command = new BindArgsCommand(args);
        // Recording happens before the view check, so a call made with no view attached is still
        // replayed later.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (AfterPaymentInfoView view : views) {
            view.bindArgs(args);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void enableContinue() {
        EnableContinueCommand command = new EnableContinueCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (AfterPaymentInfoView view : views) {
            view.enableContinue();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void close() {
        CloseCommand command = new CloseCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (AfterPaymentInfoView view : views) {
            view.close();
        }

        viewCommands.afterApply(command);
    }

    /**
     * New args replace any earlier queued bindArgs, so a re-attached view is bound to the newest
     * arguments.
     */
    public class BindArgsCommand extends ViewCommand<AfterPaymentInfoView> {
        public final PaymentArgs args;

        BindArgsCommand(PaymentArgs args) {
            super("bindArgs", AddToEndSingleStrategy.class);
            this.args = args;
        }

        @Override
        public void apply(AfterPaymentInfoView view) {
            view.bindArgs(args);
        }
    }

    /**
     * Stays queued after delivery, so a re-created view gets continue enabled again.
     */
    public class EnableContinueCommand extends ViewCommand<AfterPaymentInfoView> {
        EnableContinueCommand() {
            super("enableContinue", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AfterPaymentInfoView view) {
            view.enableContinue();
        }
    }

    /**
     * One-time: a view attaching after the close was delivered is not closed again.
     */
    public class CloseCommand extends ViewCommand<AfterPaymentInfoView> {
        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AfterPaymentInfoView view) {
            view.close();
        }
    }
}
