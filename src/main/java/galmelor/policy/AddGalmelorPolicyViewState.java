/*
 * Sits between a presenter and its attached AddGalmelorPolicyView instances. Each interface call
 * becomes a command that is queued through viewCommands, sent straight to every attached view, and
 * then kept or dropped according to its strategy. Commands using AddToEndSingleStrategy keep only
 * their latest instance and are replayed to any view that attaches later: series, series menu,
 * date picker, expiration date, loading, hide-loading, policy added and hide keyboard. Commands
 * using OneExecutionStateStrategy are removed once delivered, so they are not shown again after
 * recreation: the three field errors, the info dialog, the error dialog and close.
 */
package galmelor.policy;

import android.os.Bundle;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class AddGalmelorPolicyViewState extends MvpViewState<AddGalmelorPolicyView> implements AddGalmelorPolicyView {

    @Override
    public void setSeries(String series) {
        // Every method below follows the same three steps. The command is built before the view
        // check, so the queue receives it even when no view is attached.
        SetSeriesCommand setSeriesCommand = new SetSeriesCommand(series);
        // beforeApply lets the strategy update the queue. For AddToEndSingleStrategy, any earlier
        // SetSeriesCommand is removed and this one is appended. So after setSeries("A") and then
        // setSeries("B"), only "B" is left to replay.
        viewCommands.beforeApply(setSeriesCommand);

        // With no view attached the method stops here and afterApply is skipped, so the command
        // stays queued. Moxy applies it when a view attaches.
        if (hasNotView()) return;

        // views can hold more than one attached view. Each one gets the call directly rather than
        // through the command's apply.
        for (AddGalmelorPolicyView view : views) {
            view.setSeries(series);
        }

        // For AddToEndSingleStrategy, afterApply leaves the command in the queue, so a view that
        // attaches later, such as after recreation, receives setSeries again.
        viewCommands.afterApply(setSeriesCommand);
    }

    @Override
    public void showSeriesMenu() {
        // This command stays queued after delivery, so every view that attaches later is asked to
        // show the series menu again.
        ShowSeriesMenuCommand showSeriesMenuCommand = new ShowSeriesMenuCommand();
        viewCommands.beforeApply(showSeriesMenuCommand);

        if (hasNotView()) return;

        for (AddGalmelorPolicyView view : views) {
            view.showSeriesMenu();
        }

        viewCommands.afterApply(showSeriesMenuCommand);
    }

    @Override
    public void showSeriesError(String error) {
        // The message is held in the command, so a call made while no view is attached can still
        // be delivered later.
        ShowSeriesErrorCommand showSeriesErrorCommand = new ShowSeriesErrorCommand(error);
        viewCommands.beforeApply(showSeriesErrorCommand);

        if (hasNotView()) return;

        for (AddGalmelorPolicyView view : views) {
            view.showSeriesError(error);
        }

        // For OneExecutionStateStrategy, afterApply removes this exact command. The error
        // therefore reaches only the views attached now and is not replayed after recreation.
        viewCommands.afterApply(showSeriesErrorCommand);
    }

    @Override
    public void showNumberError(String error) {
        // Two number errors raised while no view is attached do not replace each other.
        // OneExecutionStateStrategy appends both, and the next view receives them in call order.
        ShowNumberErrorCommand showNumberErrorCommand = new ShowNumberErrorCommand(error);
        viewCommands.beforeApply(showNumberErrorCommand);

        if (hasNotView()) return;

        for (AddGalmelorPolicyView view : views) {
            view.showNumberError(error);
        }

        viewCommands.afterApply(showNumberErrorCommand);
    }

    @Override
    public void showExpirationDateError(String error) {
        ShowExpirationDateErrorCommand showExpirationDateErrorCommand = new ShowExpirationDateErrorCommand(error);
        viewCommands.beforeApply(showExpirationDateErrorCommand);

        if (hasNotView()) return;

        for (AddGalmelorPolicyView view : views) {
            view.showExpirationDateError(error);
        }

        viewCommands.afterApply(showExpirationDateErrorCommand);
    }

    @Override
    public void showDatePicker() {
        // Like the series menu, this stays queued, so each view that attaches later opens the date
        // picker again.
        ShowDatePickerCommand showDatePickerCommand = new ShowDatePickerCommand();
        viewCommands.beforeApply(showDatePickerCommand);

        if (hasNotView()) return;

        for (AddGalmelorPolicyView view : views) {
            view.showDatePicker();
        }

        viewCommands.afterApply(showDatePickerCommand);
    }

    @Override
    public void setExpirationDate(String date) {
        // Only the latest date survives in the queue. Calling this twice leaves a single
        // SetExpirationDateCommand holding the second date.
        SetExpirationDateCommand setExpirationDateCommand = new SetExpirationDateCommand(date);
        viewCommands.beforeApply(setExpirationDateCommand);

        if (hasNotView()) return;

        for (AddGalmelorPolicyView view : views) {
            view.setExpirationDate(date);
        }

        viewCommands.afterApply(setExpirationDateCommand);
    }

    @Override
    public void showGalmelorInfoDialog() {
        // One-shot, unlike the series menu and date picker, so the info dialog is not reopened by
        // replay.
        ShowGalmelorInfoDialogCommand showGalmelorInfoDialogCommand = new ShowGalmelorInfoDialogCommand();
        viewCommands.beforeApply(showGalmelorInfoDialogCommand);

        if (hasNotView()) return;

        for (AddGalmelorPolicyView view : views) {
            view.showGalmelorInfoDialog();
        }

        viewCommands.afterApply(showGalmelorInfoDialogCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (AddGalmelorPolicyView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        // showLoading and hideLoading are different command classes, so each keeps its own latest
        // entry and both can be queued at once. Replay follows the order of their last calls.
        // Example: show, hide, show leaves [hide, show], so a recreated view ends with loading
        // shown.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for (AddGalmelorPolicyView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void showErrorDialog(Bundle payload) {
        // The command keeps the same Bundle reference it was given; nothing here copies it.
        ShowErrorDialogCommand showErrorDialogCommand = new ShowErrorDialogCommand(payload);
        viewCommands.beforeApply(showErrorDialogCommand);

        if (hasNotView()) return;

        for (AddGalmelorPolicyView view : views) {
            view.showErrorDialog(payload);
        }

        viewCommands.afterApply(showErrorDialogCommand);
    }

    @Override
    public void onPolicyAdded() {
        // Queued with AddToEndSingleStrategy, so every view that attaches after this call receives
        // onPolicyAdded again.
        OnPolicyAddedCommand onPolicyAddedCommand = new OnPolicyAddedCommand();
        viewCommands.beforeApply(onPolicyAddedCommand);

        if (hasNotView()) return;

        for (AddGalmelorPolicyView view : views) {
            view.onPolicyAdded();
        }

        viewCommands.afterApply(onPolicyAddedCommand);
    }

    @Override
    public void hideKeyboard() {
        // Replayed to later views like the other AddToEndSingleStrategy commands.
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        if (hasNotView()) return;

        for (AddGalmelorPolicyView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    @Override
    public void close() {
        // One-shot, so a recreated view is not closed again by replay.
        CloseCommand closeCommand = new CloseCommand();
        viewCommands.beforeApply(closeCommand);

        if (hasNotView()) return;

        for (AddGalmelorPolicyView view : views) {
            view.close();
        }

        viewCommands.afterApply(closeCommand);
    }

    /**
     * These commands are inner classes, so each instance also refers to this view state. The
     * string passed to super is the command tag. AddToEndSingleStrategy matches earlier commands
     * by class, not by that tag.
     */
    public class SetSeriesCommand extends ViewCommand<AddGalmelorPolicyView> {
        /**
         * Public and final, so the queued value cannot be reassigned between queuing and replay.
         */
        public final String series;
        SetSeriesCommand(String series) {
            super("setSeries", AddToEndSingleStrategy.class);
            this.series = series;
        }

        /**
         * apply is used only when a queued command is delivered to a view. The interface methods
         * above call the views directly.
         */
        @Override
        public void apply(AddGalmelorPolicyView mvpView) {
            mvpView.setSeries(series);
        }
    }

    /**
     * It takes no arguments, so any two instances are interchangeable, and the queue holds at most
     * one after beforeApply.
     */
    public class ShowSeriesMenuCommand extends ViewCommand<AddGalmelorPolicyView> {
        ShowSeriesMenuCommand() {
            super("showSeriesMenu", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddGalmelorPolicyView mvpView) {
            mvpView.showSeriesMenu();
        }
    }

    /**
     * Each showSeriesError call creates its own command instance, which is what afterApply
     * removes.
     */
    public class ShowSeriesErrorCommand extends ViewCommand<AddGalmelorPolicyView> {
        public final String error;
        ShowSeriesErrorCommand(String error) {
            super("showSeriesError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(AddGalmelorPolicyView mvpView) {
            mvpView.showSeriesError(error);
        }
    }

    public class ShowNumberErrorCommand extends ViewCommand<AddGalmelorPolicyView> {
        public final String error;
        ShowNumberErrorCommand(String error) {
            super("showNumberError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(AddGalmelorPolicyView mvpView) {
            mvpView.showNumberError(error);
        }
    }

    public class ShowExpirationDateErrorCommand extends ViewCommand<AddGalmelorPolicyView> {
        public final String error;
        ShowExpirationDateErrorCommand(String error) {
            super("showExpirationDateError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(AddGalmelorPolicyView mvpView) {
            mvpView.showExpirationDateError(error);
        }
    }

    public class ShowDatePickerCommand extends ViewCommand<AddGalmelorPolicyView> {
        ShowDatePickerCommand() {
            super("showDatePicker", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddGalmelorPolicyView mvpView) {
            mvpView.showDatePicker();
        }
    }

    public class SetExpirationDateCommand extends ViewCommand<AddGalmelorPolicyView> {
        public final String date;
        SetExpirationDateCommand(String date) {
            super("setExpirationDate", AddToEndSingleStrategy.class);
            this.date = date;
        }

        @Override
        public void apply(AddGalmelorPolicyView mvpView) {
            mvpView.setExpirationDate(date);
        }
    }

    public class ShowGalmelorInfoDialogCommand extends ViewCommand<AddGalmelorPolicyView> {
        ShowGalmelorInfoDialogCommand() {
            super("showGalmelorInfoDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddGalmelorPolicyView mvpView) {
            mvpView.showGalmelorInfoDialog();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<AddGalmelorPolicyView> {
        ShowLoadingCommand() {
            super("showLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddGalmelorPolicyView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<AddGalmelorPolicyView> {
        HideLoadingCommand() {
            super("hideLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddGalmelorPolicyView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * The Bundle is held by reference until delivery.
     */
    public class ShowErrorDialogCommand extends ViewCommand<AddGalmelorPolicyView> {
        public final Bundle payload;
        ShowErrorDialogCommand(Bundle payload) {
            super("showErrorDialog", OneExecutionStateStrategy.class);
            this.payload = payload;
        }

        @Override
        public void apply(AddGalmelorPolicyView mvpView) {
            mvpView.showErrorDialog(payload);
        }
    }

    /**
     * Carries no data. Replay only repeats the onPolicyAdded signal.
     */
    public class OnPolicyAddedCommand extends ViewCommand<AddGalmelorPolicyView> {
        OnPolicyAddedCommand() {
            super("onPolicyAdded", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddGalmelorPolicyView mvpView) {
            mvpView.onPolicyAdded();
        }
    }

    public class HideKeyboardCommand extends ViewCommand<AddGalmelorPolicyView> {
        HideKeyboardCommand() {
            super("hideKeyboard", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddGalmelorPolicyView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    /**
     * The only argument-free command here with OneExecutionStateStrategy besides the info dialog.
     */
    public class CloseCommand extends ViewCommand<AddGalmelorPolicyView> {
        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddGalmelorPolicyView mvpView) {
            mvpView.close();
        }
    }

}
