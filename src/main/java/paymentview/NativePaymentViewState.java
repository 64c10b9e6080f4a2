/*
 * Lets a presenter drive the native payment screen while the view is detached or recreated. Each
 * method wraps its arguments in a typed command, passes it to the inherited queue, calls every
 * attached view, and then lets the queue settle it. Display state uses AddToEndSingleStrategy, so
 * the latest of each is replayed on every attach: the page load, page hiding, loading flag,
 * payment info, owner name, amounts, info texts and fallback. Scripts, errors, result navigation,
 * documents and close use OneExecutionStateStrategy and reach a view once. Commands are typed to
 * NativePaymentView, so no casts are needed.
 */
package paymentview;

import javax.net.ssl.TrustManagerFactory;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import ru.syredex.android.payment.entities.PaymentData;
import ru.syredex.android.payment.nativePayment.info.NativePaymentInfo;

/**
 * The queue keeps call order, but a repeated AddToEndSingle command moves to the end, and that
 * sets the order of replay.
 */
public class NativePaymentViewState extends MvpViewState<NativePaymentView> implements NativePaymentView {
    /**
     * Replayed on attach. Example: loadPaymentPage, hidePaymentPage, loadPaymentPage while
     * detached leaves hide then load in the queue, so a new view hides and then loads the page.
     */
    @Override
    public void hidePaymentPage() {
        HidePaymentPageCommand command = new HidePaymentPageCommand();
        viewCommands.beforeApply(command);

        // With no view attached the method returns before afterApply, so the command stays queued
        // and the next attaching view receives it.
        if (hasNotView()) {
            return;
        }
        // Every attached view receives the call, in the view set's order.
        for (NativePaymentView view : views) {
            view.hidePaymentPage();
        }

        // afterApply lets the strategy settle the queue: AddToEndSingle commands stay, and
        // one-shot ones are removed now that they have been delivered.
        viewCommands.afterApply(command);
    }

    /**
     * Only the latest flag is kept: showLoading(true) then showLoading(false) while detached
     * leaves one command, and the new view gets false only.
     */
    @Override
    public void showLoading(boolean isLoading) {
        ShowLoadingCommand command = new ShowLoadingCommand(isLoading);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (NativePaymentView view : views) {
            view.showLoading(isLoading);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The queued command holds the same info reference, so a replay passes that very object to the
     * view.
     */
    @Override
    public void showNativePaymentInfo(NativePaymentInfo info) {
        ShowNativePaymentInfoCommand command = new ShowNativePaymentInfoCommand(info);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (NativePaymentView view : views) {
            view.showNativePaymentInfo(info);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot: each call queues its own command, so several scripts sent while detached run in
     * call order on the next view and never run again.
     */
    @Override
    public void runScript(String script) {
        RunScriptCommand command = new RunScriptCommand(script);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (NativePaymentView view : views) {
            view.runScript(script);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replayed with the last name given.
     */
    @Override
    public void showOwnerName(String name) {
        ShowOwnerNameCommand command = new ShowOwnerNameCommand(name);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (NativePaymentView view : views) {
            view.showOwnerName(name);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Both strings travel in one command, so a replay always pairs the amount and the price of the
     * same call.
     */
    @Override
    public void showFullAmount(String fullAmount, String fullPrice) {
        ShowFullAmountCommand command = new ShowFullAmountCommand(fullAmount, fullPrice);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (NativePaymentView view : views) {
            view.showFullAmount(fullAmount, fullPrice);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The before and after texts are replaced together; a new call replaces both in the queue,
     * even if only one changed.
     */
    @Override
    public void showInfoTexts(String beforeInfoText, String afterInfoText) {
        ShowInfoTextsCommand command = new ShowInfoTextsCommand(beforeInfoText, afterInfoText);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (NativePaymentView view : views) {
            view.showInfoTexts(beforeInfoText, afterInfoText);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The URL and the TrustManagerFactory stay in the queued command, so every view that attaches
     * later loads the same page with the same trust setup.
     */
    @Override
    public void loadPaymentPage(String url, TrustManagerFactory trustData) {
        LoadPaymentPageCommand command = new LoadPaymentPageCommand(url, trustData);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (NativePaymentView view : views) {
            view.loadPaymentPage(url, trustData);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot, so an error is not shown again when the view is recreated; isServerError travels
     * with the message.
     */
    @Override
    public void showError(String message, boolean isServerError) {
        ShowErrorCommand command = new ShowErrorCommand(message, isServerError);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (NativePaymentView view : views) {
            view.showError(message, isServerError);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot navigation with the payment data, the id and both error strings; null strings are
     * passed on unchanged.
     */
    @Override
    public void openPaymentResult(PaymentData paymentData, int paymentId, String errorMessage, String errorDetails) {
        OpenPaymentResultCommand command = new OpenPaymentResultCommand(paymentData, paymentId, errorMessage, errorDetails);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (NativePaymentView view : views) {
            view.openPaymentResult(paymentData, paymentId, errorMessage, errorDetails);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot, so the in-progress screen opens once per call.
     */
    @Override
    public void openPaymentInProgress(PaymentData paymentData, int paymentId) {
        OpenPaymentInProgressCommand command = new OpenPaymentInProgressCommand(paymentData, paymentId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (NativePaymentView view : views) {
            view.openPaymentInProgress(paymentData, paymentId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot, like openPaymentResult but without error texts.
     */
    @Override
    public void openPaymentFinished(PaymentData paymentData, int paymentId) {
        OpenPaymentFinishedCommand command = new OpenPaymentFinishedCommand(paymentData, paymentId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (NativePaymentView view : views) {
            view.openPaymentFinished(paymentData, paymentId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each document URL opens once, and queued ones open in call order on the next view.
     */
    @Override
    public void openDocument(String url) {
        OpenDocumentCommand command = new OpenDocumentCommand(url);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (NativePaymentView view : views) {
            view.openDocument(url);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot: close reaches one round of attached views and is then removed, so a view recreated
     * afterwards is not closed again.
     */
    @Override
    public void close() {
        CloseCommand command = new CloseCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (NativePaymentView view : views) {
            view.close();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replayed on every attach, so a recreated view shows the fallback again.
     */
    @Override
    public void showFallback() {
        ShowFallbackCommand command = new ShowFallbackCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (NativePaymentView view : views) {
            view.showFallback();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The command classes keep their arguments in public final fields and are built only through
     * this state's package-private constructors.
     */
    public class HidePaymentPageCommand extends ViewCommand<NativePaymentView> {

        HidePaymentPageCommand() {
            // The tag is the method name. AddToEndSingleStrategy matches earlier commands by class
            // when deciding what to replace.
            super("hidePaymentPage", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NativePaymentView view) {
            view.hidePaymentPage();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<NativePaymentView> {
        /**
         * The flag of the latest call, which is what a replay passes.
         */
        public final boolean isLoading;

        ShowLoadingCommand(boolean isLoading) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.isLoading = isLoading;
        }

        @Override
        public void apply(NativePaymentView view) {
            view.showLoading(isLoading);
        }
    }

    /**
     * Holds the info reference that replays pass to the view.
     */
    public class ShowNativePaymentInfoCommand extends ViewCommand<NativePaymentView> {
        public final NativePaymentInfo info;

        ShowNativePaymentInfoCommand(NativePaymentInfo info) {
            super("showNativePaymentInfo", AddToEndSingleStrategy.class);
            this.info = info;
        }

        @Override
        public void apply(NativePaymentView view) {
            view.showNativePaymentInfo(info);
        }
    }

    public class RunScriptCommand extends ViewCommand<NativePaymentView> {
        public final String script;

        RunScriptCommand(String script) {
            super("runScript", OneExecutionStateStrategy.class);
            this.script = script;
        }

        @Override
        public void apply(NativePaymentView view) {
            view.runScript(script);
        }
    }

    public class ShowOwnerNameCommand extends ViewCommand<NativePaymentView> {
        public final String name;

        ShowOwnerNameCommand(String name) {
            super("showOwnerName", AddToEndSingleStrategy.class);
            this.name = name;
        }

        @Override
        public void apply(NativePaymentView view) {
            view.showOwnerName(name);
        }
    }

    public class ShowFullAmountCommand extends ViewCommand<NativePaymentView> {
        public final String fullAmount;
        public final String fullPrice;

        ShowFullAmountCommand(String fullAmount, String fullPrice) {
            super("showFullAmount", AddToEndSingleStrategy.class);
            this.fullAmount = fullAmount;
            this.fullPrice = fullPrice;
        }

        @Override
        public void apply(NativePaymentView view) {
            view.showFullAmount(fullAmount, fullPrice);
        }
    }

    public class ShowInfoTextsCommand extends ViewCommand<NativePaymentView> {
        public final String beforeInfoText;
        public final String afterInfoText;

        ShowInfoTextsCommand(String beforeInfoText, String afterInfoText) {
            super("showInfoTexts", AddToEndSingleStrategy.class);
            this.beforeInfoText = beforeInfoText;
            this.afterInfoText = afterInfoText;
        }

        @Override
        public void apply(NativePaymentView view) {
            view.showInfoTexts(beforeInfoText, afterInfoText);
        }
    }

    public class LoadPaymentPageCommand extends ViewCommand<NativePaymentView> {
        public final String url;
        /**
         * Held as long as the command stays queued, which for this strategy lasts until a newer
         * loadPaymentPage replaces it.
         */
        public final TrustManagerFactory trustData;

        LoadPaymentPageCommand(String url, TrustManagerFactory trustData) {
            super("loadPaymentPage", AddToEndSingleStrategy.class);
            this.url = url;
            this.trustData = trustData;
        }

        @Override
        public void apply(NativePaymentView view) {
            view.loadPaymentPage(url, trustData);
        }
    }

    public class ShowErrorCommand extends ViewCommand<NativePaymentView> {
        public final String message;
        public final boolean isServerError;

        ShowErrorCommand(String message, boolean isServerError) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
            this.isServerError = isServerError;
        }

        @Override
        public void apply(NativePaymentView view) {
            view.showError(message, isServerError);
        }
    }

    /**
     * Holds all four navigation arguments; paymentId is a primitive int, so it is never null.
     */
    public class OpenPaymentResultCommand extends ViewCommand<NativePaymentView> {
        public final PaymentData paymentData;
        public final int paymentId;
        public final String errorMessage;
        public final String errorDetails;

        OpenPaymentResultCommand(PaymentData paymentData, int paymentId, String errorMessage, String errorDetails) {
            super("openPaymentResult", OneExecutionStateStrategy.class);
            this.paymentData = paymentData;
            this.paymentId = paymentId;
            this.errorMessage = errorMessage;
            this.errorDetails = errorDetails;
        }

        @Override
        public void apply(NativePaymentView view) {
            view.openPaymentResult(paymentData, paymentId, errorMessage, errorDetails);
        }
    }

    /**
     * Holds only the data and the id, since this screen gets no error texts.
     */
    public class OpenPaymentInProgressCommand extends ViewCommand<NativePaymentView> {
        public final PaymentData paymentData;
        public final int paymentId;

        OpenPaymentInProgressCommand(PaymentData paymentData, int paymentId) {
            super("openPaymentInProgress", OneExecutionStateStrategy.class);
            this.paymentData = paymentData;
            this.paymentId = paymentId;
        }

        @Override
        public void apply(NativePaymentView view) {
            view.openPaymentInProgress(paymentData, paymentId);
        }
    }

    public class OpenPaymentFinishedCommand extends ViewCommand<NativePaymentView> {
        public final PaymentData paymentData;
        public final int paymentId;

        OpenPaymentFinishedCommand(PaymentData paymentData, int paymentId) {
            super("openPaymentFinished", OneExecutionStateStrategy.class);
            this.paymentData = paymentData;
            this.paymentId = paymentId;
        }

        @Override
        public void apply(NativePaymentView view) {
            view.openPaymentFinished(paymentData, paymentId);
        }
    }

    public class OpenDocumentCommand extends ViewCommand<NativePaymentView> {
        public final String url;

        OpenDocumentCommand(String url) {
            super("openDocument", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(NativePaymentView view) {
            view.openDocument(url);
        }
    }

    /**
     * Built on OneExecutionStateStrategy, so after close reaches a view the queue no longer holds
     * it.
     */
    public class CloseCommand extends ViewCommand<NativePaymentView> {

        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NativePaymentView view) {
            view.close();
        }
    }

    /**
     * Built on AddToEndSingleStrategy, so at most one fallback command stays queued.
     */
    public class ShowFallbackCommand extends ViewCommand<NativePaymentView> {

        ShowFallbackCommand() {
            super("showFallback", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NativePaymentView view) {
            view.showFallback();
        }
    }

}
