/*
 * Moxy view state for the fueling success screen. Each method records a command in the queue,
 * returns early while no view is attached, and otherwise calls every attached view and then lets
 * the strategy finish the command. Header, checkmark, price and plate info use
 * AddToEndSingleStrategy and are replayed to a view that attaches again; opening details and
 * closing use OneExecutionStateStrategy and reach a view only once.
 */
package fueling.ui;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class FuelingSuccessViewState extends MvpViewState<FuelingSuccessView> implements FuelingSuccessView {
    @Override
    public void setHeader(String header) {
        SetHeaderCommand command = new SetHeaderCommand(header);
        // Must come before the view check so a header set while detached is replayed later; a
        // second setHeader replaces the first in the queue.
        viewCommands.beforeApply(command);

        // Skipping the loop also skips afterApply, which is what keeps one-shot commands queued
        // until a view attaches.
        if (hasNotView()) {
            return;
        }
        for (FuelingSuccessView view : views) {
            view.setHeader(header);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCheckmark() {
        // showCheckmark carries no data yet is kept under AddToEndSingleStrategy, so a recreated
        // view shows the checkmark again.
        ShowCheckmarkCommand command = new ShowCheckmarkCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (FuelingSuccessView view : views) {
            view.showCheckmark();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setPrice(String price) {
        SetPriceCommand command = new SetPriceCommand(price);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (FuelingSuccessView view : views) {
            view.setPrice(price);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPlateInfo(String plate, String amount) {
        // Plate and amount travel in one command, so a replay never pairs a plate with an amount
        // from a different call.
        ShowPlateInfoCommand command = new ShowPlateInfoCommand(plate, amount);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (FuelingSuccessView view : views) {
            view.showPlateInfo(plate, amount);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDetails() {
        // Requested while detached, showDetails waits in the queue and runs on the next attach,
        // then is removed and not repeated.
        ShowDetailsCommand command = new ShowDetailsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (FuelingSuccessView view : views) {
            view.showDetails();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void close() {
        // close follows the same one-shot rule, so a view that attaches after close has run is not
        // closed again.
        CloseCommand command = new CloseCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (FuelingSuccessView view : views) {
            view.close();
        }

        viewCommands.afterApply(command);
    }

    public class SetHeaderCommand extends ViewCommand<FuelingSuccessView> {
        public final String header;

        SetHeaderCommand(String header) {
            super("setHeader", AddToEndSingleStrategy.class);
            this.header = header;
        }

        @Override
        public void apply(FuelingSuccessView view) {
            view.setHeader(header);
        }
    }

    public class ShowCheckmarkCommand extends ViewCommand<FuelingSuccessView> {
        ShowCheckmarkCommand() {
            super("showCheckmark", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FuelingSuccessView view) {
            view.showCheckmark();
        }
    }

    public class SetPriceCommand extends ViewCommand<FuelingSuccessView> {
        public final String price;

        SetPriceCommand(String price) {
            super("setPrice", AddToEndSingleStrategy.class);
            this.price = price;
        }

        @Override
        public void apply(FuelingSuccessView view) {
            view.setPrice(price);
        }
    }

    /**
     * Both fields are final, so the replayed values are exactly those of the original call.
     */
    public class ShowPlateInfoCommand extends ViewCommand<FuelingSuccessView> {
        public final String plate;
        public final String amount;

        ShowPlateInfoCommand(String plate, String amount) {
            super("showPlateInfo", AddToEndSingleStrategy.class);
            this.plate = plate;
            this.amount = amount;
        }

        @Override
        public void apply(FuelingSuccessView view) {
            view.showPlateInfo(plate, amount);
        }
    }

    public class ShowDetailsCommand extends ViewCommand<FuelingSuccessView> {
        ShowDetailsCommand() {
            super("showDetails", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FuelingSuccessView view) {
            view.showDetails();
        }
    }

    public class CloseCommand extends ViewCommand<FuelingSuccessView> {
        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FuelingSuccessView view) {
            view.close();
        }
    }
}
