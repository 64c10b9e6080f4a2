/*
 * Forwards each BankCardView call to every attached view and records it as a Moxy command, so a
 * view that attaches later is brought up to date. Each method queues its command first and returns
 * early when no view is attached, which leaves the command waiting for replay. showCardNumber uses
 * AddToEndSingleStrategy, so only its latest command stays queued and is replayed on every
 * reattach. All other calls use OneExecutionStateStrategy: each runs once, either at once or on
 * the next attach, and then leaves the queue.
 */
package ui.bankcard;

import android.os.Bundle;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class BankCardViewState extends MvpViewState<BankCardView> implements BankCardView {
    @Override
    public void showMessage(int messageRes) {
        ShowMessageCommand command = new ShowMessageCommand(messageRes);
        // The command is queued before the view check so that a call made while no view is
        // attached is not lost.
        viewCommands.beforeApply(command);

        // With no attached view the command stays queued and runs on the next attach. Skipping
        // afterApply here keeps a one-shot command from being dropped before any view has seen it.
        if (hasNotView()) {
            return;
        }
        for (BankCardView view : views) {
            view.showMessage(messageRes);
        }

        // Under a one-shot strategy this removes the command that was just delivered, so a later
        // reattach does not run it a second time.
        viewCommands.afterApply(command);
    }

    @Override
    public void goBack() {
        GoBackCommand command = new GoBackCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (BankCardView view : views) {
            view.goBack();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCardNumber(String number, int iconRes) {
        // For example, showCardNumber("1234", a) and then showCardNumber("5678", b) while detached
        // leave only the second command, and every later attach replays it.
        ShowCardNumberCommand command = new ShowCardNumberCommand(number, iconRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (BankCardView view : views) {
            view.showCardNumber(number, iconRes);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openUrl(String url) {
        OpenUrlCommand command = new OpenUrlCommand(url);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (BankCardView view : views) {
            view.openUrl(url);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorDialog(Bundle payload) {
        ShowErrorDialogCommand command = new ShowErrorDialogCommand(payload);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (BankCardView view : views) {
            view.showErrorDialog(payload);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // Loading is its own one-shot command. If showLoading and then hideLoading are called
        // while detached, both are replayed in that order on the next attach.
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (BankCardView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (BankCardView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDeleteDialog() {
        ShowDeleteDialogCommand command = new ShowDeleteDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (BankCardView view : views) {
            view.showDeleteDialog();
        }

        viewCommands.afterApply(command);
    }

    public class ShowMessageCommand extends ViewCommand<BankCardView> {
        /**
         * The id is stored so that a queued command replays the same resource.
         */
        public final int messageRes;

        ShowMessageCommand(int messageRes) {
            // The first argument is the command's tag, here the method name.
            // OneExecutionStateStrategy ignores the tag and removes the command after it has been
            // applied.
            super("showMessage", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(BankCardView view) {
            view.showMessage(messageRes);
        }
    }

    public class GoBackCommand extends ViewCommand<BankCardView> {
        GoBackCommand() {
            super("goBack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BankCardView view) {
            view.goBack();
        }
    }

    public class ShowCardNumberCommand extends ViewCommand<BankCardView> {
        public final String number;
        public final int iconRes;

        ShowCardNumberCommand(String number, int iconRes) {
            // AddToEndSingleStrategy matches commands by class, so queuing a new
            // ShowCardNumberCommand drops any earlier one.
            super("showCardNumber", AddToEndSingleStrategy.class);
            this.number = number;
            this.iconRes = iconRes;
        }

        @Override
        public void apply(BankCardView view) {
            view.showCardNumber(number, iconRes);
        }
    }

    public class OpenUrlCommand extends ViewCommand<BankCardView> {
        public final String url;

        OpenUrlCommand(String url) {
            super("openUrl", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(BankCardView view) {
            view.openUrl(url);
        }
    }

    public class ShowErrorDialogCommand extends ViewCommand<BankCardView> {
        public final Bundle payload;

        ShowErrorDialogCommand(Bundle payload) {
            super("showErrorDialog", OneExecutionStateStrategy.class);
            // The same Bundle instance is stored and replayed, so any changes made to it after the
            // call also appear in a later replay.
            this.payload = payload;
        }

        @Override
        public void apply(BankCardView view) {
            view.showErrorDialog(payload);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<BankCardView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BankCardView view) {
            view.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<BankCardView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BankCardView view) {
            view.hideLoading();
        }
    }

    public class ShowDeleteDialogCommand extends ViewCommand<BankCardView> {
        ShowDeleteDialogCommand() {
            super("showDeleteDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BankCardView view) {
            view.showDeleteDialog();
        }
    }
}
