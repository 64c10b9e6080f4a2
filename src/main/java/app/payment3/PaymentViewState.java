/*
 * Queues and forwards the payment screen's view calls through Moxy's view-state mechanism: amount
 * text, hint, error message, remainder, suggested parts and a partial prepay request. Each method
 * builds a command holding its arguments and registers it with viewCommands.beforeApply. It
 * returns early when no view is attached; otherwise it calls the same method on every attached
 * view and then viewCommands.afterApply. A queued command later reaches a newly attached view
 * through its apply method, which repeats the call with the stored arguments. Every command uses
 * OneExecutionStateStrategy, so no value is replayed again once a view has received it.
 */
package app.payment3;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PaymentViewState extends MvpViewState<PaymentView> implements PaymentView {
    @Override
    public void showSuggestedParts(final String part1, final String part2, final String part3) {
        // The three part strings are captured in the command so a view attaching later gets
        // exactly the values passed here; they go on unchanged, with no null check.
        final ShowSuggestedPartsCommand command = new ShowSuggestedPartsCommand(part1, part2, part3);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (final PaymentView view : views) {
            view.showSuggestedParts(part1, part2, part3);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openPartialPrepay(final long prepayAmount) {
        // The amount stays a raw long here, unlike the string-typed amount setters; no formatting
        // or range check happens before it reaches the view, so zero or negative values pass
        // through as given.
        final OpenPartialPrepayCommand command = new OpenPartialPrepayCommand(prepayAmount);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (final PaymentView view : views) {
            view.openPartialPrepay(prepayAmount);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setAmount(final String amount) {
        final SetAmountCommand command = new SetAmountCommand(amount);
        viewCommands.beforeApply(command);

        // With no view attached the command stays queued by beforeApply and afterApply is not
        // reached, so the one-shot command survives until a view is attached.
        if (hasNotView()) return;

        for (final PaymentView view : views) {
            view.setAmount(amount);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setAmountHint(final String hint) {
        final SetAmountHintCommand command = new SetAmountHintCommand(hint);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (final PaymentView view : views) {
            view.setAmountHint(hint);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showInputAmountError(final String message) {
        final ShowInputAmountErrorCommand command = new ShowInputAmountErrorCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (final PaymentView view : views) {
            view.showInputAmountError(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setRemainderAmount(final String amount) {
        final SetRemainderAmountCommand command = new SetRemainderAmountCommand(amount);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (final PaymentView view : views) {
            view.setRemainderAmount(amount);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Public final fields let the stored arguments be read from a queued command but not changed
     * after it was created.
     */
    public class ShowSuggestedPartsCommand extends ViewCommand<PaymentView> {
        public final String part1;
        public final String part2;
        public final String part3;

        ShowSuggestedPartsCommand(final String part1, final String part2, final String part3) {
            super("showSuggestedParts", OneExecutionStateStrategy.class);
            this.part1 = part1;
            this.part2 = part2;
            this.part3 = part3;
        }

        @Override
        public void apply(final PaymentView view) {
            view.showSuggestedParts(part1, part2, part3);
        }
    }

    public class OpenPartialPrepayCommand extends ViewCommand<PaymentView> {
        public final long prepayAmount;

        OpenPartialPrepayCommand(final long prepayAmount) {
            super("openPartialPrepay", OneExecutionStateStrategy.class);
            this.prepayAmount = prepayAmount;
        }

        @Override
        public void apply(final PaymentView view) {
            view.openPartialPrepay(prepayAmount);
        }
    }

    public class SetAmountCommand extends ViewCommand<PaymentView> {
        public final String amount;

        SetAmountCommand(final String amount) {
            super("setAmount", OneExecutionStateStrategy.class);
            this.amount = amount;
        }

        @Override
        public void apply(final PaymentView view) {
            view.setAmount(amount);
        }
    }

    public class SetAmountHintCommand extends ViewCommand<PaymentView> {
        public final String hint;

        SetAmountHintCommand(final String hint) {
            super("setAmountHint", OneExecutionStateStrategy.class);
            this.hint = hint;
        }

        @Override
        public void apply(final PaymentView view) {
            view.setAmountHint(hint);
        }
    }

    /**
     * The message is kept exactly as given, so any formatting of the error has to happen before
     * showInputAmountError is called.
     */
    public class ShowInputAmountErrorCommand extends ViewCommand<PaymentView> {
        public final String message;

        ShowInputAmountErrorCommand(final String message) {
            super("showInputAmountError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(final PaymentView view) {
            view.showInputAmountError(message);
        }
    }

    /**
     * The remainder arrives already as text, so the view shows whatever string the caller
     * produced.
     */
    public class SetRemainderAmountCommand extends ViewCommand<PaymentView> {
        public final String amount;

        SetRemainderAmountCommand(final String amount) {
            super("setRemainderAmount", OneExecutionStateStrategy.class);
            this.amount = amount;
        }

        @Override
        public void apply(final PaymentView view) {
            view.setRemainderAmount(amount);
        }
    }
}
