/*
 * Queues each FilterGasStationScreenView call as a Moxy command and forwards it to every attached
 * view, so a view attaching later has the filter list, progress and reset state replayed. Each
 * method builds its command, passes it to beforeApply, returns early when no view is attached,
 * calls each view and then afterApply. Filters, progress and the reset flag keep their newest
 * call; errors and close run once.
 */
package telmetor;

import android.os.Bundle;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class FilterGasStationScreenViewState extends MvpViewState<FilterGasStationScreenView> implements FilterGasStationScreenView {

    @Override
    public void showFilters(List<Object> items) {
        ShowFiltersCommand showFiltersCommand = new ShowFiltersCommand(items);
        // Queued before the attach check, so the last filter list is replayed even if it arrived
        // while detached; the command keeps the list passed in, not a copy.
        viewCommands.beforeApply(showFiltersCommand);

        // Returning here also skips afterApply, so a one-shot command such as close stays queued
        // until a view attaches.
        if (hasNotView()) return;

        for (FilterGasStationScreenView view : views) {
            view.showFilters(items);
        }

        viewCommands.afterApply(showFiltersCommand);
    }

    @Override
    public void showProgress() {
        // ShowProgressCommand and HideProgressCommand are different classes, so neither replaces
        // the other: show, hide, show leaves hide then show queued, which replays as visible
        // progress.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) return;

        for (FilterGasStationScreenView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void hideProgress() {
        // After show then hide the queue holds show then hide, so a view attaching later ends with
        // progress hidden.
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) return;

        for (FilterGasStationScreenView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void showError(Bundle payloadBundle) {
        // An error is one-shot: delivered once, at once or on the next attach, then removed, so it
        // is not shown again when a view reattaches.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(payloadBundle);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) return;

        for (FilterGasStationScreenView view : views) {
            view.showError(payloadBundle);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void setResetEnabled(boolean active) {
        // Only the newest flag is kept: true then false replays as false.
        SetResetEnabledCommand setResetEnabledCommand = new SetResetEnabledCommand(active);
        viewCommands.beforeApply(setResetEnabledCommand);

        if (hasNotView()) return;

        for (FilterGasStationScreenView view : views) {
            view.setResetEnabled(active);
        }

        viewCommands.afterApply(setResetEnabledCommand);
    }

    @Override
    public void close() {
        // close runs once; if no view is attached it runs when one next attaches, and is then
        // dropped.
        CloseCommand closeCommand = new CloseCommand();
        viewCommands.beforeApply(closeCommand);

        if (hasNotView()) return;

        for (FilterGasStationScreenView view : views) {
            view.close();
        }

        viewCommands.afterApply(closeCommand);
    }

    public class ShowFiltersCommand extends ViewCommand<FilterGasStationScreenView> {
        public final List<Object> items;

        ShowFiltersCommand(List<Object> items) {
            super("showFilters", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(FilterGasStationScreenView mvpView) {
            mvpView.showFilters(items);
        }
    }

    public class ShowProgressCommand extends ViewCommand<FilterGasStationScreenView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FilterGasStationScreenView mvpView) {
            mvpView.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<FilterGasStationScreenView> {
        HideProgressCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FilterGasStationScreenView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class ShowErrorCommand extends ViewCommand<FilterGasStationScreenView> {
        public final Bundle payloadBundle;

        ShowErrorCommand(Bundle payloadBundle) {
            // OneExecutionStateStrategy queues each call separately, so two errors raised while
            // detached both reach the next view.
            super("showError", OneExecutionStateStrategy.class);
            this.payloadBundle = payloadBundle;
        }

        @Override
        public void apply(FilterGasStationScreenView mvpView) {
            mvpView.showError(payloadBundle);
        }
    }

    public class SetResetEnabledCommand extends ViewCommand<FilterGasStationScreenView> {
        public final boolean active;

        SetResetEnabledCommand(boolean active) {
            super("setResetEnabled", AddToEndSingleStrategy.class);
            this.active = active;
        }

        @Override
        public void apply(FilterGasStationScreenView mvpView) {
            mvpView.setResetEnabled(active);
        }
    }

    public class CloseCommand extends ViewCommand<FilterGasStationScreenView> {
        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FilterGasStationScreenView mvpView) {
            mvpView.close();
        }
    }
}
