/*
 * Moxy view state for NdflkaLandingView: every call becomes a command that is queued and sent to
 * each attached view. All six commands use AddToEndSingleStrategy, so each counts as screen state.
 * A newer call replaces the earlier command of its class, the queue holds at most one command of
 * each kind, and the queue is replayed to a view when it attaches. Calls made while no view is
 * attached are not dropped, only held until one attaches.
 */
package landingview;

import java.util.List;
import propertytype.InputItem;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class NdflkaLandingViewState extends MvpViewState<NdflkaLandingView> implements NdflkaLandingView {
    @Override
    public void setPropertyTypes(List<Object> items) {
        SetPropertyTypesCommand command = new SetPropertyTypesCommand(items);
        // beforeApply queues the command first, removing any older SetPropertyTypesCommand, so the
        // queue reflects the call even when no view is there to receive it.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, which changes nothing for these single-state commands;
        // the command stays queued either way.
        if (hasNotView()) {
            return;
        }
        // Attached views are called directly; the queue is read only when a view attaches.
        for (NdflkaLandingView view : views) {
            view.setPropertyTypes(items);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setSelectedPropertyType(InputItem item) {
        // The command holds the same InputItem reference it was given, and apply hands that
        // reference to the view.
        SetSelectedPropertyTypeCommand command = new SetSelectedPropertyTypeCommand(item);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (NdflkaLandingView view : views) {
            view.setSelectedPropertyType(item);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setRequirements(List<Object> items) {
        SetRequirementsCommand command = new SetRequirementsCommand(items);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (NdflkaLandingView view : views) {
            view.setRequirements(items);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setRefund(long price, long refund) {
        // Price and refund travel in one command, so a replay always restores them as a pair,
        // never a price from one call with a refund from another.
        SetRefundCommand command = new SetRefundCommand(price, refund);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (NdflkaLandingView view : views) {
            view.setRefund(price, refund);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setPropertyPrice(long price) {
        // For example, setPropertyPrice(100) and then setPropertyPrice(200) while detached leave
        // only the 200 command, so the attaching view sees just setPropertyPrice(200).
        SetPropertyPriceCommand command = new SetPropertyPriceCommand(price);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (NdflkaLandingView view : views) {
            view.setPropertyPrice(price);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setDeductionAmount(long amount) {
        SetDeductionAmountCommand command = new SetDeductionAmountCommand(amount);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (NdflkaLandingView view : views) {
            view.setDeductionAmount(amount);
        }

        viewCommands.afterApply(command);
    }

    public class SetPropertyTypesCommand extends ViewCommand<NdflkaLandingView> {
        public final List<Object> items;

        SetPropertyTypesCommand(List<Object> items) {
            // The list reference is kept as given and replayed on each attach until a newer list
            // replaces it.
            super("setPropertyTypes", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(NdflkaLandingView view) {
            view.setPropertyTypes(items);
        }
    }

    public class SetSelectedPropertyTypeCommand extends ViewCommand<NdflkaLandingView> {
        public final InputItem item;

        SetSelectedPropertyTypeCommand(InputItem item) {
            super("setSelectedPropertyType", AddToEndSingleStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(NdflkaLandingView view) {
            view.setSelectedPropertyType(item);
        }
    }

    public class SetRequirementsCommand extends ViewCommand<NdflkaLandingView> {
        public final List<Object> items;

        SetRequirementsCommand(List<Object> items) {
            super("setRequirements", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(NdflkaLandingView view) {
            view.setRequirements(items);
        }
    }

    public class SetRefundCommand extends ViewCommand<NdflkaLandingView> {
        public final long price;
        public final long refund;

        SetRefundCommand(long price, long refund) {
            super("setRefund", AddToEndSingleStrategy.class);
            this.price = price;
            this.refund = refund;
        }

        @Override
        public void apply(NdflkaLandingView view) {
            // apply repeats the original call with the stored values on a newly attached view.
            view.setRefund(price, refund);
        }
    }

    public class SetPropertyPriceCommand extends ViewCommand<NdflkaLandingView> {
        public final long price;

        SetPropertyPriceCommand(long price) {
            super("setPropertyPrice", AddToEndSingleStrategy.class);
            this.price = price;
        }

        @Override
        public void apply(NdflkaLandingView view) {
            view.setPropertyPrice(price);
        }
    }

    public class SetDeductionAmountCommand extends ViewCommand<NdflkaLandingView> {
        public final long amount;

        SetDeductionAmountCommand(long amount) {
            super("setDeductionAmount", AddToEndSingleStrategy.class);
            this.amount = amount;
        }

        @Override
        public void apply(NdflkaLandingView view) {
            view.setDeductionAmount(amount);
        }
    }
}
