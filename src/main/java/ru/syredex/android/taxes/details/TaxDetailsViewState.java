/*
 * Relays every TaxDetailsView call to the attached views through Moxy's command queue, so a
 * presenter can call the view while none is attached. Each method wraps its arguments in a
 * matching command, hands it to viewCommands.beforeApply, forwards the call to every view in
 * views, and then calls afterApply. All methods share one queue. AddToEndSingleStrategy commands
 * keep only the latest of their class and are replayed on each later attach, while
 * OneExecutionStateStrategy commands stay queued only until one delivery has run. Queueing must
 * come before the hasNotView check, or calls made while detached would be lost.
 */
package ru.syredex.android.taxes.details;

import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import ru.syredex.android.common.entities.Error;
import ru.syredex.android.common.entities.Tax;
import ru.syredex.android.payment.PaymentTypesModel;
import ru.syredex.android.payment.entities.PaymentType;
import ru.syredex.android.taxes.details.movetopaid.MoveToPaidTaxPresenter;

public class TaxDetailsViewState extends MvpViewState<TaxDetailsView> implements TaxDetailsView {

    /**
     * Queued with AddToEndSingleStrategy, so it is replayed on each reattach until a later
     * showLoadingState replaces it; commands of other kinds never remove it.
     */
    @Override
    public void showLoadingState() {
        // Example: showLoadingState, then showHeader, then showLoadingState again leaves the queue
        // as header then loading state, so a reattached view ends on the loading state.
        ShowLoadingStateCommand command = new ShowLoadingStateCommand();
        // The strategy edits the queue here, before delivery, so the command survives even if no
        // view is attached yet.
        viewCommands.beforeApply(command);

        // With no view attached, the command waits in the queue and afterApply is skipped; Moxy
        // runs the command when a view attaches.
        if (hasNotView()) return;

        // Every attached view gets the call, so several views bound to one presenter stay in step.
        for (TaxDetailsView view : views) {
            view.showLoadingState();
        }

        // For AddToEndSingleStrategy this step leaves the queue unchanged; for
        // OneExecutionStateStrategy it drops the command just delivered.
        viewCommands.afterApply(command);
    }

    /**
     * Uses OneExecutionStateStrategy. If no view is attached, the call waits and runs once on the
     * next attach, then leaves the queue, so a view that attaches after that sees nothing.
     */
    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Two errors raised while detached are both queued and both delivered, in order, on the next
     * attach; after that neither is replayed.
     */
    @Override
    public void showError(Error error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued once-only like showError, so a reset sent while detached still reaches the next view
     * exactly once.
     */
    @Override
    public void resetRetry() {
        ResetRetryCommand command = new ResetRetryCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.resetRetry();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Only the newest header is kept: calling this twice before a view attaches delivers just the
     * second title, subtitle, icon and amount.
     */
    @Override
    public void showHeader(String title, String subtitle, int icon, long amount) {
        ShowHeaderCommand command = new ShowHeaderCommand(title, subtitle, icon, amount);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.showHeader(title, subtitle, icon, amount);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Kept as its own AddToEndSingle entry, separate from showHeader, so updating the info line
     * does not drop the stored header. A null info is stored and replayed as null.
     */
    @Override
    public void showHeaderInfo(String info) {
        ShowHeaderInfoCommand command = new ShowHeaderInfoCommand(info);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.showHeaderInfo(info);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Once-only: the hint shows on the view now attached, or on the next one, but not again after
     * a later reattach.
     */
    @Override
    public void showUinHint() {
        ShowUinHintCommand command = new ShowUinHintCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.showUinHint();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The latest list is replayed on each reattach. The command stores the list object it receives
     * without copying it, so later changes to that list show up on replay.
     */
    @Override
    public void showItems(List<?> items) {
        ShowItemsCommand command = new ShowItemsCommand(items);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.showItems(items);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Kept separate from showItems: both lists persist side by side in the queue, and each is
     * replaced only by its own next call.
     */
    @Override
    public void showStatuses(List<?> items) {
        ShowStatusesCommand command = new ShowStatusesCommand(items);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.showStatuses(items);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The last expanded value wins: true then false before an attach delivers only false.
     */
    @Override
    public void setExpanded(boolean expanded) {
        SetExpandedCommand command = new SetExpandedCommand(expanded);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.setExpanded(expanded);
        }

        viewCommands.afterApply(command);
    }

    /**
     * All four strings are nullable and are stored and replayed together. A new call replaces all
     * four at once, not field by field.
     */
    @Override
    public void showPaymentDescription(String title, String text, String buttonText, String url) {
        ShowPaymentDescriptionCommand command = new ShowPaymentDescriptionCommand(title, text, buttonText, url);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.showPaymentDescription(title, text, buttonText, url);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Both color arguments are color resource ids passed through unchanged, and amount arrives
     * already as text. The whole set is replayed on reattach.
     */
    @Override
    public void showDebtInfo(String amountTitle, int amountColor, String taxName, int taxNameColor, String code, String amount) {
        ShowDebtInfoCommand command = new ShowDebtInfoCommand(amountTitle, amountColor, taxName, taxNameColor, code, amount);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.showDebtInfo(amountTitle, amountColor, taxName, taxNameColor, code, amount);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The latest value is replayed on each reattach, so a recreated view gets the current
     * setSbpEnabled state without the presenter calling again.
     */
    @Override
    public void setSbpEnabled(boolean enabled) {
        SetSbpEnabledCommand command = new SetSbpEnabledCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.setSbpEnabled(enabled);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Unlike the dialogs, this result is AddToEndSingle: it is replayed on every reattach until
     * another showPaymentResult call replaces it.
     */
    @Override
    public void showPaymentResult(int titleRes, long amount, PaymentTypesModel.PaymentTypes paymentTypes, boolean googlePayReady) {
        ShowPaymentResultCommand command = new ShowPaymentResultCommand(titleRes, amount, paymentTypes, googlePayReady);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.showPaymentResult(titleRes, amount, paymentTypes, googlePayReady);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Once-only, so the sheet opens a single time and does not reopen when the view is recreated.
     */
    @Override
    public void showPaymentSheet() {
        ShowPaymentSheetCommand command = new ShowPaymentSheetCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.showPaymentSheet();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The message is a string resource id; the error is shown once and not replayed.
     */
    @Override
    public void showPaymentTypeError(int messageRes) {
        ShowPaymentTypeErrorCommand command = new ShowPaymentTypeErrorCommand(messageRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.showPaymentTypeError(messageRes);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Once-only: a pay dialog requested while detached opens on the next attach, and two requests
     * open it twice, in order.
     */
    @Override
    public void showPayDialog(PaymentType paymentType, long taxId, boolean fssp, String source) {
        ShowPayDialogCommand command = new ShowPayDialogCommand(paymentType, taxId, fssp, source);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.showPayDialog(paymentType, taxId, fssp, source);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Like showPayDialog but also carries the amount to pay; each call yields exactly one
     * delivery.
     */
    @Override
    public void showPartialPayDialog(PaymentType paymentType, long taxId, boolean fssp, long amount, String source) {
        ShowPartialPayDialogCommand command = new ShowPartialPayDialogCommand(paymentType, taxId, fssp, amount, source);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.showPartialPayDialog(paymentType, taxId, fssp, amount, source);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Once-only, even though it carries amount and paidAmount, so a recreated view does not get
     * these figures back from the queue.
     */
    @Override
    public void showPartialPayment(long amount, long paidAmount) {
        ShowPartialPaymentCommand command = new ShowPartialPaymentCommand(amount, paidAmount);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.showPartialPayment(amount, paidAmount);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Takes no arguments, but each call queues its own command, so three calls while detached show
     * the info three times on attach.
     */
    @Override
    public void showPartialPaymentInfo() {
        ShowPartialPaymentInfoCommand command = new ShowPartialPaymentInfoCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.showPartialPaymentInfo();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Delivered once per call and then dropped from the queue.
     */
    @Override
    public void showOtherTaxesDialog() {
        ShowOtherTaxesDialogCommand command = new ShowOtherTaxesDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.showOtherTaxesDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Delivered once per call and not restored after the view is recreated.
     */
    @Override
    public void showEmailRegistered() {
        ShowEmailRegisteredCommand command = new ShowEmailRegisteredCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.showEmailRegistered();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Once-only, unlike showHeaderInfo; a null info passes through to the view as is.
     */
    @Override
    public void showDetailInfo(String info) {
        ShowDetailInfoCommand command = new ShowDetailInfoCommand(info);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.showDetailInfo(info);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Passes isUnited and the TaxInfo object through untouched; delivered once.
     */
    @Override
    public void showMoveToPaid(boolean isUnited, MoveToPaidTaxPresenter.TaxInfo tax) {
        ShowMoveToPaidCommand command = new ShowMoveToPaidCommand(isUnited, tax);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.showMoveToPaid(isUnited, tax);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Receives status already resolved: a Kotlin call that omits it has its default, the tax's own
     * status, filled in before this method runs.
     */
    @Override
    public void showTaxStatus(Tax tax, Tax.Status status) {
        ShowTaxStatusCommand command = new ShowTaxStatusCommand(tax, status);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.showTaxStatus(tax, status);
        }

        viewCommands.afterApply(command);
    }

    /**
     * textRes is a string resource id; delivered once.
     */
    @Override
    public void showFoundByInfo(int textRes) {
        ShowFoundByInfoCommand command = new ShowFoundByInfoCommand(textRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.showFoundByInfo(textRes);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each call opens the form once; nothing is kept for later attaches.
     */
    @Override
    public void showFeedbackForm() {
        ShowFeedbackFormCommand command = new ShowFeedbackFormCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.showFeedbackForm();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Once-only: the url is opened a single time, with taxId passed along, and is never replayed
     * on reattach.
     */
    @Override
    public void openPayloadUrl(long taxId, String url) {
        OpenPayloadUrlCommand command = new OpenPayloadUrlCommand(taxId, url);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.openPayloadUrl(taxId, url);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Once-only, so a deep link requested while detached opens when a view attaches, and does not
     * open again after that.
     */
    @Override
    public void openDeeplink(String link) {
        OpenDeeplinkCommand command = new OpenDeeplinkCommand(link);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.openDeeplink(link);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Like the other open calls, this is never replayed once delivered.
     */
    @Override
    public void openBrowser(String url) {
        OpenBrowserCommand command = new OpenBrowserCommand(url);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.openBrowser(url);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The tag string names the method. AddToEndSingleStrategy matches earlier entries by command
     * class, so any older ShowLoadingStateCommand is removed.
     */
    public class ShowLoadingStateCommand extends ViewCommand<TaxDetailsView> {

        ShowLoadingStateCommand() {
            super("showLoadingState", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.showLoadingState();
        }
    }

    /**
     * Has no fields because showProgress takes no arguments; apply only repeats the call.
     */
    public class ShowProgressCommand extends ViewCommand<TaxDetailsView> {

        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * The error is held in a public final field so the queued command replays the same object.
     */
    public class ShowErrorCommand extends ViewCommand<TaxDetailsView> {
        public final Error error;

        ShowErrorCommand(Error error) {
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.showError(error);
        }
    }

    /**
     * Once-only; afterApply removes it after its one delivery.
     */
    public class ResetRetryCommand extends ViewCommand<TaxDetailsView> {

        ResetRetryCommand() {
            super("resetRetry", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.resetRetry();
        }
    }

    /**
     * The four fields keep the header for replay. icon is a drawable resource id and amount is
     * passed on as given.
     */
    public class ShowHeaderCommand extends ViewCommand<TaxDetailsView> {
        public final String title;
        public final String subtitle;
        public final int icon;
        public final long amount;

        ShowHeaderCommand(String title, String subtitle, int icon, long amount) {
            super("showHeader", AddToEndSingleStrategy.class);
            this.title = title;
            this.subtitle = subtitle;
            this.icon = icon;
            this.amount = amount;
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.showHeader(title, subtitle, icon, amount);
        }
    }

    /**
     * info may be null and is replayed as null.
     */
    public class ShowHeaderInfoCommand extends ViewCommand<TaxDetailsView> {
        public final String info;

        ShowHeaderInfoCommand(String info) {
            super("showHeaderInfo", AddToEndSingleStrategy.class);
            this.info = info;
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.showHeaderInfo(info);
        }
    }

    /**
     * Holds no state; each instance stands for one delivery.
     */
    public class ShowUinHintCommand extends ViewCommand<TaxDetailsView> {

        ShowUinHintCommand() {
            super("showUinHint", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.showUinHint();
        }
    }

    /**
     * Holds the list for replay on every reattach until the next ShowItemsCommand replaces this
     * one.
     */
    public class ShowItemsCommand extends ViewCommand<TaxDetailsView> {
        public final List<?> items;

        ShowItemsCommand(List<?> items) {
            super("showItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.showItems(items);
        }
    }

    /**
     * Same shape as ShowItemsCommand but a different class, so the two never replace each other.
     */
    public class ShowStatusesCommand extends ViewCommand<TaxDetailsView> {
        public final List<?> items;

        ShowStatusesCommand(List<?> items) {
            super("showStatuses", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.showStatuses(items);
        }
    }

    /**
     * The single boolean is all that is replayed.
     */
    public class SetExpandedCommand extends ViewCommand<TaxDetailsView> {
        public final boolean expanded;

        SetExpandedCommand(boolean expanded) {
            super("setExpanded", AddToEndSingleStrategy.class);
            this.expanded = expanded;
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.setExpanded(expanded);
        }
    }

    /**
     * Replacing this entry replaces all four strings together.
     */
    public class ShowPaymentDescriptionCommand extends ViewCommand<TaxDetailsView> {
        public final String title;
        public final String text;
        public final String buttonText;
        public final String url;

        ShowPaymentDescriptionCommand(String title, String text, String buttonText, String url) {
            super("showPaymentDescription", AddToEndSingleStrategy.class);
            this.title = title;
            this.text = text;
            this.buttonText = buttonText;
            this.url = url;
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.showPaymentDescription(title, text, buttonText, url);
        }
    }

    /**
     * amountColor and taxNameColor are color resource ids; code and amount are plain strings.
     */
    public class ShowDebtInfoCommand extends ViewCommand<TaxDetailsView> {
        public final String amountTitle;
        public final int amountColor;
        public final String taxName;
        public final int taxNameColor;
        public final String code;
        public final String amount;

        ShowDebtInfoCommand(String amountTitle, int amountColor, String taxName, int taxNameColor, String code, String amount) {
            super("showDebtInfo", AddToEndSingleStrategy.class);
            this.amountTitle = amountTitle;
            this.amountColor = amountColor;
            this.taxName = taxName;
            this.taxNameColor = taxNameColor;
            this.code = code;
            this.amount = amount;
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.showDebtInfo(amountTitle, amountColor, taxName, taxNameColor, code, amount);
        }
    }

    /**
     * Kept for replay; only a newer SetSbpEnabledCommand removes it.
     */
    public class SetSbpEnabledCommand extends ViewCommand<TaxDetailsView> {
        public final boolean enabled;

        SetSbpEnabledCommand(boolean enabled) {
            super("setSbpEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.setSbpEnabled(enabled);
        }
    }

    /**
     * paymentTypes and googlePayReady are replayed together with titleRes and amount, so a
     * reattached view sees the same result as before.
     */
    public class ShowPaymentResultCommand extends ViewCommand<TaxDetailsView> {
        public final int titleRes;
        public final long amount;
        public final PaymentTypesModel.PaymentTypes paymentTypes;
        public final boolean googlePayReady;

        ShowPaymentResultCommand(int titleRes, long amount, PaymentTypesModel.PaymentTypes paymentTypes, boolean googlePayReady) {
            super("showPaymentResult", AddToEndSingleStrategy.class);
            this.titleRes = titleRes;
            this.amount = amount;
            this.paymentTypes = paymentTypes;
            this.googlePayReady = googlePayReady;
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.showPaymentResult(titleRes, amount, paymentTypes, googlePayReady);
        }
    }

    /**
     * Has no fields and is removed from the queue after its one delivery.
     */
    public class ShowPaymentSheetCommand extends ViewCommand<TaxDetailsView> {

        ShowPaymentSheetCommand() {
            super("showPaymentSheet", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.showPaymentSheet();
        }
    }

    /**
     * messageRes is a string resource id, kept only until delivery.
     */
    public class ShowPaymentTypeErrorCommand extends ViewCommand<TaxDetailsView> {
        public final int messageRes;

        ShowPaymentTypeErrorCommand(int messageRes) {
            super("showPaymentTypeError", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.showPaymentTypeError(messageRes);
        }
    }

    /**
     * Carries what showPayDialog needs; dropped after one delivery.
     */
    public class ShowPayDialogCommand extends ViewCommand<TaxDetailsView> {
        public final PaymentType paymentType;
        public final long taxId;
        public final boolean fssp;
        public final String source;

        ShowPayDialogCommand(PaymentType paymentType, long taxId, boolean fssp, String source) {
            super("showPayDialog", OneExecutionStateStrategy.class);
            this.paymentType = paymentType;
            this.taxId = taxId;
            this.fssp = fssp;
            this.source = source;
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.showPayDialog(paymentType, taxId, fssp, source);
        }
    }

    /**
     * Adds amount to the fields of ShowPayDialogCommand; dropped after one delivery.
     */
    public class ShowPartialPayDialogCommand extends ViewCommand<TaxDetailsView> {
        public final PaymentType paymentType;
        public final long taxId;
        public final boolean fssp;
        public final long amount;
        public final String source;

        ShowPartialPayDialogCommand(PaymentType paymentType, long taxId, boolean fssp, long amount, String source) {
            super("showPartialPayDialog", OneExecutionStateStrategy.class);
            this.paymentType = paymentType;
            this.taxId = taxId;
            this.fssp = fssp;
            this.amount = amount;
            this.source = source;
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.showPartialPayDialog(paymentType, taxId, fssp, amount, source);
        }
    }

    /**
     * amount and paidAmount are held only until the first delivery.
     */
    public class ShowPartialPaymentCommand extends ViewCommand<TaxDetailsView> {
        public final long amount;
        public final long paidAmount;

        ShowPartialPaymentCommand(long amount, long paidAmount) {
            super("showPartialPayment", OneExecutionStateStrategy.class);
            this.amount = amount;
            this.paidAmount = paidAmount;
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.showPartialPayment(amount, paidAmount);
        }
    }

    /**
     * Has no fields; one delivery per instance.
     */
    public class ShowPartialPaymentInfoCommand extends ViewCommand<TaxDetailsView> {

        ShowPartialPaymentInfoCommand() {
            super("showPartialPaymentInfo", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.showPartialPaymentInfo();
        }
    }

    /**
     * Each showOtherTaxesDialog call makes a new instance, so repeated calls are never merged.
     */
    public class ShowOtherTaxesDialogCommand extends ViewCommand<TaxDetailsView> {

        ShowOtherTaxesDialogCommand() {
            super("showOtherTaxesDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.showOtherTaxesDialog();
        }
    }

    /**
     * Once-only; not restored on reattach.
     */
    public class ShowEmailRegisteredCommand extends ViewCommand<TaxDetailsView> {

        ShowEmailRegisteredCommand() {
            super("showEmailRegistered", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.showEmailRegistered();
        }
    }

    /**
     * info may be null; it is held until its one delivery.
     */
    public class ShowDetailInfoCommand extends ViewCommand<TaxDetailsView> {
        public final String info;

        ShowDetailInfoCommand(String info) {
            super("showDetailInfo", OneExecutionStateStrategy.class);
            this.info = info;
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.showDetailInfo(info);
        }
    }

    /**
     * Keeps the TaxInfo reference it was given until delivery.
     */
    public class ShowMoveToPaidCommand extends ViewCommand<TaxDetailsView> {
        public final boolean isUnited;
        public final MoveToPaidTaxPresenter.TaxInfo tax;

        ShowMoveToPaidCommand(boolean isUnited, MoveToPaidTaxPresenter.TaxInfo tax) {
            super("showMoveToPaid", OneExecutionStateStrategy.class);
            this.isUnited = isUnited;
            this.tax = tax;
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.showMoveToPaid(isUnited, tax);
        }
    }

    /**
     * Stores status apart from tax, so the view gets the status resolved at the call, even when it
     * differs from tax.status.
     */
    public class ShowTaxStatusCommand extends ViewCommand<TaxDetailsView> {
        public final Tax tax;
        public final Tax.Status status;

        ShowTaxStatusCommand(Tax tax, Tax.Status status) {
            super("showTaxStatus", OneExecutionStateStrategy.class);
            this.tax = tax;
            this.status = status;
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.showTaxStatus(tax, status);
        }
    }

    /**
     * textRes is a string resource id.
     */
    public class ShowFoundByInfoCommand extends ViewCommand<TaxDetailsView> {
        public final int textRes;

        ShowFoundByInfoCommand(int textRes) {
            super("showFoundByInfo", OneExecutionStateStrategy.class);
            this.textRes = textRes;
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.showFoundByInfo(textRes);
        }
    }

    /**
     * Has no fields and is dropped after its one delivery.
     */
    public class ShowFeedbackFormCommand extends ViewCommand<TaxDetailsView> {

        ShowFeedbackFormCommand() {
            super("showFeedbackForm", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.showFeedbackForm();
        }
    }

    /**
     * taxId and url travel together to openPayloadUrl.
     */
    public class OpenPayloadUrlCommand extends ViewCommand<TaxDetailsView> {
        public final long taxId;
        public final String url;

        OpenPayloadUrlCommand(long taxId, String url) {
            super("openPayloadUrl", OneExecutionStateStrategy.class);
            this.taxId = taxId;
            this.url = url;
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.openPayloadUrl(taxId, url);
        }
    }

    /**
     * The link string reaches openDeeplink unchanged.
     */
    public class OpenDeeplinkCommand extends ViewCommand<TaxDetailsView> {
        public final String link;

        OpenDeeplinkCommand(String link) {
            super("openDeeplink", OneExecutionStateStrategy.class);
            this.link = link;
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.openDeeplink(link);
        }
    }

    /**
     * url reaches openBrowser unchanged, and only once.
     */
    public class OpenBrowserCommand extends ViewCommand<TaxDetailsView> {
        public final String url;

        OpenBrowserCommand(String url) {
            super("openBrowser", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.openBrowser(url);
        }
    }
}
