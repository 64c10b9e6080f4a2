/*
 * Moxy view state for MeldetroCheckPaymentView. Every method builds a command holding its
 * arguments, queues it with viewCommands.beforeApply, forwards the call to each attached view,
 * then calls afterApply. If no view is attached the method stops after queuing, and the queue
 * applies the command when a view attaches. The four display commands use AddToEndSingleStrategy,
 * keeping only the newest of each; closeParentFlow and openPaymentResult use
 * OneExecutionStateStrategy, so navigation runs once and is not replayed.
 */
package meldetro.check.view;

import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class MeldetroCheckPaymentViewState extends MvpViewState<MeldetroCheckPaymentView> implements MeldetroCheckPaymentView {

    @Override
    public void showBackButton() {
        ShowBackButtonCommand showBackButtonCommand = new ShowBackButtonCommand();
        // Queued before the view check so a back button set while detached still appears once a
        // view attaches.
        viewCommands.beforeApply(showBackButtonCommand);

        // Early return skips afterApply too; that step only matters after a delivery, and the
        // command waits in the queue.
        if (hasNotView()) return;

        for (MeldetroCheckPaymentView view : views) {
            view.showBackButton();
        }

        // For AddToEndSingle the command stays queued after delivery; for the one-shot commands
        // below, this is where they leave the queue.
        viewCommands.afterApply(showBackButtonCommand);
    }

    @Override
    public void showTitle(String title) {
        ShowTitleCommand showTitleCommand = new ShowTitleCommand(title);
        viewCommands.beforeApply(showTitleCommand);

        if (hasNotView()) return;

        for (MeldetroCheckPaymentView view : views) {
            view.showTitle(title);
        }

        viewCommands.afterApply(showTitleCommand);
    }

    @Override
    public void showBody(String body) {
        ShowBodyCommand showBodyCommand = new ShowBodyCommand(body);
        viewCommands.beforeApply(showBodyCommand);

        if (hasNotView()) return;

        for (MeldetroCheckPaymentView view : views) {
            view.showBody(body);
        }

        viewCommands.afterApply(showBodyCommand);
    }

    @Override
    public void showFuelPrice(String fuelName, String fuelPriceInfo) {
        // Name and price info go into one command, so a replay never pairs a fuel name with
        // another call's price; a newer call replaces both.
        ShowFuelPriceCommand showFuelPriceCommand = new ShowFuelPriceCommand(fuelName, fuelPriceInfo);
        viewCommands.beforeApply(showFuelPriceCommand);

        if (hasNotView()) return;

        for (MeldetroCheckPaymentView view : views) {
            view.showFuelPrice(fuelName, fuelPriceInfo);
        }

        viewCommands.afterApply(showFuelPriceCommand);
    }

    @Override
    public void closeParentFlow() {
        CloseParentFlowCommand closeParentFlowCommand = new CloseParentFlowCommand();
        viewCommands.beforeApply(closeParentFlowCommand);

        if (hasNotView()) return;

        for (MeldetroCheckPaymentView view : views) {
            view.closeParentFlow();
        }

        viewCommands.afterApply(closeParentFlowCommand);
    }

    @Override
    public void openPaymentResult(PaymentArgs args) {
        OpenPaymentResultCommand openPaymentResultCommand = new OpenPaymentResultCommand(args);
        viewCommands.beforeApply(openPaymentResultCommand);

        if (hasNotView()) return;

        for (MeldetroCheckPaymentView view : views) {
            view.openPaymentResult(args);
        }

        viewCommands.afterApply(openPaymentResultCommand);
    }

    public class ShowBackButtonCommand extends ViewCommand<MeldetroCheckPaymentView> {
        ShowBackButtonCommand() {
            // Tag "showBackButton" lets AddToEndSingleStrategy replace an earlier queued copy, so
            // repeated calls leave one command.
            super("showBackButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MeldetroCheckPaymentView mvpView) {
            mvpView.showBackButton();
        }
    }

    public class ShowTitleCommand extends ViewCommand<MeldetroCheckPaymentView> {
        public final String title;

        ShowTitleCommand(String title) {
            // A second showTitle replaces the first in the queue, so a re-attached view shows only
            // the latest title.
            super("showTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(MeldetroCheckPaymentView mvpView) {
            mvpView.showTitle(title);
        }
    }

    public class ShowBodyCommand extends ViewCommand<MeldetroCheckPaymentView> {
        public final String body;

        ShowBodyCommand(String body) {
            // Same replace-by-tag rule as the title: only the latest body is replayed.
            super("showBody", AddToEndSingleStrategy.class);
            this.body = body;
        }

        @Override
        public void apply(MeldetroCheckPaymentView mvpView) {
            mvpView.showBody(body);
        }
    }

    public class ShowFuelPriceCommand extends ViewCommand<MeldetroCheckPaymentView> {
        public final String fuelName;
        public final String fuelPriceInfo;

        ShowFuelPriceCommand(String fuelName, String fuelPriceInfo) {
            super("showFuelPrice", AddToEndSingleStrategy.class);
            this.fuelName = fuelName;
            this.fuelPriceInfo = fuelPriceInfo;
        }

        @Override
        public void apply(MeldetroCheckPaymentView mvpView) {
            mvpView.showFuelPrice(fuelName, fuelPriceInfo);
        }
    }

    public class CloseParentFlowCommand extends ViewCommand<MeldetroCheckPaymentView> {
        CloseParentFlowCommand() {
            // One-shot: once the parent flow is closed, the command is dropped so a later attach
            // does not close it again.
            super("closeParentFlow", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MeldetroCheckPaymentView mvpView) {
            mvpView.closeParentFlow();
        }
    }

    public class OpenPaymentResultCommand extends ViewCommand<MeldetroCheckPaymentView> {
        public final PaymentArgs args;

        OpenPaymentResultCommand(PaymentArgs args) {
            // The args ride with the one-shot command, so if no view is attached the result screen
            // opens with them on the next attach, and only once.
            super("openPaymentResult", OneExecutionStateStrategy.class);
            this.args = args;
        }

        @Override
        public void apply(MeldetroCheckPaymentView mvpView) {
            mvpView.openPaymentResult(args);
        }
    }
}
