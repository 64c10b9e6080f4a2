/*
 * Moxy view state for PaymentWebView. Each of the six methods wraps its arguments in a command and
 * queues it with beforeApply. If any view is attached, it calls the same method on each one and
 * finishes with afterApply. Commands queued while no view is attached are replayed through apply
 * when one attaches. Only setTitle uses AddToEndSingleStrategy, so the latest title survives
 * reattaches; every other command uses OneExecutionStateStrategy and runs once, in queue order.
 */
package app.payment.webview;

import java.util.Iterator;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.carbox.meldetro.payment.webview.PaymentResult;

public class PaymentWebViewState extends MvpViewState implements PaymentWebView {

    public class OpenUrlCommand extends ViewCommand {

        public final String url;

        OpenUrlCommand(String url) {
            // Runs once: a URL requested while detached loads on the next attach and is not
            // reloaded by later reattaches.
            super("openUrl", OneExecutionStateStrategy.class);
            this.url = url;
        }

        public void execute(PaymentWebView mvpView) {
            mvpView.openUrl(url);
        }

        @Override
        public void apply(MvpView view) {
            execute((PaymentWebView) view);
        }
    }

    public class ShowExitDialogCommand extends ViewCommand {

        public final DialogParams dialog;

        ShowExitDialogCommand(DialogParams dialog) {
            super("showExitDialog", OneExecutionStateStrategy.class);
            this.dialog = dialog;
        }

        public void execute(PaymentWebView mvpView) {
            mvpView.showExitDialog(dialog);
        }

        @Override
        public void apply(MvpView view) {
            execute((PaymentWebView) view);
        }
    }

    public class SetTitleCommand extends ViewCommand {

        public final String title;

        SetTitleCommand(String title) {
            // AddToEndSingleStrategy replaces any earlier setTitle in the queue: setTitle("A")
            // then setTitle("B") leaves only B, and B is reapplied on each reattach.
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        public void execute(PaymentWebView mvpView) {
            mvpView.setTitle(title);
        }

        @Override
        public void apply(MvpView view) {
            execute((PaymentWebView) view);
        }
    }

    public class ShowWebViewCommand extends ViewCommand {

        ShowWebViewCommand() {
            // One-shot, like every command here except setTitle.
            super("showWebView", OneExecutionStateStrategy.class);
        }

        public void execute(PaymentWebView mvpView) {
            mvpView.showWebView();
        }

        @Override
        public void apply(MvpView view) {
            execute((PaymentWebView) view);
        }
    }

    public class ShowProgressCommand extends ViewCommand {

        public final boolean visible;

        ShowProgressCommand(boolean visible) {
            // One-shot, so every toggle is queued separately: showProgress(true) then
            // showProgress(false) while detached replays both on attach, in that order, leaving
            // progress hidden.
            super("showProgress", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        public void execute(PaymentWebView mvpView) {
            mvpView.showProgress(visible);
        }

        @Override
        public void apply(MvpView view) {
            execute((PaymentWebView) view);
        }
    }

    public class GoBackWithResultCommand extends ViewCommand {

        public final PaymentResult result;

        GoBackWithResultCommand(PaymentResult result) {
            // Runs once, so a result delivered while detached is passed on at the next attach and
            // is not repeated.
            super("goBackWithResult", OneExecutionStateStrategy.class);
            this.result = result;
        }

        public void execute(PaymentWebView mvpView) {
            mvpView.goBackWithResult(result);
        }

        @Override
        public void apply(MvpView view) {
            execute((PaymentWebView) view);
        }
    }

    @Override
    public void showWebView() {
        ShowWebViewCommand command = new ShowWebViewCommand();
        // Queues the command before any view is called, so it is recorded even when none is
        // attached.
        viewCommands.beforeApply(command);
        // Without a view, stop here: running afterApply now would drop the one-shot command before
        // any view saw it.
        if (hasNotView()) {
            return;
        }

        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            PaymentWebView v = (PaymentWebView) iterator.next();
            v.showWebView();
        }

        // For a one-shot command this removes it from the queue, since every attached view has now
        // run it.
        viewCommands.afterApply(command);
    }

    @Override
    public void openUrl(String url) {
        OpenUrlCommand command = new OpenUrlCommand(url);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            PaymentWebView v = (PaymentWebView) iterator.next();
            v.openUrl(url);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void goBackWithResult(PaymentResult result) {
        GoBackWithResultCommand command = new GoBackWithResultCommand(result);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            PaymentWebView v = (PaymentWebView) iterator.next();
            v.goBackWithResult(result);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setTitle(String title) {
        SetTitleCommand command = new SetTitleCommand(title);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            PaymentWebView v = (PaymentWebView) iterator.next();
            v.setTitle(title);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(boolean visible) {
        ShowProgressCommand command = new ShowProgressCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            PaymentWebView v = (PaymentWebView) iterator.next();
            v.showProgress(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showExitDialog(DialogParams dialog) {
        ShowExitDialogCommand command = new ShowExitDialogCommand(dialog);
        // The DialogParams instance is stored as given, so a replayed dialog uses that same
        // object.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            PaymentWebView v = (PaymentWebView) iterator.next();
            v.showExitDialog(dialog);
        }

        viewCommands.afterApply(command);
    }
}
