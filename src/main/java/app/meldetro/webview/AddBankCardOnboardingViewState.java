/*
 * Routes the presenter's calls for the bank-card onboarding screen to every attached view through
 * Moxy's command queue, so a view that attaches later still receives them. Each public method
 * wraps its arguments in a command, hands it to viewCommands.beforeApply, calls the attached views
 * directly and then calls afterApply. When no view is attached it returns after beforeApply, and
 * the queued command is replayed when a view attaches. The URL, web-view and progress commands use
 * AddToEndSingleStrategy, so only the latest of each kind stays queued. The message,
 * payment-screen and close commands use OneExecutionStateStrategy and are dropped once a view has
 * run them.
 */
package app.meldetro.webview;

import ru.syredex.android.carbox.meldetro.payment.webview.MeldetroPaymentCardArgs;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class AddBankCardOnboardingViewState extends MvpViewState<AddBankCardOnboardingView> implements AddBankCardOnboardingView {

    @Override
    public void loadUrl(String url) {
        LoadUrlCommand loadUrlCommand = new LoadUrlCommand(url);
        // beforeApply runs first so the command is queued whether or not a view is attached; under
        // AddToEndSingleStrategy it also removes an earlier LoadUrlCommand, so after loadUrl("a")
        // and loadUrl("b") only "b" is replayed.
        viewCommands.beforeApply(loadUrlCommand);

        // Returning here skips afterApply, so the command stays queued until a view attaches and
        // the state replays it.
        if (hasNotView()) return;

        for (AddBankCardOnboardingView view : views) {
            view.loadUrl(url);
        }

        // AddToEndSingleStrategy leaves the command queued after it runs, so a recreated view
        // loads the same URL again.
        viewCommands.afterApply(loadUrlCommand);
    }

    @Override
    public void showWebView() {
        ShowWebViewCommand showWebViewCommand = new ShowWebViewCommand();
        viewCommands.beforeApply(showWebViewCommand);

        if (hasNotView()) return;

        for (AddBankCardOnboardingView view : views) {
            view.showWebView();
        }

        viewCommands.afterApply(showWebViewCommand);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        SetProgressVisibleCommand setProgressVisibleCommand = new SetProgressVisibleCommand(visible);
        // Only the latest visibility is kept: setProgressVisible(true) then
        // setProgressVisible(false) leaves a single command holding false.
        viewCommands.beforeApply(setProgressVisibleCommand);

        if (hasNotView()) return;

        for (AddBankCardOnboardingView view : views) {
            view.setProgressVisible(visible);
        }

        viewCommands.afterApply(setProgressVisibleCommand);
    }

    @Override
    public void showMessage(String message) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(message);
        viewCommands.beforeApply(showMessageCommand);

        if (hasNotView()) return;

        for (AddBankCardOnboardingView view : views) {
            view.showMessage(message);
        }

        // afterApply removes this OneExecutionStateStrategy command, so the message is shown once
        // and not again when the view is recreated.
        viewCommands.afterApply(showMessageCommand);
    }

    @Override
    public void openPaymentWebView(MeldetroPaymentCardArgs args) {
        OpenPaymentWebViewCommand openPaymentWebViewCommand = new OpenPaymentWebViewCommand(args);
        viewCommands.beforeApply(openPaymentWebViewCommand);

        // If no view is attached, the payment screen opens on the first view to attach, and only
        // on that one.
        if (hasNotView()) return;

        for (AddBankCardOnboardingView view : views) {
            view.openPaymentWebView(args);
        }

        viewCommands.afterApply(openPaymentWebViewCommand);
    }

    @Override
    public void close() {
        CloseCommand closeCommand = new CloseCommand();
        viewCommands.beforeApply(closeCommand);

        if (hasNotView()) return;

        for (AddBankCardOnboardingView view : views) {
            view.close();
        }

        viewCommands.afterApply(closeCommand);
    }

    /**
     * Carries the URL so the queue can call loadUrl again on a view that attaches later; the tag
     * and strategy given to super decide how it is queued.
     */
    public class LoadUrlCommand extends ViewCommand<AddBankCardOnboardingView> {
        public final String url;

        LoadUrlCommand(String url) {
            super("loadUrl", AddToEndSingleStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(AddBankCardOnboardingView mvpView) {
            mvpView.loadUrl(url);
        }
    }

    public class ShowWebViewCommand extends ViewCommand<AddBankCardOnboardingView> {
        ShowWebViewCommand() {
            super("showWebView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddBankCardOnboardingView mvpView) {
            mvpView.showWebView();
        }
    }

    public class SetProgressVisibleCommand extends ViewCommand<AddBankCardOnboardingView> {
        public final boolean visible;

        SetProgressVisibleCommand(boolean visible) {
            super("setProgressVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(AddBankCardOnboardingView mvpView) {
            mvpView.setProgressVisible(visible);
        }
    }

    public class ShowMessageCommand extends ViewCommand<AddBankCardOnboardingView> {
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AddBankCardOnboardingView mvpView) {
            mvpView.showMessage(message);
        }
    }

    public class OpenPaymentWebViewCommand extends ViewCommand<AddBankCardOnboardingView> {
        public final MeldetroPaymentCardArgs args;

        OpenPaymentWebViewCommand(MeldetroPaymentCardArgs args) {
            super("openPaymentWebView", OneExecutionStateStrategy.class);
            this.args = args;
        }

        @Override
        public void apply(AddBankCardOnboardingView mvpView) {
            mvpView.openPaymentWebView(args);
        }
    }

    public class CloseCommand extends ViewCommand<AddBankCardOnboardingView> {
        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddBankCardOnboardingView mvpView) {
            mvpView.close();
        }
    }
}
