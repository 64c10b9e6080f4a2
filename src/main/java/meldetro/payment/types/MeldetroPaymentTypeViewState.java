/*
 * Moxy view state for MeldetroPaymentTypeView. Each method wraps its arguments in a command,
 * queues it through viewCommands.beforeApply, calls the same method on every attached view, then
 * calls afterApply. While no view is attached the method returns after queuing, and the queue
 * delivers the command on attach. showPaymentTypes and showSummary use AddToEndSingleStrategy, so
 * only the newest list and summary are replayed; showMessage, the three open commands and close
 * use OneExecutionStateStrategy and run once.
 */
package meldetro.payment.types;

import items.PaymentTypeItem;
import java.util.List;
import ru.syredex.android.carbox.meldetro.after_payment.success.email.MeldetroEmailFormArgs;
import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs;
import ru.syredex.android.carbox.meldetro.payment.sbp_banks.VelriZaScreenArgs;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class MeldetroPaymentTypeViewState extends MvpViewState<MeldetroPaymentTypeView> implements MeldetroPaymentTypeView {
    @Override
    public void showPaymentTypes(List<PaymentTypeItem> items) {
        ShowPaymentTypesCommand command = new ShowPaymentTypesCommand(items);
        // Queuing comes first so a list set before the view attaches still reaches it.
        viewCommands.beforeApply(command);

        // Without a view the command stays queued and afterApply is not reached.
        if (hasNotView()) {
            return;
        }
        for (MeldetroPaymentTypeView view : views) {
            view.showPaymentTypes(items);
        }

        // One-shot commands are removed from the queue here, after delivery; AddToEndSingle ones
        // stay for the next attach.
        viewCommands.afterApply(command);
    }

    @Override
    public void showSummary(String summary) {
        ShowSummaryCommand command = new ShowSummaryCommand(summary);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (MeldetroPaymentTypeView view : views) {
            view.showSummary(summary);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (MeldetroPaymentTypeView view : views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openVelriZa(VelriZaScreenArgs args) {
        OpenVelriZaCommand command = new OpenVelriZaCommand(args);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (MeldetroPaymentTypeView view : views) {
            view.openVelriZa(args);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openPayment(PaymentArgs args) {
        OpenPaymentCommand command = new OpenPaymentCommand(args);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (MeldetroPaymentTypeView view : views) {
            view.openPayment(args);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openEmailForm(MeldetroEmailFormArgs args) {
        OpenEmailFormCommand command = new OpenEmailFormCommand(args);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (MeldetroPaymentTypeView view : views) {
            view.openEmailForm(args);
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
        for (MeldetroPaymentTypeView view : views) {
            view.close();
        }

        viewCommands.afterApply(command);
    }

    public class ShowPaymentTypesCommand extends ViewCommand<MeldetroPaymentTypeView> {
        /**
         * The command keeps the list reference it was given; the replayed call passes that same
         * object.
         */
        public final List<PaymentTypeItem> items;

        ShowPaymentTypesCommand(List<PaymentTypeItem> items) {
            // Tag "showPaymentTypes": a newer list replaces the queued one, so a re-attached view
            // gets only the latest.
            super("showPaymentTypes", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(MeldetroPaymentTypeView view) {
            view.showPaymentTypes(items);
        }
    }

    public class ShowSummaryCommand extends ViewCommand<MeldetroPaymentTypeView> {
        public final String summary;

        ShowSummaryCommand(String summary) {
            // Only the latest summary survives in the queue, like the payment type list.
            super("showSummary", AddToEndSingleStrategy.class);
            this.summary = summary;
        }

        @Override
        public void apply(MeldetroPaymentTypeView view) {
            view.showSummary(summary);
        }
    }

    public class ShowMessageCommand extends ViewCommand<MeldetroPaymentTypeView> {
        public final String message;

        ShowMessageCommand(String message) {
            // One-shot, unlike the summary: a message is shown once and not again when the view
            // re-attaches.
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MeldetroPaymentTypeView view) {
            view.showMessage(message);
        }
    }

    public class OpenVelriZaCommand extends ViewCommand<MeldetroPaymentTypeView> {
        public final VelriZaScreenArgs args;

        OpenVelriZaCommand(VelriZaScreenArgs args) {
            // Opening the VelriZa screen runs once; after delivery it leaves the queue, so a
            // rotation does not open it a second time.
            super("openVelriZa", OneExecutionStateStrategy.class);
            this.args = args;
        }

        @Override
        public void apply(MeldetroPaymentTypeView view) {
            view.openVelriZa(args);
        }
    }

    public class OpenPaymentCommand extends ViewCommand<MeldetroPaymentTypeView> {
        public final PaymentArgs args;

        OpenPaymentCommand(PaymentArgs args) {
            // Payment navigation is one-shot, so the payment screen opens once per call, with the
            // args stored here.
            super("openPayment", OneExecutionStateStrategy.class);
            this.args = args;
        }

        @Override
        public void apply(MeldetroPaymentTypeView view) {
            view.openPayment(args);
        }
    }

    public class OpenEmailFormCommand extends ViewCommand<MeldetroPaymentTypeView> {
        public final MeldetroEmailFormArgs args;

        OpenEmailFormCommand(MeldetroEmailFormArgs args) {
            // Same one-shot rule for the email form: one open per call, never replayed.
            super("openEmailForm", OneExecutionStateStrategy.class);
            this.args = args;
        }

        @Override
        public void apply(MeldetroPaymentTypeView view) {
            view.openEmailForm(args);
        }
    }

    public class CloseCommand extends ViewCommand<MeldetroPaymentTypeView> {
        CloseCommand() {
            // Close runs once and is dropped, so an attach after closing does not close again.
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MeldetroPaymentTypeView view) {
            view.close();
        }
    }
}
