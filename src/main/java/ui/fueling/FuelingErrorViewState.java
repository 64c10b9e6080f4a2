/*
 * Relays FuelingErrorView calls to every attached view and queues each call as a Moxy command for
 * views that attach later. The five setters use AddToEndSingleStrategy, so the queue holds at most
 * the latest command of each setter. Those commands are replayed on every reattach, which restores
 * the screen's texts. closeScreen and retryPayment use OneExecutionStateStrategy: each runs once,
 * either at once when a view is attached or on the next attach, and is then removed.
 */
package ui.fueling;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class FuelingErrorViewState extends MvpViewState<FuelingErrorView> implements FuelingErrorView {
    @Override
    public void setTitle(String title) {
        SetTitleCommand command = new SetTitleCommand(title);
        // Queuing comes first, and this strategy drops any earlier SetTitleCommand. For example,
        // setTitle("A") followed by setTitle("B") while detached replays only "B".
        viewCommands.beforeApply(command);

        // When no view is attached, the call ends here and the queued command waits for a view.
        if (hasNotView()) {
            return;
        }
        for (FuelingErrorView view : views) {
            view.setTitle(title);
        }

        // This runs only after delivery, and the setter's command stays queued for later
        // reattaches.
        viewCommands.afterApply(command);
    }

    @Override
    public void setFuelInfo(String fuelName, String fuelPriceInfo) {
        // Both strings travel in one command, so a later call replaces the fuel name and the price
        // info together.
        SetFuelInfoCommand command = new SetFuelInfoCommand(fuelName, fuelPriceInfo);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (FuelingErrorView view : views) {
            view.setFuelInfo(fuelName, fuelPriceInfo);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setActionText(String text) {
        SetActionTextCommand command = new SetActionTextCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (FuelingErrorView view : views) {
            view.setActionText(text);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setErrorMessage(String message) {
        SetErrorMessageCommand command = new SetErrorMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (FuelingErrorView view : views) {
            view.setErrorMessage(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setSum(String sum) {
        SetSumCommand command = new SetSumCommand(sum);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (FuelingErrorView view : views) {
            view.setSum(sum);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        CloseScreenCommand command = new CloseScreenCommand();
        // A close requested while no view is attached still runs, once, when the next view
        // attaches.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (FuelingErrorView view : views) {
            view.closeScreen();
        }

        // Under the one-shot strategy this removes the delivered command, so later reattaches do
        // not close the screen again.
        viewCommands.afterApply(command);
    }

    @Override
    public void retryPayment() {
        RetryPaymentCommand command = new RetryPaymentCommand();
        // When no view is attached, afterApply is skipped and the retry stays pending until a view
        // attaches. Then it fires a single time.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (FuelingErrorView view : views) {
            view.retryPayment();
        }

        viewCommands.afterApply(command);
    }

    public class SetTitleCommand extends ViewCommand<FuelingErrorView> {
        public final String title;

        SetTitleCommand(String title) {
            // The tag is the method name. AddToEndSingleStrategy matches commands by class, so
            // each setter replaces only its own earlier command.
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(FuelingErrorView view) {
            view.setTitle(title);
        }
    }

    public class SetFuelInfoCommand extends ViewCommand<FuelingErrorView> {
        public final String fuelName;
        public final String fuelPriceInfo;

        SetFuelInfoCommand(String fuelName, String fuelPriceInfo) {
            // Both values are stored so that a replay restores the same pair.
            super("setFuelInfo", AddToEndSingleStrategy.class);
            this.fuelName = fuelName;
            this.fuelPriceInfo = fuelPriceInfo;
        }

        @Override
        public void apply(FuelingErrorView view) {
            view.setFuelInfo(fuelName, fuelPriceInfo);
        }
    }

    public class SetActionTextCommand extends ViewCommand<FuelingErrorView> {
        public final String text;

        SetActionTextCommand(String text) {
            super("setActionText", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(FuelingErrorView view) {
            view.setActionText(text);
        }
    }

    public class SetErrorMessageCommand extends ViewCommand<FuelingErrorView> {
        public final String message;

        SetErrorMessageCommand(String message) {
            super("setErrorMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(FuelingErrorView view) {
            view.setErrorMessage(message);
        }
    }

    public class SetSumCommand extends ViewCommand<FuelingErrorView> {
        public final String sum;

        SetSumCommand(String sum) {
            super("setSum", AddToEndSingleStrategy.class);
            this.sum = sum;
        }

        @Override
        public void apply(FuelingErrorView view) {
            view.setSum(sum);
        }
    }

    public class CloseScreenCommand extends ViewCommand<FuelingErrorView> {
        CloseScreenCommand() {
            // One-shot: once the command has been delivered, afterApply removes it, so a
            // reattached view does not close again.
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FuelingErrorView view) {
            view.closeScreen();
        }
    }

    public class RetryPaymentCommand extends ViewCommand<FuelingErrorView> {
        RetryPaymentCommand() {
            // Like the close command, this one is removed after it runs, so a reattach never
            // repeats the retry.
            super("retryPayment", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FuelingErrorView view) {
            view.retryPayment();
        }
    }
}
