/*
 * Queues the payment-methods presenter's calls as Moxy commands and forwards them to every
 * attached view. Each method passes its command to viewCommands.beforeApply, calls the attached
 * views, then calls afterApply. With no view attached it returns after beforeApply, leaving the
 * command to be replayed on attach. The card list and loading state use AddToEndSingleStrategy, so
 * the newest of each survives and is replayed to any view that attaches. Selecting a method, the
 * delete confirmation and finish use OneExecutionStateStrategy and run once.
 */
package app.paymethod.ui;

import java.util.List;
import prepay.methods.PrepayItem;
import ru.syredex.android.prepay.PrepayPresenter;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PaymentMethodsViewState extends MvpViewState<PaymentMethodsView> implements PaymentMethodsView {
    @Override
    public void displayCards(List<PrepayItem> items) {
        DisplayCardsCommand command = new DisplayCardsCommand(items);
        // Queued before the view check; AddToEndSingleStrategy drops an older DisplayCardsCommand,
        // so a replay shows only the latest card list.
        viewCommands.beforeApply(command);

        // The early return skips afterApply, so the command stays queued for the next view to
        // attach.
        if (hasNotView()) {
            return;
        }
        for (PaymentMethodsView view : views) {
            view.displayCards(items);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setLoading(boolean loading) {
        SetLoadingCommand command = new SetLoadingCommand(loading);
        // setLoading(true) then setLoading(false) leaves one SetLoadingCommand holding false, so a
        // recreated view gets only the final loading state.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PaymentMethodsView view : views) {
            view.setLoading(loading);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void selectPaymentMethod(PrepayPresenter.PaymentMethodKind paymentMethod, String description) {
        // description may be null, since the view contract declares it String?; the command passes
        // it on unchanged.
        SelectPaymentMethodCommand command = new SelectPaymentMethodCommand(paymentMethod, description);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PaymentMethodsView view : views) {
            view.selectPaymentMethod(paymentMethod, description);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDeleteCardConfirmation(String recurringTransactionId) {
        // The confirmation is shown by the view attached now, or by the first one to attach, and
        // afterApply then removes it so it does not reappear after recreation.
        ShowDeleteCardConfirmationCommand command = new ShowDeleteCardConfirmationCommand(recurringTransactionId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PaymentMethodsView view : views) {
            view.showDeleteCardConfirmation(recurringTransactionId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void finish() {
        FinishCommand command = new FinishCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PaymentMethodsView view : views) {
            view.finish();
        }

        // afterApply drops the finish command once delivered, so a view attaching later is not
        // finished again.
        viewCommands.afterApply(command);
    }

    public class DisplayCardsCommand extends ViewCommand<PaymentMethodsView> {
        public final List<PrepayItem> items;

        DisplayCardsCommand(List<PrepayItem> items) {
            super("displayCards", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(PaymentMethodsView mvpView) {
            mvpView.displayCards(items);
        }
    }

    public class SetLoadingCommand extends ViewCommand<PaymentMethodsView> {
        public final boolean loading;

        SetLoadingCommand(boolean loading) {
            super("setLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(PaymentMethodsView mvpView) {
            mvpView.setLoading(loading);
        }
    }

    /**
     * Holds both arguments so a selection made while no view is attached can still be delivered
     * once a view attaches.
     */
    public class SelectPaymentMethodCommand extends ViewCommand<PaymentMethodsView> {
        public final PrepayPresenter.PaymentMethodKind paymentMethod;
        public final String description;

        SelectPaymentMethodCommand(PrepayPresenter.PaymentMethodKind paymentMethod, String description) {
            super("selectPaymentMethod", OneExecutionStateStrategy.class);
            this.paymentMethod = paymentMethod;
            this.description = description;
        }

        @Override
        public void apply(PaymentMethodsView mvpView) {
            mvpView.selectPaymentMethod(paymentMethod, description);
        }
    }

    public class ShowDeleteCardConfirmationCommand extends ViewCommand<PaymentMethodsView> {
        public final String recurringTransactionId;

        ShowDeleteCardConfirmationCommand(String recurringTransactionId) {
            super("showDeleteCardConfirmation", OneExecutionStateStrategy.class);
            this.recurringTransactionId = recurringTransactionId;
        }

        @Override
        public void apply(PaymentMethodsView mvpView) {
            mvpView.showDeleteCardConfirmation(recurringTransactionId);
        }
    }

    public class FinishCommand extends ViewCommand<PaymentMethodsView> {
        FinishCommand() {
            super("finish", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentMethodsView mvpView) {
            mvpView.finish();
        }
    }
}
