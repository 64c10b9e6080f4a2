/*
 * Moxy view state for the auto-payment registration screen: the presenter calls these methods,
 * each wraps its arguments in a command, lets the command's strategy update the queue, then
 * forwards the call to every attached view. Commands with AddToEndSingleStrategy stay queued as
 * the latest of their kind and replay when a view attaches again; OneExecutionStateStrategy
 * commands are dropped from the queue once applied, but still wait in it while no view is
 * attached.
 */
package autopaymentviewstate;

import android.os.Bundle;
import java.util.List;
import ru.syredex.android.autopayment.entity.AutoPayment;
import ru.syredex.android.profile.entities.Transport;
import ru.syredex.android.settings.autopayment.registration.SettingsAutoPaymentRegistrationView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class AutoPaymentRegistrationViewState extends MvpViewState<SettingsAutoPaymentRegistrationView> implements SettingsAutoPaymentRegistrationView {

    @Override
    public void showTransportSelected(String transport, AutoPayment.AmountOption option) {
        ShowTransportSelectedCommand showTransportSelectedCommand = new ShowTransportSelectedCommand(transport, option);
        // beforeApply must come first: it lets the strategy remove the previous
        // showTransportSelected command so only this selection is replayed.
        viewCommands.beforeApply(showTransportSelectedCommand);

        // With no view attached the method returns before afterApply, leaving the command queued
        // so it reaches the view on attach.
        if (hasNotView()) return;

        for (SettingsAutoPaymentRegistrationView view : views) {
            view.showTransportSelected(transport, option);
        }

        // For AddToEndSingle this leaves the command in the queue for later replays.
        viewCommands.afterApply(showTransportSelectedCommand);
    }

    @Override
    public void showTransports(List<Transport> list) {
        ShowTransportsCommand showTransportsCommand = new ShowTransportsCommand(list);
        // The transport list is one-shot: attached views get it now and it is then removed, so a
        // reattached view does not get it again unless the presenter calls this again.
        viewCommands.beforeApply(showTransportsCommand);

        if (hasNotView()) return;

        for (SettingsAutoPaymentRegistrationView view : views) {
            view.showTransports(list);
        }

        // afterApply removes the one-shot command from the queue.
        viewCommands.afterApply(showTransportsCommand);
    }

    @Override
    public void showAddTransport() {
        ShowAddTransportCommand showAddTransportCommand = new ShowAddTransportCommand();
        viewCommands.beforeApply(showAddTransportCommand);

        if (hasNotView()) return;

        for (SettingsAutoPaymentRegistrationView view : views) {
            view.showAddTransport();
        }

        viewCommands.afterApply(showAddTransportCommand);
    }

    @Override
    public void showRegistrationResult(boolean success, String url) {
        ShowRegistrationResultCommand showRegistrationResultCommand = new ShowRegistrationResultCommand(success, url);
        viewCommands.beforeApply(showRegistrationResultCommand);

        if (hasNotView()) return;

        for (SettingsAutoPaymentRegistrationView view : views) {
            view.showRegistrationResult(success, url);
        }

        viewCommands.afterApply(showRegistrationResultCommand);
    }

    @Override
    public void showError(Bundle payload) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(payload);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) return;

        for (SettingsAutoPaymentRegistrationView view : views) {
            view.showError(payload);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // hideLoading uses AddToEndSingle, so after the first call it stays queued and every
        // reattached view is told to hide loading.
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for (SettingsAutoPaymentRegistrationView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    public class ShowTransportSelectedCommand extends ViewCommand<SettingsAutoPaymentRegistrationView> {
        public final String transport;

        public final AutoPayment.AmountOption option;

        ShowTransportSelectedCommand(String transport, AutoPayment.AmountOption option) {
            // AddToEndSingleStrategy matches on this tag, not on the arguments: selecting
            // transport A and then B leaves only B's command in the queue.
            super("showTransportSelected", AddToEndSingleStrategy.class);
            this.transport = transport;
            this.option = option;
        }

        @Override
        public void apply(SettingsAutoPaymentRegistrationView mvpView) {
            mvpView.showTransportSelected(transport, option);
        }
    }

    public class ShowTransportsCommand extends ViewCommand<SettingsAutoPaymentRegistrationView> {
        public final List<Transport> list;

        ShowTransportsCommand(List<Transport> list) {
            super("showTransports", OneExecutionStateStrategy.class);
            this.list = list;
        }

        @Override
        public void apply(SettingsAutoPaymentRegistrationView mvpView) {
            mvpView.showTransports(list);
        }
    }

    public class ShowAddTransportCommand extends ViewCommand<SettingsAutoPaymentRegistrationView> {
        ShowAddTransportCommand() {
            super("showAddTransport", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsAutoPaymentRegistrationView mvpView) {
            mvpView.showAddTransport();
        }
    }

    public class ShowRegistrationResultCommand extends ViewCommand<SettingsAutoPaymentRegistrationView> {
        public final boolean success;

        public final String url;

        ShowRegistrationResultCommand(boolean success, String url) {
            // One-shot: a view attached after the result was shown does not see it again; if none
            // was attached, the next one sees it once.
            super("showRegistrationResult", OneExecutionStateStrategy.class);
            this.success = success;
            this.url = url;
        }

        @Override
        public void apply(SettingsAutoPaymentRegistrationView mvpView) {
            mvpView.showRegistrationResult(success, url);
        }
    }

    public class ShowErrorCommand extends ViewCommand<SettingsAutoPaymentRegistrationView> {
        public final Bundle payload;

        ShowErrorCommand(Bundle payload) {
            // Errors are one-shot like the registration result, so a view that reattaches after
            // the error was shown does not get it twice.
            super("showError", OneExecutionStateStrategy.class);
            this.payload = payload;
        }

        @Override
        public void apply(SettingsAutoPaymentRegistrationView mvpView) {
            mvpView.showError(payload);
        }
    }

    public class HideLoadingCommand extends ViewCommand<SettingsAutoPaymentRegistrationView> {
        HideLoadingCommand() {
            // This tag differs from showTransportSelected's, so hideLoading is replaced only by a
            // later hideLoading.
            super("hideLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SettingsAutoPaymentRegistrationView mvpView) {
            mvpView.hideLoading();
        }
    }
}
