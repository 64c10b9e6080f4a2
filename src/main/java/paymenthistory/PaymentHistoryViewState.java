/*
 * Moxy view state for PaymentHistoryView. Every call is wrapped in a command, queued, delivered to
 * each attached view and reported back to the queue. All state calls use AddToEndSingleStrategy,
 * so each keeps only its newest command, and a view that attaches later replays them in the order
 * they were last made. openPaymentDetails alone is one-shot. Commands are queued even when no view
 * is attached.
 */
package paymenthistory;

import java.util.List;
import ru.syredex.android.carbox.meldetro.payment.history.adapter.PaymentHistoryItemVO;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PaymentHistoryViewState extends MvpViewState<PaymentHistoryView> implements PaymentHistoryView {
    @Override
    public void showLoading(boolean show) {
        ShowLoadingCommand command = new ShowLoadingCommand(show);
        // Queued before the view check; a later showLoading replaces this one, so a new view gets
        // only the last flag: true and then false replays false.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PaymentHistoryView view : views) {
            view.showLoading(show);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPayments(List<Object> payments) {
        // The command keeps the same list reference, not a copy, so changing that list afterwards
        // changes what a reattached view is given.
        ShowPaymentsCommand command = new ShowPaymentsCommand(payments);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PaymentHistoryView view : views) {
            view.showPayments(payments);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showEmptyState() {
        ShowEmptyStateCommand command = new ShowEmptyStateCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PaymentHistoryView view : views) {
            view.showEmptyState();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideEmptyState() {
        // hideEmptyState and showEmptyState have separate tags, so both can sit in the queue, and
        // the one called last comes later and wins on replay. After show and then hide, the queue
        // holds show followed by hide, and a new view ends with the empty state hidden.
        HideEmptyStateCommand command = new HideEmptyStateCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PaymentHistoryView view : views) {
            view.hideEmptyState();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError() {
        ShowErrorCommand command = new ShowErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PaymentHistoryView view : views) {
            view.showError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideError() {
        // Same pairing as the empty state: after showError and then hideError, replay runs
        // showError followed by hideError, so the error ends hidden.
        HideErrorCommand command = new HideErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PaymentHistoryView view : views) {
            view.hideError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openPaymentDetails(PaymentHistoryItemVO item) {
        OpenPaymentDetailsCommand command = new OpenPaymentDetailsCommand(item);
        // Queued before the check, so a tap made while no view is attached opens the details once
        // a view attaches.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PaymentHistoryView view : views) {
            view.openPaymentDetails(item);
        }

        // The one-shot command leaves the queue here, so a recreated view does not open the same
        // payment again.
        viewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<PaymentHistoryView> {
        public final boolean show;

        ShowLoadingCommand(boolean show) {
            // Tag and strategy decide replacement: a new showLoading command drops the older one
            // that has this tag.
            super("showLoading", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(PaymentHistoryView view) {
            view.showLoading(show);
        }
    }

    public class ShowPaymentsCommand extends ViewCommand<PaymentHistoryView> {
        public final List<Object> payments;

        ShowPaymentsCommand(List<Object> payments) {
            super("showPayments", AddToEndSingleStrategy.class);
            this.payments = payments;
        }

        @Override
        public void apply(PaymentHistoryView view) {
            view.showPayments(payments);
        }
    }

    public class ShowEmptyStateCommand extends ViewCommand<PaymentHistoryView> {
        ShowEmptyStateCommand() {
            super("showEmptyState", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PaymentHistoryView view) {
            view.showEmptyState();
        }
    }

    public class HideEmptyStateCommand extends ViewCommand<PaymentHistoryView> {
        HideEmptyStateCommand() {
            super("hideEmptyState", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PaymentHistoryView view) {
            view.hideEmptyState();
        }
    }

    public class ShowErrorCommand extends ViewCommand<PaymentHistoryView> {
        ShowErrorCommand() {
            super("showError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PaymentHistoryView view) {
            view.showError();
        }
    }

    public class HideErrorCommand extends ViewCommand<PaymentHistoryView> {
        HideErrorCommand() {
            super("hideError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PaymentHistoryView view) {
            view.hideError();
        }
    }

    public class OpenPaymentDetailsCommand extends ViewCommand<PaymentHistoryView> {
        public final PaymentHistoryItemVO item;

        OpenPaymentDetailsCommand(PaymentHistoryItemVO item) {
            // OneExecutionStateStrategy: delivered once, then dropped by afterApply.
            super("openPaymentDetails", OneExecutionStateStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(PaymentHistoryView view) {
            view.openPaymentDetails(item);
        }
    }
}
