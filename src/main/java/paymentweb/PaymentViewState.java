/*
 * Moxy view state for the web payment screen: every call is wrapped in a command, offered to the
 * command queue, forwarded to each attached view, and then reported back to the queue. The
 * strategy chosen in each command's constructor decides what a view that attaches later receives.
 * AddToEndSingleStrategy keeps only the newest command of its kind and replays it on every attach,
 * which suits persistent state such as loading, host verification, icon and page.
 * OneExecutionStateStrategy replays a command only until it has reached a view once, which suits
 * messages, navigation and results.
 */
package paymentweb;

import java.util.Iterator;

import javax.net.ssl.TrustManagerFactory;

import ru.syredex.android.payment.entities.PaymentData;
import ru.syredex.android.uin.entity.UinInfoNumberData;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PaymentViewState extends MvpViewState<PaymentView> implements PaymentView {

    @Override
    public void showMessage(int messageRes) {
        // beforeApply runs before the views are checked, so the strategy has already queued the
        // command when hasNotView makes the method return; afterApply is reached only when views
        // received the call.
        ShowMessageCommand command = new ShowMessageCommand(messageRes);
        this.viewCommands.beforeApply(command);
        // With no view attached the call is not lost: the queued showMessage is delivered once
        // when a view attaches.
        if (this.hasNotView()) {
            return;
        }
        // Each attached view gets the same call in iteration order; in this method the command
        // object itself is used only by the queue.
        Iterator<PaymentView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showMessage(messageRes);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showPdfUnsupported() {
        // A PDF that cannot be shown is reported once; the notice is not replayed on a later
        // attach after a view has received it.
        ShowPdfUnsupportedCommand command = new ShowPdfUnsupportedCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator<PaymentView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showPdfUnsupported();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showDownloadStarted() {
        // The download-started notice is likewise one-shot.
        ShowDownloadStartedCommand command = new ShowDownloadStartedCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator<PaymentView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showDownloadStarted();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showPaymentId(int paymentId) {
        // Paired with an AddToEndSingleStrategy command, so the latest payment id is shown again
        // to every newly attached view.
        ShowPaymentIdCommand command = new ShowPaymentIdCommand(paymentId);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator<PaymentView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showPaymentId(paymentId);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showSummary(PaymentData paymentData, Integer transactionId, String errorTitle, String errorMessage, UinInfoNumberData uinInfoNumberData) {
        // transactionId may be null here; the command stores it as given and forwards it as is.
        ShowSummaryCommand command = new ShowSummaryCommand(paymentData, transactionId, errorTitle, errorMessage, uinInfoNumberData);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator<PaymentView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showSummary(paymentData, transactionId, errorTitle, errorMessage, uinInfoNumberData);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void openPaymentPreSuccess(PaymentData paymentData, int transactionId, UinInfoNumberData uinInfoNumberData) {
        // Navigation to the pre-success screen is one-shot: once a view has received it, a
        // recreated view is not sent there again.
        OpenPaymentPreSuccessCommand command = new OpenPaymentPreSuccessCommand(paymentData, transactionId, uinInfoNumberData);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator<PaymentView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            iterator.next().openPaymentPreSuccess(paymentData, transactionId, uinInfoNumberData);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void openPaymentSuccess(PaymentData paymentData, int transactionId, UinInfoNumberData uinInfoNumberData) {
        // Same one-shot handling as openPaymentPreSuccess, so a reattached view does not open the
        // success screen a second time.
        OpenPaymentSuccessCommand command = new OpenPaymentSuccessCommand(paymentData, transactionId, uinInfoNumberData);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator<PaymentView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            iterator.next().openPaymentSuccess(paymentData, transactionId, uinInfoNumberData);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void setPaymentIcon(int iconId) {
        // The payment icon is state, so the newest id is restored on each attach.
        SetPaymentIconCommand command = new SetPaymentIconCommand(iconId);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator<PaymentView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            iterator.next().setPaymentIcon(iconId);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void finishLoading() {
        // finishLoading is one-shot while setLoading keeps its latest value, so a reattached view
        // gets the last setLoading state but not an old finishLoading.
        FinishLoadingCommand command = new FinishLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator<PaymentView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            iterator.next().finishLoading();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Example: setLoading(true) then setLoading(false) while detached leaves only the false
        // command, which a new view receives on attach.
        SetLoadingCommand command = new SetLoadingCommand(isLoading);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator<PaymentView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            iterator.next().setLoading(isLoading);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void setHostVerified(boolean isVerified) {
        // Host verification is kept as state; the newest flag replays on every attach.
        SetHostVerifiedCommand command = new SetHostVerifiedCommand(isVerified);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator<PaymentView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            iterator.next().setHostVerified(isVerified);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void goBack() {
        // goBack, close and reload are one-shot, so leaving or reloading is not repeated by a
        // later attach once a view has run it.
        GoBackCommand command = new GoBackCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator<PaymentView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            iterator.next().goBack();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void close() {
        CloseCommand command = new CloseCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator<PaymentView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            iterator.next().close();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void reload() {
        ReloadCommand command = new ReloadCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator<PaymentView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            iterator.next().reload();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showPaymentPage(String url, TrustManagerFactory trustData) {
        // The url and trust data are both held by the command, so a view that attaches later
        // builds the page with the same TrustManagerFactory instance.
        ShowPaymentPageCommand command = new ShowPaymentPageCommand(url, trustData);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator<PaymentView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showPaymentPage(url, trustData);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showPaymentForm() {
        // showPaymentForm and showPaymentPage are separate commands, so each keeps its own newest
        // entry and both can be replayed, in queue order, to a new view.
        ShowPaymentFormCommand command = new ShowPaymentFormCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator<PaymentView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showPaymentForm();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showError(String errorMessage, boolean isServerError) {
        // Errors are one-shot: a view attaching after the error was shown does not see it again.
        ShowErrorCommand command = new ShowErrorCommand(errorMessage, isServerError);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator<PaymentView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showError(errorMessage, isServerError);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Queued form of showMessage; the first constructor argument names the command and the second
     * picks its replay strategy.
     */
    public class ShowMessageCommand extends ViewCommand<PaymentView> {
        public final int messageRes;

        ShowMessageCommand(int messageRes) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(PaymentView view) {
            view.showMessage(this.messageRes);
        }
    }

    /**
     * Argument-free one-shot command; apply only repeats the call.
     */
    public class ShowPdfUnsupportedCommand extends ViewCommand<PaymentView> {

        ShowPdfUnsupportedCommand() {
            super("showPdfUnsupported", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentView view) {
            view.showPdfUnsupported();
        }
    }

    public class ShowDownloadStartedCommand extends ViewCommand<PaymentView> {

        ShowDownloadStartedCommand() {
            super("showDownloadStarted", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentView view) {
            view.showDownloadStarted();
        }
    }

    /**
     * Stores the id so the queued command repeats the call with the value given at the time.
     */
    public class ShowPaymentIdCommand extends ViewCommand<PaymentView> {
        public final int paymentId;

        ShowPaymentIdCommand(int paymentId) {
            super("showPaymentId", AddToEndSingleStrategy.class);
            this.paymentId = paymentId;
        }

        @Override
        public void apply(PaymentView view) {
            view.showPaymentId(this.paymentId);
        }
    }

    /**
     * Holds every argument of showSummary so a delayed delivery passes exactly what the presenter
     * sent, including a null transactionId.
     */
    public class ShowSummaryCommand extends ViewCommand<PaymentView> {
        public final PaymentData paymentData;
        public final Integer transactionId;
        public final String errorTitle;
        public final String errorMessage;
        public final UinInfoNumberData uinInfoNumberData;

        ShowSummaryCommand(PaymentData paymentData, Integer transactionId, String errorTitle, String errorMessage, UinInfoNumberData uinInfoNumberData) {
            super("showSummary", OneExecutionStateStrategy.class);
            this.paymentData = paymentData;
            this.transactionId = transactionId;
            this.errorTitle = errorTitle;
            this.errorMessage = errorMessage;
            this.uinInfoNumberData = uinInfoNumberData;
        }

        @Override
        public void apply(PaymentView view) {
            view.showSummary(this.paymentData, this.transactionId, this.errorTitle, this.errorMessage, this.uinInfoNumberData);
        }
    }

    /**
     * Stores the int transactionId; unlike ShowSummaryCommand's Integer it cannot be null.
     */
    public class OpenPaymentPreSuccessCommand extends ViewCommand<PaymentView> {
        public final PaymentData paymentData;
        public final int transactionId;
        public final UinInfoNumberData uinInfoNumberData;

        OpenPaymentPreSuccessCommand(PaymentData paymentData, int transactionId, UinInfoNumberData uinInfoNumberData) {
            super("openPaymentPreSuccess", OneExecutionStateStrategy.class);
            this.paymentData = paymentData;
            this.transactionId = transactionId;
            this.uinInfoNumberData = uinInfoNumberData;
        }

        @Override
        public void apply(PaymentView view) {
            view.openPaymentPreSuccess(this.paymentData, this.transactionId, this.uinInfoNumberData);
        }
    }

    /**
     * Same fields as OpenPaymentPreSuccessCommand, queued under its own name, so the two
     * navigations are tracked separately.
     */
    public class OpenPaymentSuccessCommand extends ViewCommand<PaymentView> {
        public final PaymentData paymentData;
        public final int transactionId;
        public final UinInfoNumberData uinInfoNumberData;

        OpenPaymentSuccessCommand(PaymentData paymentData, int transactionId, UinInfoNumberData uinInfoNumberData) {
            super("openPaymentSuccess", OneExecutionStateStrategy.class);
            this.paymentData = paymentData;
            this.transactionId = transactionId;
            this.uinInfoNumberData = uinInfoNumberData;
        }

        @Override
        public void apply(PaymentView view) {
            view.openPaymentSuccess(this.paymentData, this.transactionId, this.uinInfoNumberData);
        }
    }

    /**
     * Kept by AddToEndSingleStrategy: a second setPaymentIcon replaces the first in the queue.
     */
    public class SetPaymentIconCommand extends ViewCommand<PaymentView> {
        public final int iconId;

        SetPaymentIconCommand(int iconId) {
            super("setPaymentIcon", AddToEndSingleStrategy.class);
            this.iconId = iconId;
        }

        @Override
        public void apply(PaymentView view) {
            view.setPaymentIcon(this.iconId);
        }
    }

    /**
     * One-shot counterpart to SetLoadingCommand.
     */
    public class FinishLoadingCommand extends ViewCommand<PaymentView> {

        FinishLoadingCommand() {
            super("finishLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentView view) {
            view.finishLoading();
        }
    }

    /**
     * Holds the flag so a view created after the call still receives the latest loading state.
     */
    public class SetLoadingCommand extends ViewCommand<PaymentView> {
        public final boolean isLoading;

        SetLoadingCommand(boolean isLoading) {
            super("setLoading", AddToEndSingleStrategy.class);
            this.isLoading = isLoading;
        }

        @Override
        public void apply(PaymentView view) {
            view.setLoading(this.isLoading);
        }
    }

    /**
     * Same keep-latest rule as SetLoadingCommand, for the host verification flag.
     */
    public class SetHostVerifiedCommand extends ViewCommand<PaymentView> {
        public final boolean isVerified;

        SetHostVerifiedCommand(boolean isVerified) {
            super("setHostVerified", AddToEndSingleStrategy.class);
            this.isVerified = isVerified;
        }

        @Override
        public void apply(PaymentView view) {
            view.setHostVerified(this.isVerified);
        }
    }

    /**
     * One-shot back navigation; removed from the queue after its first delivery.
     */
    public class GoBackCommand extends ViewCommand<PaymentView> {

        GoBackCommand() {
            super("goBack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentView view) {
            view.goBack();
        }
    }

    public class CloseCommand extends ViewCommand<PaymentView> {

        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentView view) {
            view.close();
        }
    }

    /**
     * Reload is not kept, so reattaching does not reload the page a second time.
     */
    public class ReloadCommand extends ViewCommand<PaymentView> {

        ReloadCommand() {
            super("reload", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentView view) {
            view.reload();
        }
    }

    /**
     * AddToEndSingleStrategy keeps one page command, so after showPaymentPage(a) and
     * showPaymentPage(b) a new view loads only b.
     */
    public class ShowPaymentPageCommand extends ViewCommand<PaymentView> {
        public final String url;
        public final TrustManagerFactory trustData;

        ShowPaymentPageCommand(String url, TrustManagerFactory trustData) {
            super("showPaymentPage", AddToEndSingleStrategy.class);
            this.url = url;
            this.trustData = trustData;
        }

        @Override
        public void apply(PaymentView view) {
            view.showPaymentPage(this.url, this.trustData);
        }
    }

    /**
     * Has no arguments; its presence in the queue alone makes a new view show the form.
     */
    public class ShowPaymentFormCommand extends ViewCommand<PaymentView> {

        ShowPaymentFormCommand() {
            super("showPaymentForm", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PaymentView view) {
            view.showPaymentForm();
        }
    }

    /**
     * Carries the message and the isServerError flag unchanged to the view when applied.
     */
    public class ShowErrorCommand extends ViewCommand<PaymentView> {
        public final String errorMessage;
        public final boolean isServerError;

        ShowErrorCommand(String errorMessage, boolean isServerError) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.isServerError = isServerError;
        }

        @Override
        public void apply(PaymentView view) {
            view.showError(this.errorMessage, this.isServerError);
        }
    }
}
