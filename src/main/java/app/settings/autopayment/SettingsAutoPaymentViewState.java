/*
 * Moxy view state that sits between the presenter and the attached views. Each call is first
 * recorded as a command, then forwarded to every attached view. When a view attaches, Moxy replays
 * the recorded commands, so a recreated fragment gets its list or error back.
 * showAutoPaymentDetails and showAddAutoPayment use OneExecutionStateStrategy, so navigation and
 * the dialog happen once. showAutoPayments and showError use AddToEndSingleStrategy, and each
 * keeps only its latest call, at the end of the queue.
 */
package app.settings.autopayment;

import java.util.List;
import ru.syredex.android.autopayment.entity.AutoPayment;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SettingsAutoPaymentViewState extends MvpViewState<SettingsAutoPaymentView> implements SettingsAutoPaymentView {

    @Override
    public void showAutoPaymentDetails(AutoPayment autoPayment) {
        ShowAutoPaymentDetailsCommand showAutoPaymentDetailsCommand = new ShowAutoPaymentDetailsCommand(autoPayment);
        // beforeApply queues the command by its strategy even when no view is attached, so a view
        // that attaches later still receives it.
        viewCommands.beforeApply(showAutoPaymentDetailsCommand);

        // With no view, afterApply is skipped, so a one-shot command stays queued until a view
        // attaches and receives it.
        if (hasNotView()) return;

        for (SettingsAutoPaymentView view : views) {
            view.showAutoPaymentDetails(autoPayment);
        }

        // Under the one-execution strategy this removes the command, so a view that attaches again
        // does not reopen the details.
        viewCommands.afterApply(showAutoPaymentDetailsCommand);
    }

    @Override
    public void showAddAutoPayment() {
        ShowAddAutoPaymentCommand showAddAutoPaymentCommand = new ShowAddAutoPaymentCommand();
        viewCommands.beforeApply(showAddAutoPaymentCommand);

        if (hasNotView()) return;

        for (SettingsAutoPaymentView view : views) {
            view.showAddAutoPayment();
        }

        viewCommands.afterApply(showAddAutoPaymentCommand);
    }

    @Override
    public void showAutoPayments(List<AutoPaymentItem> items) {
        ShowAutoPaymentsCommand showAutoPaymentsCommand = new ShowAutoPaymentsCommand(items);
        viewCommands.beforeApply(showAutoPaymentsCommand);

        if (hasNotView()) return;

        for (SettingsAutoPaymentView view : views) {
            view.showAutoPayments(items);
        }

        viewCommands.afterApply(showAutoPaymentsCommand);
    }

    @Override
    public void showError(String message) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) return;

        for (SettingsAutoPaymentView view : views) {
            view.showError(message);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    public class ShowAutoPaymentDetailsCommand extends ViewCommand<SettingsAutoPaymentView> {

        public final AutoPayment autoPayment;

        ShowAutoPaymentDetailsCommand(AutoPayment autoPayment) {
            super("showAutoPaymentDetails", OneExecutionStateStrategy.class);
            this.autoPayment = autoPayment;
        }

        @Override
        public void apply(SettingsAutoPaymentView mvpView) {
            mvpView.showAutoPaymentDetails(autoPayment);
        }
    }

    public class ShowAddAutoPaymentCommand extends ViewCommand<SettingsAutoPaymentView> {

        ShowAddAutoPaymentCommand() {
            super("showAddAutoPayment", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsAutoPaymentView mvpView) {
            mvpView.showAddAutoPayment();
        }
    }

    public class ShowAutoPaymentsCommand extends ViewCommand<SettingsAutoPaymentView> {

        public final List<AutoPaymentItem> items;

        ShowAutoPaymentsCommand(List<AutoPaymentItem> items) {
            // A later showAutoPayments call replaces this command in the queue, so only the newest
            // list is replayed.
            super("showAutoPayments", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(SettingsAutoPaymentView mvpView) {
            mvpView.showAutoPayments(items);
        }
    }

    public class ShowErrorCommand extends ViewCommand<SettingsAutoPaymentView> {

        public final String message;

        ShowErrorCommand(String message) {
            // May sit in the queue beside the latest list command. On replay they run in call
            // order, and because both clear the rows, the later call decides what the screen
            // shows.
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SettingsAutoPaymentView mvpView) {
            mvpView.showError(message);
        }
    }
}
