/*
 * Records each PaymentView call as a Moxy command and forwards it to every attached view, so that
 * a view attaching later gets the queued commands replayed. Each public method builds its command,
 * lets the queue place it with beforeApply, calls the same method on all views, and then calls
 * afterApply. The strategy named in each command's constructor decides what stays queued. The URL
 * load keeps only its newest copy, while every other command is one-shot.
 */
package paymentui;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.payment.entities.PaymentData;
import ru.syredex.android.prepay.entity.SbpPaymentData;
import ru.syredex.android.uin.entity.UinInfoNumberData;

public class PaymentViewState extends MvpViewState<PaymentView> implements PaymentView {
    @Override
    public void exit() {
        ExitCommand command = new ExitCommand();
        // beforeApply must run before the view check so that the command is queued even when no
        // view is attached.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, so a one-shot command stays in the queue and runs once
        // when a view next attaches.
        if (hasNotView()) {
            return;
        }
        // More than one view can be attached, and each gets the same call with the same arguments.
        for (PaymentView view : views) {
            view.exit();
        }

        // afterApply runs only once every view has had the call. For one-shot commands this
        // removes them from the queue so they are not replayed.
        viewCommands.afterApply(command);
    }

    @Override
    public void openBankChooser(SbpPaymentData sbpPaymentData) {
        OpenBankChooserCommand command = new OpenBankChooserCommand(sbpPaymentData);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PaymentView view : views) {
            view.openBankChooser(sbpPaymentData);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PaymentView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(boolean visible) {
        // Progress is one-shot, so with no view attached a show and a hide are both queued and
        // replayed in order, which leaves the last value in effect.
        ShowProgressCommand command = new ShowProgressCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PaymentView view : views) {
            view.showProgress(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String errorText) {
        ShowErrorCommand command = new ShowErrorCommand(errorText);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PaymentView view : views) {
            view.showError(errorText);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void loadUrl(String url) {
        LoadUrlCommand command = new LoadUrlCommand(url);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PaymentView view : views) {
            view.loadUrl(url);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void startPayment(PaymentData paymentData, UinInfoNumberData uinInfoNumberData) {
        // Both arguments are kept in the command so a view that attaches later receives the same
        // payment and UIN data.
        StartPaymentCommand command = new StartPaymentCommand(paymentData, uinInfoNumberData);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PaymentView view : views) {
            view.startPayment(paymentData, uinInfoNumberData);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void backPressed() {
        BackPressedCommand command = new BackPressedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PaymentView view : views) {
            view.backPressed();
        }

        viewCommands.afterApply(command);
    }

    /**
     * With AddToEndSingleStrategy, queuing a new URL load drops an earlier queued one of the same
     * kind, so a reattached view loads only the last URL rather than each one in turn.
     */
    public class LoadUrlCommand extends ViewCommand<PaymentView> {
        @Override
        public void apply(PaymentView view) {
            view.loadUrl(url);
        }

        public final String url;

        LoadUrlCommand(String url) {
            super("loadUrl", AddToEndSingleStrategy.class);
            this.url = url;
        }
    }

    /**
     * One-shot: the error text reaches each attached view once and is not shown again when a view
     * reattaches after delivery.
     */
    public class ShowErrorCommand extends ViewCommand<PaymentView> {
        @Override
        public void apply(PaymentView view) {
            view.showError(errorText);
        }

        public final String errorText;

        ShowErrorCommand(String errorText) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorText = errorText;
        }
    }

    public class ExitCommand extends ViewCommand<PaymentView> {
        @Override
        public void apply(PaymentView view) {
            view.exit();
        }

        ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }
    }

    public class BackPressedCommand extends ViewCommand<PaymentView> {
        @Override
        public void apply(PaymentView view) {
            view.backPressed();
        }

        BackPressedCommand() {
            super("backPressed", OneExecutionStateStrategy.class);
        }
    }

    /**
     * The SBP payment data is held in the command so that a view attaching before delivery still
     * opens the chooser with it.
     */
    public class OpenBankChooserCommand extends ViewCommand<PaymentView> {
        @Override
        public void apply(PaymentView view) {
            view.openBankChooser(sbpPaymentData);
        }

        public final SbpPaymentData sbpPaymentData;

        OpenBankChooserCommand(SbpPaymentData sbpPaymentData) {
            super("openBankChooser", OneExecutionStateStrategy.class);
            this.sbpPaymentData = sbpPaymentData;
        }
    }

    public class ShowProgressCommand extends ViewCommand<PaymentView> {
        @Override
        public void apply(PaymentView view) {
            view.showProgress(visible);
        }

        public final boolean visible;

        ShowProgressCommand(boolean visible) {
            super("showProgress", OneExecutionStateStrategy.class);
            this.visible = visible;
        }
    }

    /**
     * The field uinInfo holds the uinInfoNumberData argument passed to startPayment.
     */
    public class StartPaymentCommand extends ViewCommand<PaymentView> {
        @Override
        public void apply(PaymentView view) {
            view.startPayment(paymentData, uinInfo);
        }

        public final PaymentData paymentData;
        public final UinInfoNumberData uinInfo;

        StartPaymentCommand(PaymentData paymentData, UinInfoNumberData uinInfo) {
            super("startPayment", OneExecutionStateStrategy.class);
            this.paymentData = paymentData;
            this.uinInfo = uinInfo;
        }
    }

    public class HideKeyboardCommand extends ViewCommand<PaymentView> {
        @Override
        public void apply(PaymentView view) {
            view.hideKeyboard();
        }

        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }
    }
}
