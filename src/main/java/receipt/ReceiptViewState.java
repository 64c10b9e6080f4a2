/*
 * Sits between a presenter and any attached ReceiptView using Moxy. Each interface method wraps
 * its call in a matching ViewCommand, records it in the inherited viewCommands queue, and forwards
 * it to every view in views. It then lets the command's strategy decide whether the command stays
 * queued. All fifteen commands here use OneExecutionStateStrategy, so each call is delivered once:
 * at once if a view is attached, otherwise when the next view attaches and the queue is replayed.
 * Nothing here is replayed to a view recreated after the call has run.
 */
package receipt;

import android.os.Bundle;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * views and viewCommands come from MvpViewState: views holds the currently attached views, and
 * viewCommands is the queue replayed to each view when it attaches.
 */
public class ReceiptViewState extends MvpViewState<ReceiptView> implements ReceiptView {
    @Override
    public void setToolbarTitle(int titleId) {
        // The command captures titleId so the queue can repeat the same call later.
        SetToolbarTitleCommand command = new SetToolbarTitleCommand(titleId);
        // beforeApply runs the strategy first; OneExecutionStateStrategy appends the command to
        // the queue, so the call is kept even when no view is attached yet.
        viewCommands.beforeApply(command);

        // With no view attached the method returns before afterApply, leaving the command queued;
        // the next view to attach runs it, and the strategy then drops it.
        if (hasNotView()) {
            return;
        }
        // Attached views get the call directly here, not through command.apply, in whatever order
        // views iterates.
        for (ReceiptView view : views) {
            view.setToolbarTitle(titleId);
        }

        // afterApply lets OneExecutionStateStrategy remove the command, so a view attached or
        // recreated later gets no title from this call unless the presenter sends it again.
        viewCommands.afterApply(command);
    }

    @Override
    public void setupWebView() {
        // Same queue-then-deliver steps as setToolbarTitle; because the command is removed after
        // it runs, a recreated view is not set up again by this view state.
        SetupWebViewCommand command = new SetupWebViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ReceiptView view : views) {
            view.setupWebView();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setupListeners() {
        // Like setupWebView, listeners are set up once per call, not once per attached view
        // instance.
        SetupListenersCommand command = new SetupListenersCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ReceiptView view : views) {
            view.setupListeners();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setBottomBarVisible(boolean visible) {
        // Visibility is one-shot here too. setBottomBarVisible(true) followed by
        // setBottomBarVisible(false) while detached queues both, and the attaching view receives
        // true and then false rather than only the last value.
        SetBottomBarVisibleCommand command = new SetBottomBarVisibleCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ReceiptView view : views) {
            view.setBottomBarVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setSuccessVisible(boolean visible) {
        SetSuccessVisibleCommand command = new SetSuccessVisibleCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ReceiptView view : views) {
            view.setSuccessVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void launchDocumentPicker() {
        // If no view is attached, the picker launch waits in the queue and fires when a view
        // attaches, not at the moment it was requested.
        LaunchDocumentPickerCommand command = new LaunchDocumentPickerCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ReceiptView view : views) {
            view.launchDocumentPicker();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void requestStoragePermission() {
        RequestStoragePermissionCommand command = new RequestStoragePermissionCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ReceiptView view : views) {
            view.requestStoragePermission();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPdf(String url) {
        // The url is stored in the command exactly as passed; neither this method nor
        // ShowPdfCommand checks it for null.
        ShowPdfCommand command = new ShowPdfCommand(url);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ReceiptView view : views) {
            view.showPdf(url);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openFile(Bundle payload) {
        // The command holds the same Bundle object, not a copy, so changes made to that Bundle
        // before a detached call is delivered are what the view sees.
        OpenFileCommand command = new OpenFileCommand(payload);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ReceiptView view : views) {
            view.openFile(payload);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showConfirmDialog() {
        // A recreated view does not get this command again; a dialog that must survive recreation
        // has to be kept by the view itself.
        ShowConfirmDialogCommand command = new ShowConfirmDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ReceiptView view : views) {
            view.showConfirmDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCopiedMessage() {
        ShowCopiedMessageCommand command = new ShowCopiedMessageCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ReceiptView view : views) {
            view.showCopiedMessage();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDocumentDialog() {
        ShowDocumentDialogCommand command = new ShowDocumentDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ReceiptView view : views) {
            view.showDocumentDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPaymentDialog() {
        ShowPaymentDialogCommand command = new ShowPaymentDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ReceiptView view : views) {
            view.showPaymentDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorMessage() {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ReceiptView view : views) {
            view.showErrorMessage();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void shareUrl(String url) {
        // Each call queues its own command while detached, so two shares requested before a view
        // attaches both run on attach, in call order.
        ShareUrlCommand command = new ShareUrlCommand(url);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ReceiptView view : views) {
            view.shareUrl(url);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The tag passed to super matches the method name; OneExecutionStateStrategy ignores tags when
     * queuing, so equal tags never replace one another in this class.
     */
    public class SetToolbarTitleCommand extends ViewCommand<ReceiptView> {
        public final int titleId;

        SetToolbarTitleCommand(int titleId) {
            super("setToolbarTitle", OneExecutionStateStrategy.class);
            this.titleId = titleId;
        }

        @Override
        public void apply(ReceiptView view) {
            // The queue calls apply when replaying to a newly attached view; it repeats the call
            // with the saved titleId.
            view.setToolbarTitle(titleId);
        }
    }

    public class SetupWebViewCommand extends ViewCommand<ReceiptView> {
        SetupWebViewCommand() {
            super("setupWebView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReceiptView view) {
            view.setupWebView();
        }
    }

    public class SetupListenersCommand extends ViewCommand<ReceiptView> {
        SetupListenersCommand() {
            super("setupListeners", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReceiptView view) {
            view.setupListeners();
        }
    }

    /**
     * Each instance holds one visibility value, so queued instances replay true and false in the
     * order they were sent.
     */
    public class SetBottomBarVisibleCommand extends ViewCommand<ReceiptView> {
        public final boolean visible;

        SetBottomBarVisibleCommand(boolean visible) {
            super("setBottomBarVisible", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ReceiptView view) {
            view.setBottomBarVisible(visible);
        }
    }

    public class SetSuccessVisibleCommand extends ViewCommand<ReceiptView> {
        public final boolean visible;

        SetSuccessVisibleCommand(boolean visible) {
            super("setSuccessVisible", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ReceiptView view) {
            view.setSuccessVisible(visible);
        }
    }

    public class LaunchDocumentPickerCommand extends ViewCommand<ReceiptView> {
        LaunchDocumentPickerCommand() {
            super("launchDocumentPicker", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReceiptView view) {
            view.launchDocumentPicker();
        }
    }

    public class RequestStoragePermissionCommand extends ViewCommand<ReceiptView> {
        RequestStoragePermissionCommand() {
            super("requestStoragePermission", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReceiptView view) {
            view.requestStoragePermission();
        }
    }

    public class ShowPdfCommand extends ViewCommand<ReceiptView> {
        public final String url;

        ShowPdfCommand(String url) {
            super("showPdf", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(ReceiptView view) {
            view.showPdf(url);
        }
    }

    /**
     * payload is the very Bundle the presenter passed in.
     */
    public class OpenFileCommand extends ViewCommand<ReceiptView> {
        public final Bundle payload;

        OpenFileCommand(Bundle payload) {
            super("openFile", OneExecutionStateStrategy.class);
            this.payload = payload;
        }

        @Override
        public void apply(ReceiptView view) {
            view.openFile(payload);
        }
    }

    public class ShowConfirmDialogCommand extends ViewCommand<ReceiptView> {
        ShowConfirmDialogCommand() {
            super("showConfirmDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReceiptView view) {
            view.showConfirmDialog();
        }
    }

    public class ShowCopiedMessageCommand extends ViewCommand<ReceiptView> {
        ShowCopiedMessageCommand() {
            super("showCopiedMessage", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReceiptView view) {
            view.showCopiedMessage();
        }
    }

    public class ShowDocumentDialogCommand extends ViewCommand<ReceiptView> {
        ShowDocumentDialogCommand() {
            super("showDocumentDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReceiptView view) {
            view.showDocumentDialog();
        }
    }

    public class ShowPaymentDialogCommand extends ViewCommand<ReceiptView> {
        ShowPaymentDialogCommand() {
            super("showPaymentDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReceiptView view) {
            view.showPaymentDialog();
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<ReceiptView> {
        ShowErrorMessageCommand() {
            super("showErrorMessage", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReceiptView view) {
            view.showErrorMessage();
        }
    }

    /**
     * url is captured at call time and replayed unchanged.
     */
    public class ShareUrlCommand extends ViewCommand<ReceiptView> {
        public final String url;

        ShareUrlCommand(String url) {
            super("shareUrl", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(ReceiptView view) {
            view.shareUrl(url);
        }
    }
}
