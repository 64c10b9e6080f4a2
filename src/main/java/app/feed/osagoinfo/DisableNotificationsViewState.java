/*
 * Moxy view state for DisableNotificationsView. Every call becomes a command that viewCommands
 * stores according to its strategy, that is delivered to all attached views, and that is replayed
 * to views attaching later. Each method creates the command, runs beforeApply, stops if no view is
 * attached, calls each view, and then runs afterApply. The three data commands use
 * AddToEndSingleStrategy, so only the newest command of each class is replayed. showError uses
 * OneExecutionStateStrategy and is not replayed once it has been applied.
 */
package app.feed.osagoinfo;

import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class DisableNotificationsViewState extends MvpViewState<DisableNotificationsView> implements DisableNotificationsView {

    @Override
    public void showSelectedCar(String selectedCar) {
        ShowSelectedCarCommand showSelectedCarCommand = new ShowSelectedCarCommand(selectedCar);
        viewCommands.beforeApply(showSelectedCarCommand);

        // Returning here skips afterApply, so the stored command waits for the next view to
        // attach.
        if (hasNotView()) return;

        for (DisableNotificationsView view : views) {
            view.showSelectedCar(selectedCar);
        }

        viewCommands.afterApply(showSelectedCarCommand);
    }

    @Override
    public void showCarNumbers(List<String> carNumbers) {
        // The command keeps the caller's List reference rather than a copy, so if that list
        // changes after this call, a view attaching later receives the changed contents on replay.
        ShowCarNumbersCommand showCarNumbersCommand = new ShowCarNumbersCommand(carNumbers);
        viewCommands.beforeApply(showCarNumbersCommand);

        if (hasNotView()) return;

        for (DisableNotificationsView view : views) {
            view.showCarNumbers(carNumbers);
        }

        viewCommands.afterApply(showCarNumbersCommand);
    }

    @Override
    public void showDisabledForCar(String selectedCar) {
        // showSelectedCar and showDisabledForCar are separate command classes, so replay restores
        // the latest of each in the order they were last issued. For example,
        // showSelectedCar("X"), then showDisabledForCar("X"), then showSelectedCar("Y") replays
        // disabled-X first and then selected-Y.
        ShowDisabledForCarCommand showDisabledForCarCommand = new ShowDisabledForCarCommand(selectedCar);
        viewCommands.beforeApply(showDisabledForCarCommand);

        if (hasNotView()) return;

        for (DisableNotificationsView view : views) {
            view.showDisabledForCar(selectedCar);
        }

        viewCommands.afterApply(showDisabledForCarCommand);
    }

    @Override
    public void showError() {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand();
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) return;

        for (DisableNotificationsView view : views) {
            view.showError();
        }

        viewCommands.afterApply(showErrorCommand);
    }

    public class ShowSelectedCarCommand extends ViewCommand<DisableNotificationsView> {
        public final String selectedCar;
        ShowSelectedCarCommand(String selectedCar) {
            super("showSelectedCar", AddToEndSingleStrategy.class);
            this.selectedCar = selectedCar;
        }

        @Override
        public void apply(DisableNotificationsView mvpView) {
            mvpView.showSelectedCar(selectedCar);
        }
    }

    public class ShowCarNumbersCommand extends ViewCommand<DisableNotificationsView> {
        public final List<String> carNumbers;
        ShowCarNumbersCommand(List<String> carNumbers) {
            super("showCarNumbers", AddToEndSingleStrategy.class);
            this.carNumbers = carNumbers;
        }

        @Override
        public void apply(DisableNotificationsView mvpView) {
            mvpView.showCarNumbers(carNumbers);
        }
    }

    public class ShowDisabledForCarCommand extends ViewCommand<DisableNotificationsView> {
        public final String selectedCar;
        ShowDisabledForCarCommand(String selectedCar) {
            super("showDisabledForCar", AddToEndSingleStrategy.class);
            this.selectedCar = selectedCar;
        }

        @Override
        public void apply(DisableNotificationsView mvpView) {
            mvpView.showDisabledForCar(selectedCar);
        }
    }

    public class ShowErrorCommand extends ViewCommand<DisableNotificationsView> {
        ShowErrorCommand() {
            super("showError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DisableNotificationsView mvpView) {
            mvpView.showError();
        }
    }

}
