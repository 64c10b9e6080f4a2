/*
 * Moxy view state for the auto-payment details screen. Each call becomes a command that the queue
 * records according to its strategy, then goes to every attached view; with no view attached, the
 * command stays queued for the next attach. The title, the auto-payment state and the offer and
 * document dialogs keep only their latest command and replay on every attach. Listener setup, the
 * disable confirmation, the amount menu, success-and-close and the error payload are delivered
 * once, then dropped.
 */
package ui.autopayment.details;

import android.os.Bundle;
import ru.syredex.android.autopayment.entity.AutoPayment;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SettingsAutoPaymentDetailsViewState extends MvpViewState<SettingsAutoPaymentDetailsView> implements SettingsAutoPaymentDetailsView {

    @Override
    public void showTitle(String title) {
        ShowTitleCommand showTitleCommand = new ShowTitleCommand(title);
        // Every method follows the same order: record the command first, return if no view is
        // attached, deliver, then call afterApply so the strategy can drop one-time commands.
        viewCommands.beforeApply(showTitleCommand);

        // Returning here skips afterApply, so a one-time command stays queued until a view
        // attaches and receives it.
        if (hasNotView()) return;

        for (SettingsAutoPaymentDetailsView view : views) {
            view.showTitle(title);
        }

        viewCommands.afterApply(showTitleCommand);
    }

    @Override
    public void setupListeners() {
        SetupListenersCommand setupListenersCommand = new SetupListenersCommand();
        viewCommands.beforeApply(setupListenersCommand);

        if (hasNotView()) return;

        for (SettingsAutoPaymentDetailsView view : views) {
            view.setupListeners();
        }

        viewCommands.afterApply(setupListenersCommand);
    }

    @Override
    public void showAutoPaymentState(boolean isActive, String cardNumber, Integer cardIconRes, AutoPayment.AmountOption amount) {
        // All four arguments travel in the command, so a replay repeats the full state, including
        // a null card icon if one was passed.
        ShowAutoPaymentStateCommand showAutoPaymentStateCommand = new ShowAutoPaymentStateCommand(isActive, cardNumber, cardIconRes, amount);
        viewCommands.beforeApply(showAutoPaymentStateCommand);

        if (hasNotView()) return;

        for (SettingsAutoPaymentDetailsView view : views) {
            view.showAutoPaymentState(isActive, cardNumber, cardIconRes, amount);
        }

        viewCommands.afterApply(showAutoPaymentStateCommand);
    }

    @Override
    public void showDisableConfirmation(String transportTitle) {
        // The transport title is carried in the command, so a view attaching later still gets it
        // in the confirmation.
        ShowDisableConfirmationCommand showDisableConfirmationCommand = new ShowDisableConfirmationCommand(transportTitle);
        viewCommands.beforeApply(showDisableConfirmationCommand);

        if (hasNotView()) return;

        for (SettingsAutoPaymentDetailsView view : views) {
            view.showDisableConfirmation(transportTitle);
        }

        viewCommands.afterApply(showDisableConfirmationCommand);
    }

    @Override
    public void showAmountMenu() {
        ShowAmountMenuCommand showAmountMenuCommand = new ShowAmountMenuCommand();
        viewCommands.beforeApply(showAmountMenuCommand);

        if (hasNotView()) return;

        for (SettingsAutoPaymentDetailsView view : views) {
            view.showAmountMenu();
        }

        viewCommands.afterApply(showAmountMenuCommand);
    }

    @Override
    public void showSuccessAndClose() {
        ShowSuccessAndCloseCommand showSuccessAndCloseCommand = new ShowSuccessAndCloseCommand();
        viewCommands.beforeApply(showSuccessAndCloseCommand);

        if (hasNotView()) return;

        for (SettingsAutoPaymentDetailsView view : views) {
            view.showSuccessAndClose();
        }

        viewCommands.afterApply(showSuccessAndCloseCommand);
    }

    @Override
    public void showErrorPayload(Bundle payload) {
        ShowErrorPayloadCommand showErrorPayloadCommand = new ShowErrorPayloadCommand(payload);
        viewCommands.beforeApply(showErrorPayloadCommand);

        if (hasNotView()) return;

        for (SettingsAutoPaymentDetailsView view : views) {
            view.showErrorPayload(payload);
        }

        viewCommands.afterApply(showErrorPayloadCommand);
    }

    @Override
    public void showOfferDialog() {
        ShowOfferDialogCommand showOfferDialogCommand = new ShowOfferDialogCommand();
        viewCommands.beforeApply(showOfferDialogCommand);

        if (hasNotView()) return;

        for (SettingsAutoPaymentDetailsView view : views) {
            view.showOfferDialog();
        }

        viewCommands.afterApply(showOfferDialogCommand);
    }

    @Override
    public void showDocumentDialog() {
        ShowDocumentDialogCommand showDocumentDialogCommand = new ShowDocumentDialogCommand();
        viewCommands.beforeApply(showDocumentDialogCommand);

        if (hasNotView()) return;

        for (SettingsAutoPaymentDetailsView view : views) {
            view.showDocumentDialog();
        }

        viewCommands.afterApply(showDocumentDialogCommand);
    }

    /**
     * AddToEndSingle: a new title removes the queued one, so re-attaching shows only the latest
     * title.
     */
    public class ShowTitleCommand extends ViewCommand<SettingsAutoPaymentDetailsView> {

        public final String title;

        ShowTitleCommand(String title) {
            super("showTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(SettingsAutoPaymentDetailsView mvpView) {
            mvpView.showTitle(title);
        }
    }

    /**
     * One-time: listeners are set up on the view attached at delivery, or on the next one to
     * attach. Later attaches do not repeat it.
     */
    public class SetupListenersCommand extends ViewCommand<SettingsAutoPaymentDetailsView> {

        SetupListenersCommand() {
            super("setupListeners", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsAutoPaymentDetailsView mvpView) {
            mvpView.setupListeners();
        }
    }

    /**
     * Replayed on every attach with these values; a newer state call replaces this queued command.
     */
    public class ShowAutoPaymentStateCommand extends ViewCommand<SettingsAutoPaymentDetailsView> {

        public final boolean isActive;

        public final String cardNumber;

        /**
         * A boxed Integer, so it can carry null.
         */
        public final Integer cardIconRes;

        public final AutoPayment.AmountOption amount;

        /**
         * The fields are final and set once, so a replay shows exactly this call's values; a later
         * call adds its own command.
         */
        ShowAutoPaymentStateCommand(boolean isActive, String cardNumber, Integer cardIconRes, AutoPayment.AmountOption amount) {
            super("showAutoPaymentState", AddToEndSingleStrategy.class);
            this.isActive = isActive;
            this.cardNumber = cardNumber;
            this.cardIconRes = cardIconRes;
            this.amount = amount;
        }

        @Override
        public void apply(SettingsAutoPaymentDetailsView mvpView) {
            mvpView.showAutoPaymentState(isActive, cardNumber, cardIconRes, amount);
        }
    }

    /**
     * One-time, so a re-attached view is not asked again to confirm disabling.
     */
    public class ShowDisableConfirmationCommand extends ViewCommand<SettingsAutoPaymentDetailsView> {

        public final String transportTitle;

        ShowDisableConfirmationCommand(String transportTitle) {
            super("showDisableConfirmation", OneExecutionStateStrategy.class);
            this.transportTitle = transportTitle;
        }

        @Override
        public void apply(SettingsAutoPaymentDetailsView mvpView) {
            mvpView.showDisableConfirmation(transportTitle);
        }
    }

    /**
     * One-time: the menu is opened once and not reopened on re-attach.
     */
    public class ShowAmountMenuCommand extends ViewCommand<SettingsAutoPaymentDetailsView> {

        ShowAmountMenuCommand() {
            super("showAmountMenu", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsAutoPaymentDetailsView mvpView) {
            mvpView.showAmountMenu();
        }
    }

    /**
     * One-time; after delivery, no later view is told to close.
     */
    public class ShowSuccessAndCloseCommand extends ViewCommand<SettingsAutoPaymentDetailsView> {

        ShowSuccessAndCloseCommand() {
            super("showSuccessAndClose", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsAutoPaymentDetailsView mvpView) {
            mvpView.showSuccessAndClose();
        }
    }

    /**
     * One-time; the Bundle is held as passed until delivered, then dropped with the command.
     */
    public class ShowErrorPayloadCommand extends ViewCommand<SettingsAutoPaymentDetailsView> {

        public final Bundle payload;

        ShowErrorPayloadCommand(Bundle payload) {
            super("showErrorPayload", OneExecutionStateStrategy.class);
            this.payload = payload;
        }

        @Override
        public void apply(SettingsAutoPaymentDetailsView mvpView) {
            mvpView.showErrorPayload(payload);
        }
    }

    /**
     * Unlike the one-time commands, this stays queued after delivery, so each re-attach asks the
     * view to show the offer dialog again. A newer call replaces the queued one.
     */
    public class ShowOfferDialogCommand extends ViewCommand<SettingsAutoPaymentDetailsView> {

        ShowOfferDialogCommand() {
            super("showOfferDialog", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SettingsAutoPaymentDetailsView mvpView) {
            mvpView.showOfferDialog();
        }
    }

    /**
     * Replays like the offer dialog: it stays queued after delivery and is shown again on each
     * re-attach.
     */
    public class ShowDocumentDialogCommand extends ViewCommand<SettingsAutoPaymentDetailsView> {

        ShowDocumentDialogCommand() {
            super("showDocumentDialog", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SettingsAutoPaymentDetailsView mvpView) {
            mvpView.showDocumentDialog();
        }
    }
}
