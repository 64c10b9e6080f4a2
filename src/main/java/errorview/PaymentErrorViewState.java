/*
 * Moxy view state that sits between a presenter and the attached PaymentErrorView instances. Each
 * interface method wraps its arguments in a matching ViewCommand, registers it with viewCommands,
 * forwards the call to every attached view, and then reports it as applied. Every command uses
 * OneExecutionStateStrategy. A command issued while no view is attached therefore stays queued and
 * is replayed once to the next view that attaches. A command delivered live is dropped right after
 * delivery, so re-attaching a view does not repeat it.
 */
package errorview;

import ru.syredex.android.common.entities.DebtType;
import ru.syredex.android.uin.entity.UinInfoNumberData;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PaymentErrorViewState extends MvpViewState<PaymentErrorView> implements PaymentErrorView {
    @Override
    public void showTransactionId(String transactionId) {
        // The command object keeps the arguments so the call can be replayed later through its
        // apply.
        ShowTransactionIdCommand command = new ShowTransactionIdCommand(transactionId);
        // beforeApply hands the command to its strategy, which queues it before any view sees the
        // call.
        viewCommands.beforeApply(command);

        // With no view attached the method stops here and afterApply is skipped. That skip is what
        // leaves the command queued for the next view that attaches.
        if (hasNotView()) {
            return;
        }
        // Attached views get the call directly rather than through the command's apply.
        for (PaymentErrorView view : views) {
            view.showTransactionId(transactionId);
        }

        // afterApply lets the strategy drop the now-delivered command, so a view attaching later
        // does not see it again.
        viewCommands.afterApply(command);
    }

    @Override
    public void closeAndNavigate(int destinationId) {
        // Same queue-then-deliver order. A navigation requested while detached runs once, when a
        // view next attaches.
        CloseAndNavigateCommand command = new CloseAndNavigateCommand(destinationId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PaymentErrorView view : views) {
            view.closeAndNavigate(destinationId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openUrl(String url) {
        // Same sequence as showTransactionId. The URL stays queued until a view can open it.
        OpenUrlCommand command = new OpenUrlCommand(url);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PaymentErrorView view : views) {
            view.openUrl(url);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setAmount(String amount) {
        // Delivered once like the rest. A later view that attaches after delivery does not receive
        // the amount again.
        SetAmountCommand command = new SetAmountCommand(amount);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PaymentErrorView view : views) {
            view.setAmount(amount);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorDetails(String name, String message) {
        // Name and message travel together in one command, so a replay shows both.
        ShowErrorDetailsCommand command = new ShowErrorDetailsCommand(name, message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PaymentErrorView view : views) {
            view.showErrorDetails(name, message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openRenbeLix(UinInfoNumberData numberInfo, DebtType debtType) {
        // Both objects are held in the command until delivery, including while no view is
        // attached.
        OpenRenbeLixCommand command = new OpenRenbeLixCommand(numberInfo, debtType);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PaymentErrorView view : views) {
            view.openRenbeLix(numberInfo, debtType);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        // A button state set while detached reaches the next view once; after that it is not
        // restored on re-attach.
        SetButtonEnabledCommand command = new SetButtonEnabledCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PaymentErrorView view : views) {
            view.setButtonEnabled(enabled);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void scrollToEnd() {
        // Has no arguments, but still queues while detached like the other commands.
        ScrollToEndCommand command = new ScrollToEndCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PaymentErrorView view : views) {
            view.scrollToEnd();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openUserNotifications(String url) {
        // Same flow as openUrl, routed to the view's notifications method instead.
        OpenUserNotificationsCommand command = new OpenUserNotificationsCommand(url);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PaymentErrorView view : views) {
            view.openUserNotifications(url);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replayable record of showTransactionId. The tag passed to super is the method name, and the
     * strategy class decides how long the command stays queued.
     */
    public class ShowTransactionIdCommand extends ViewCommand<PaymentErrorView> {
        public final String transactionId;

        ShowTransactionIdCommand(String transactionId) {
            super("showTransactionId", OneExecutionStateStrategy.class);
            this.transactionId = transactionId;
        }

        @Override
        public void apply(PaymentErrorView view) {
            view.showTransactionId(transactionId);
        }
    }

    /**
     * Keeps the destination id for replay through closeAndNavigate.
     */
    public class CloseAndNavigateCommand extends ViewCommand<PaymentErrorView> {
        public final int destinationId;

        CloseAndNavigateCommand(int destinationId) {
            super("closeAndNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
        }

        @Override
        public void apply(PaymentErrorView view) {
            view.closeAndNavigate(destinationId);
        }
    }

    /**
     * Keeps the URL for replay through openUrl.
     */
    public class OpenUrlCommand extends ViewCommand<PaymentErrorView> {
        public final String url;

        OpenUrlCommand(String url) {
            super("openUrl", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(PaymentErrorView view) {
            view.openUrl(url);
        }
    }

    /**
     * Keeps the amount text for replay through setAmount.
     */
    public class SetAmountCommand extends ViewCommand<PaymentErrorView> {
        public final String amount;

        SetAmountCommand(String amount) {
            super("setAmount", OneExecutionStateStrategy.class);
            this.amount = amount;
        }

        @Override
        public void apply(PaymentErrorView view) {
            view.setAmount(amount);
        }
    }

    /**
     * Keeps both strings for replay through showErrorDetails.
     */
    public class ShowErrorDetailsCommand extends ViewCommand<PaymentErrorView> {
        public final String name;
        public final String message;

        ShowErrorDetailsCommand(String name, String message) {
            super("showErrorDetails", OneExecutionStateStrategy.class);
            this.name = name;
            this.message = message;
        }

        @Override
        public void apply(PaymentErrorView view) {
            view.showErrorDetails(name, message);
        }
    }

    /**
     * Holds both arguments by reference until replay.
     */
    public class OpenRenbeLixCommand extends ViewCommand<PaymentErrorView> {
        public final UinInfoNumberData numberInfo;
        public final DebtType debtType;

        OpenRenbeLixCommand(UinInfoNumberData numberInfo, DebtType debtType) {
            super("openRenbeLix", OneExecutionStateStrategy.class);
            this.numberInfo = numberInfo;
            this.debtType = debtType;
        }

        @Override
        public void apply(PaymentErrorView view) {
            view.openRenbeLix(numberInfo, debtType);
        }
    }

    /**
     * Keeps the flag for replay through setButtonEnabled.
     */
    public class SetButtonEnabledCommand extends ViewCommand<PaymentErrorView> {
        public final boolean enabled;

        SetButtonEnabledCommand(boolean enabled) {
            super("setButtonEnabled", OneExecutionStateStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(PaymentErrorView view) {
            view.setButtonEnabled(enabled);
        }
    }

    /**
     * Carries no data, so every instance replays the same call.
     */
    public class ScrollToEndCommand extends ViewCommand<PaymentErrorView> {
        ScrollToEndCommand() {
            super("scrollToEnd", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentErrorView view) {
            view.scrollToEnd();
        }
    }

    /**
     * Keeps the URL for replay through openUserNotifications.
     */
    public class OpenUserNotificationsCommand extends ViewCommand<PaymentErrorView> {
        public final String url;

        OpenUserNotificationsCommand(String url) {
            super("openUserNotifications", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(PaymentErrorView view) {
            view.openUserNotifications(url);
        }
    }
}
