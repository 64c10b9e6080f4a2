/*
 * Queues and forwards every PaymentDetailsView call for Moxy. Each method wraps its arguments in a
 * command and lets the command's strategy update the saved queue. It then calls each attached view
 * and reports the command as applied. Queued commands replay in order when a view attaches, so a
 * recreated screen gets its state back. The show commands use AddToEndSingleStrategy, which keeps
 * only the latest of each kind. The open commands use OneExecutionStateStrategy, which drops them
 * once they have run.
 */
package app.meldetro.details;

import ru.syredex.android.carbox.meldetro.entity.gasstation.Location;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PaymentDetailsViewState extends MvpViewState<PaymentDetailsView> implements PaymentDetailsView {
    @Override
    public void showIcon(String url) {
        // The command keeps the url so the queue can repeat this call on a view that attaches
        // later.
        ShowIconCommand command = new ShowIconCommand(url);
        // AddToEndSingleStrategy removes any earlier showIcon command from the queue and appends
        // this one, so only the latest url is replayed.
        viewCommands.beforeApply(command);

        // With no view attached, the method returns before afterApply. The command stays queued
        // and runs when a view attaches.
        if (hasNotView()) {
            return;
        }
        // views holds the currently attached views; each one gets the call directly rather than
        // from the queue.
        for (PaymentDetailsView view : views) {
            view.showIcon(url);
        }

        // For this strategy afterApply removes nothing, so the icon is shown again on every later
        // attach.
        viewCommands.afterApply(command);
    }

    @Override
    public void showBrand(String brand) {
        ShowBrandCommand command = new ShowBrandCommand(brand);
        // Example: showBrand("A") then showBrand("B") leave one brand command holding "B", and a
        // view attaching afterwards sees only "B".
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PaymentDetailsView view : views) {
            view.showBrand(brand);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDate(String date) {
        ShowDateCommand command = new ShowDateCommand(date);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PaymentDetailsView view : views) {
            view.showDate(date);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSum(String sum) {
        ShowSumCommand command = new ShowSumCommand(sum);
        // Example: showIcon(u1), showSum(s), showIcon(u2) leave the queue as sum s then icon u2,
        // because a repeated kind moves to the end.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PaymentDetailsView view : views) {
            view.showSum(sum);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showFuelName(String fuelName) {
        ShowFuelNameCommand command = new ShowFuelNameCommand(fuelName);
        // fuelName is not checked; null is stored and forwarded as it is.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PaymentDetailsView view : views) {
            view.showFuelName(fuelName);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showFuelPrice(String fuelPrice) {
        ShowFuelPriceCommand command = new ShowFuelPriceCommand(fuelPrice);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PaymentDetailsView view : views) {
            view.showFuelPrice(fuelPrice);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showFueled(String fueled) {
        ShowFueledCommand command = new ShowFueledCommand(fueled);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PaymentDetailsView view : views) {
            view.showFueled(fueled);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAddress(String address) {
        ShowAddressCommand command = new ShowAddressCommand(address);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PaymentDetailsView view : views) {
            view.showAddress(address);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLocation(Location location) {
        // The command stores a reference to the same Location instance, and replay passes that
        // instance back.
        ShowLocationCommand command = new ShowLocationCommand(location);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PaymentDetailsView view : views) {
            view.showLocation(location);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showRefundLabel() {
        // The method takes no argument, so repeated calls keep a single entry and the label
        // reappears on each attach.
        ShowRefundLabelCommand command = new ShowRefundLabelCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PaymentDetailsView view : views) {
            view.showRefundLabel();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showReceiptButton() {
        ShowReceiptButtonCommand command = new ShowReceiptButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PaymentDetailsView view : views) {
            view.showReceiptButton();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openReceipt(String url) {
        OpenReceiptCommand command = new OpenReceiptCommand(url);
        // OneExecutionStateStrategy appends without removing earlier entries, so two calls made
        // while detached open the receipt twice on attach.
        viewCommands.beforeApply(command);

        // The early return skips afterApply and leaves the command queued, so the receipt opens
        // once a view attaches.
        if (hasNotView()) {
            return;
        }
        for (PaymentDetailsView view : views) {
            view.openReceipt(url);
        }

        // afterApply removes the command, so a view attaching later does not open the receipt
        // again.
        viewCommands.afterApply(command);
    }

    @Override
    public void openSupportUrl(String url) {
        OpenSupportUrlCommand command = new OpenSupportUrlCommand(url);
        // Uses the same one-shot handling as openReceipt: it runs on the attached views and is
        // then dropped from the queue.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PaymentDetailsView view : views) {
            view.openSupportUrl(url);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openOfferDocument() {
        OpenOfferDocumentCommand command = new OpenOfferDocumentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PaymentDetailsView view : views) {
            view.openOfferDocument();
        }

        // Once this runs, nothing remains queued for it, unlike the show commands.
        viewCommands.afterApply(command);
    }

    /**
     * Replay form of showIcon. Its final field fixes the url at queuing time.
     */
    public class ShowIconCommand extends ViewCommand<PaymentDetailsView> {
        public final String url;

        ShowIconCommand(String url) {
            // The tag names the view method; the strategy class decides how the queue treats this
            // command.
            super("showIcon", AddToEndSingleStrategy.class);
            this.url = url;
        }

        /**
         * The queue calls this when restoring state; it repeats the original call with the stored
         * url.
         */
        @Override
        public void apply(PaymentDetailsView view) {
            view.showIcon(url);
        }
    }

    public class ShowBrandCommand extends ViewCommand<PaymentDetailsView> {
        public final String brand;

        ShowBrandCommand(String brand) {
            super("showBrand", AddToEndSingleStrategy.class);
            this.brand = brand;
        }

        @Override
        public void apply(PaymentDetailsView view) {
            view.showBrand(brand);
        }
    }

    public class ShowDateCommand extends ViewCommand<PaymentDetailsView> {
        public final String date;

        ShowDateCommand(String date) {
            super("showDate", AddToEndSingleStrategy.class);
            this.date = date;
        }

        @Override
        public void apply(PaymentDetailsView view) {
            view.showDate(date);
        }
    }

    public class ShowSumCommand extends ViewCommand<PaymentDetailsView> {
        public final String sum;

        ShowSumCommand(String sum) {
            super("showSum", AddToEndSingleStrategy.class);
            this.sum = sum;
        }

        @Override
        public void apply(PaymentDetailsView view) {
            view.showSum(sum);
        }
    }

    public class ShowFuelNameCommand extends ViewCommand<PaymentDetailsView> {
        public final String fuelName;

        ShowFuelNameCommand(String fuelName) {
            super("showFuelName", AddToEndSingleStrategy.class);
            this.fuelName = fuelName;
        }

        @Override
        public void apply(PaymentDetailsView view) {
            view.showFuelName(fuelName);
        }
    }

    public class ShowFuelPriceCommand extends ViewCommand<PaymentDetailsView> {
        public final String fuelPrice;

        ShowFuelPriceCommand(String fuelPrice) {
            super("showFuelPrice", AddToEndSingleStrategy.class);
            this.fuelPrice = fuelPrice;
        }

        @Override
        public void apply(PaymentDetailsView view) {
            view.showFuelPrice(fuelPrice);
        }
    }

    public class ShowFueledCommand extends ViewCommand<PaymentDetailsView> {
        public final String fueled;

        ShowFueledCommand(String fueled) {
            super("showFueled", AddToEndSingleStrategy.class);
            this.fueled = fueled;
        }

        @Override
        public void apply(PaymentDetailsView view) {
            view.showFueled(fueled);
        }
    }

    public class ShowAddressCommand extends ViewCommand<PaymentDetailsView> {
        public final String address;

        ShowAddressCommand(String address) {
            super("showAddress", AddToEndSingleStrategy.class);
            this.address = address;
        }

        @Override
        public void apply(PaymentDetailsView view) {
            view.showAddress(address);
        }
    }

    public class ShowLocationCommand extends ViewCommand<PaymentDetailsView> {
        public final Location location;

        ShowLocationCommand(Location location) {
            super("showLocation", AddToEndSingleStrategy.class);
            this.location = location;
        }

        @Override
        public void apply(PaymentDetailsView view) {
            view.showLocation(location);
        }
    }

    /**
     * This command has no argument, yet AddToEndSingleStrategy still collapses repeats into one
     * queued entry.
     */
    public class ShowRefundLabelCommand extends ViewCommand<PaymentDetailsView> {
        ShowRefundLabelCommand() {
            super("showRefundLabel", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PaymentDetailsView view) {
            view.showRefundLabel();
        }
    }

    public class ShowReceiptButtonCommand extends ViewCommand<PaymentDetailsView> {
        ShowReceiptButtonCommand() {
            super("showReceiptButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PaymentDetailsView view) {
            view.showReceiptButton();
        }
    }

    /**
     * Open commands use OneExecutionStateStrategy, so each is delivered once and then removed.
     */
    public class OpenReceiptCommand extends ViewCommand<PaymentDetailsView> {
        public final String url;

        OpenReceiptCommand(String url) {
            super("openReceipt", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(PaymentDetailsView view) {
            view.openReceipt(url);
        }
    }

    public class OpenSupportUrlCommand extends ViewCommand<PaymentDetailsView> {
        public final String url;

        OpenSupportUrlCommand(String url) {
            super("openSupportUrl", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(PaymentDetailsView view) {
            view.openSupportUrl(url);
        }
    }

    /**
     * One-shot like the other open commands; it carries no data to replay.
     */
    public class OpenOfferDocumentCommand extends ViewCommand<PaymentDetailsView> {
        OpenOfferDocumentCommand() {
            super("openOfferDocument", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentDetailsView view) {
            view.openOfferDocument();
        }
    }
}
