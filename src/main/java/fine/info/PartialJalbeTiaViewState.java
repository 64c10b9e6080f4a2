/*
 * Records and forwards every JalbeTiaView call a presenter makes, so that a view which attaches
 * later still receives them. Each method wraps its arguments in a ViewCommand and hands it to the
 * inherited viewCommands queue through beforeApply. It then calls the same method on every view in
 * views and ends with afterApply. The strategy named in each command's constructor decides what
 * the queue keeps: AddToEndSingleStrategy keeps only the newest command of its kind and replays it
 * on every attach, while OneExecutionStateStrategy keeps a command only until it has run once.
 */
package fine.info;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.common.entities.Fine;
import ru.syredex.android.payment.PaymentTypesModel;
import ru.syredex.android.payment.entities.PaymentType;

/**
 * The methods share only the inherited views set and viewCommands queue, and each call adds
 * exactly one command of its own kind.
 */
public class PartialJalbeTiaViewState extends MvpViewState<JalbeTiaView> implements JalbeTiaView {
    @Override
    public void fillFine(Fine fine) {
        FillFineCommand command = new FillFineCommand(fine);
        // Queuing happens before the attach check, so a call made while no view is attached is not
        // lost and reaches the next view that attaches.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, so a one-execution command stays queued and runs once
        // when a view attaches.
        if (hasNotView()) {
            return;
        }

        for (JalbeTiaView v : views) {
            v.fillFine(fine);
        }

        // afterApply lets the strategy drop commands that have now reached the views;
        // AddToEndSingleStrategy commands remain for later attaches.
        viewCommands.afterApply(command);
    }

    @Override
    public void showPayButtonError(int message) {
        // Built with OneExecutionStateStrategy, so a pay-button error is shown once, either now or
        // on the next attach, and is not repeated after a later re-attach.
        ShowPayButtonErrorCommand command = new ShowPayButtonErrorCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (JalbeTiaView v : views) {
            v.showPayButtonError(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void payment(long fineId, String name, PaymentType paymentType) {
        // The name argument ends up in the command field email, and apply hands it back in the
        // same position.
        PaymentCommand command = new PaymentCommand(fineId, name, paymentType);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (JalbeTiaView v : views) {
            v.payment(fineId, name, paymentType);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String message, Integer errorCode, boolean reloadEnabled) {
        // showProgress and showError are different kinds, so calling showProgress and then
        // showError while detached keeps both, and an attaching view gets showProgress first and
        // then showError.
        ShowErrorCommand command = new ShowErrorCommand(message, errorCode, reloadEnabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (JalbeTiaView v : views) {
            v.showError(message, errorCode, reloadEnabled);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (JalbeTiaView v : views) {
            v.showProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void initPayButtons(PaymentTypesModel.PaymentTypes paymentTypes, boolean isBlocked, long debtId) {
        InitPayButtonsCommand command = new InitPayButtonsCommand(paymentTypes, isBlocked, debtId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (JalbeTiaView v : views) {
            v.initPayButtons(paymentTypes, isBlocked, debtId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Carries no data; under AddToEndSingleStrategy a second showProgress replaces the first
     * queued one instead of stacking.
     */
    public class ShowProgressCommand extends ViewCommand<JalbeTiaView> {

        ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(JalbeTiaView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * Keeps the three arguments unchanged, including a possibly null errorCode, and replays the
     * latest error on every attach.
     */
    public class ShowErrorCommand extends ViewCommand<JalbeTiaView> {
        public final String message;
        public final Integer errorCode;
        public final boolean reloadEnabled;

        ShowErrorCommand(String message, Integer errorCode, boolean reloadEnabled) {
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
            this.errorCode = errorCode;
            this.reloadEnabled = reloadEnabled;
        }

        @Override
        public void apply(JalbeTiaView mvpView) {
            mvpView.showError(message, errorCode, reloadEnabled);
        }
    }

    public class FillFineCommand extends ViewCommand<JalbeTiaView> {
        public final Fine fine;

        FillFineCommand(Fine fine) {
            super("fillFine", AddToEndSingleStrategy.class);
            this.fine = fine;
        }

        @Override
        public void apply(JalbeTiaView mvpView) {
            mvpView.fillFine(fine);
        }
    }

    /**
     * messageId holds the int passed to showPayButtonError and is replayed as is.
     */
    public class ShowPayButtonErrorCommand extends ViewCommand<JalbeTiaView> {
        public final int messageId;

        ShowPayButtonErrorCommand(int messageId) {
            super("showPayButtonError", OneExecutionStateStrategy.class);
            this.messageId = messageId;
        }

        @Override
        public void apply(JalbeTiaView mvpView) {
            mvpView.showPayButtonError(messageId);
        }
    }

    /**
     * The flag stored as isForeign is the value the presenter passed as isBlocked, and apply
     * passes it back in the same position.
     */
    public class InitPayButtonsCommand extends ViewCommand<JalbeTiaView> {
        public final PaymentTypesModel.PaymentTypes paymentTypes;
        public final boolean isForeign;
        public final long debtId;

        InitPayButtonsCommand(PaymentTypesModel.PaymentTypes paymentTypes, boolean isForeign, long debtId) {
            super("initPayButtons", AddToEndSingleStrategy.class);
            this.paymentTypes = paymentTypes;
            this.isForeign = isForeign;
            this.debtId = debtId;
        }

        @Override
        public void apply(JalbeTiaView mvpView) {
            mvpView.initPayButtons(paymentTypes, isForeign, debtId);
        }
    }

    /**
     * Under OneExecutionStateStrategy a payment call reaches a view once, either now or on the
     * next attach, and is not replayed after a later re-attach.
     */
    public class PaymentCommand extends ViewCommand<JalbeTiaView> {
        public final long fineId;
        public final String email;
        public final PaymentType paymentType;

        PaymentCommand(long fineId, String email, PaymentType paymentType) {
            super("payment", OneExecutionStateStrategy.class);
            this.fineId = fineId;
            this.email = email;
            this.paymentType = paymentType;
        }

        @Override
        public void apply(JalbeTiaView mvpView) {
            mvpView.payment(fineId, email, paymentType);
        }
    }
}
