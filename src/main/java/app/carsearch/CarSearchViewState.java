/*
 * Sits between a presenter and its CarSearchView screens so that calls made while no screen is
 * attached are not lost. Each method wraps its arguments in a command, queues it through
 * beforeApply, and applies it to every attached view. It then calls afterApply so the command's
 * strategy can keep or drop it. AddToEndStrategy commands pile up and are all replayed in order
 * when a view attaches, while OneExecutionStateStrategy commands are delivered once and then
 * removed.
 */
package app.carsearch;

import android.os.Bundle;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.profile.transport.sts.model.entities.CarBrand;
import ru.syredex.android.profile.transport.sts.model.entities.CarModel;

/**
 * Moxy view state for {@link CarSearchView}: records each call as a command and
 * forwards it to all attached views.
 */
public class CarSearchViewState extends MvpViewState<CarSearchView> implements CarSearchView {
    /**
     * beforeApply must run before the hasNotView check, so a result reported while detached is
     * still queued and reaches the view when it attaches; moving it below the check would lose the
     * call.
     */
    @Override
    public void searchDone(CarBrand brand, CarModel model) {
        CarSearchViewState.SearchDoneCommand command = new CarSearchViewState.SearchDoneCommand(brand, model);
        this.viewCommands.beforeApply(command);
        // With no view attached the method stops here and afterApply is skipped, so the command
        // stays in the queue for replay on attach.
        if (this.hasNotView()) {
            return;
        } else {
            final Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                CarSearchView view = (CarSearchView)iterator.next();
                view.searchDone(brand, model);
            }

            // afterApply runs only after every attached view got the call; under AddToEndStrategy
            // the command stays queued, so a view attached later also receives searchDone.
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Same flow as searchDone. Calls to setSearchText("a") then setSearchText("ab") both stay
     * queued, so a reattached view gets them in that order and ends on "ab".
     */
    @Override
    public void setSearchText(String searchText) {
        CarSearchViewState.SetSearchTextCommand command = new SetSearchTextCommand(searchText);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        } else {
            final Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                CarSearchView view = (CarSearchView)iterator.next();
                view.setSearchText(searchText);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * The List reference is stored in the command as passed, so replay hands the view the same
     * object, and any change made to that list after this call shows up on replay.
     */
    @Override
    public void setItems(List items) {
        SetItemsCommand command = new CarSearchViewState.SetItemsCommand(items);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                CarSearchView view = (CarSearchView)iterator.next();
                view.setItems(items);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Goes through the queue like the other calls, so an exit requested while no view is attached
     * is applied when one attaches.
     */
    @Override
    public void exit() {
        ExitCommand command = new CarSearchViewState.ExitCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                CarSearchView view = (CarSearchView)iterator.next();
                view.exit();
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand command = new CarSearchViewState.HideKeyboardCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                CarSearchView view = (CarSearchView)iterator.next();
                view.hideKeyboard();
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Comes from the BaseView contract; its command is one-time, so the error Bundle reaches the
     * views attached now, or the next attach, and is then removed by afterApply rather than shown
     * on every attach.
     */
    @Override
    public void showError(Bundle bundle) {
        CarSearchViewState.ShowErrorCommand command = new CarSearchViewState.ShowErrorCommand(bundle);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        } else {
            final Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                CarSearchView view = (CarSearchView)iterator.next();
                view.showError(bundle);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Like showLoading and showError, this is delivered once and not replayed to views that attach
     * afterwards.
     */
    @Override
    public void showContent() {
        CarSearchViewState.ShowContentCommand command = new CarSearchViewState.ShowContentCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                CarSearchView view = (CarSearchView)iterator.next();
                view.showContent();
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showLoading() {
        CarSearchViewState.ShowLoadingCommand command = new CarSearchViewState.ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                CarSearchView view = (CarSearchView)iterator.next();
                view.showLoading();
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * The first super argument is the command's tag. Under AddToEndStrategy tags do not merge
     * calls, so each setItems call stays a separate entry in the queue.
     */
    public class SetItemsCommand extends ViewCommand<CarSearchView> {
        public final List items;

        SetItemsCommand(List items) {
            super("setItems", AddToEndStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(CarSearchView view) {
            view.setItems(this.items);
        }
    }

    public class SetSearchTextCommand extends ViewCommand<CarSearchView> {
        public final String searchText;

        SetSearchTextCommand(String searchText) {
            super("setSearchText", AddToEndStrategy.class);
            this.searchText = searchText;
        }

        @Override
        public void apply(CarSearchView view) {
            view.setSearchText(this.searchText);
        }
    }

    /**
     * Keeps brand and model together so replay passes the same pair in one call; nothing here
     * checks either value, so they go to the view exactly as given.
     */
    public class SearchDoneCommand extends ViewCommand<CarSearchView> {
        public final CarBrand brand;
        public final CarModel model;

        SearchDoneCommand(CarBrand brand, CarModel model) {
            super("searchDone", AddToEndStrategy.class);
            this.brand = brand;
            this.model = model;
        }

        @Override
        public void apply(CarSearchView view) {
            view.searchDone(this.brand, this.model);
        }
    }

    /**
     * Carries no data; under AddToEndStrategy every hideKeyboard call adds another entry that is
     * applied again on each attach.
     */
    public class HideKeyboardCommand extends ViewCommand<CarSearchView> {
        HideKeyboardCommand() {
            super("hideKeyboard", AddToEndStrategy.class);
        }

        @Override
        public void apply(CarSearchView view) {
            view.hideKeyboard();
        }
    }

    /**
     * Like HideKeyboardCommand, each exit call adds its own entry that stays in the queue after it
     * has been applied.
     */
    public class ExitCommand extends ViewCommand<CarSearchView> {
        ExitCommand() {
            super("exit", AddToEndStrategy.class);
        }

        @Override
        public void apply(CarSearchView view) {
            view.exit();
        }
    }

    /**
     * showLoading, showContent and showError all use OneExecutionStateStrategy, so each queued
     * call is applied once, in call order, and then dropped.
     */
    public class ShowLoadingCommand extends ViewCommand<CarSearchView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CarSearchView view) {
            view.showLoading();
        }
    }

    public class ShowContentCommand extends ViewCommand<CarSearchView> {
        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CarSearchView view) {
            view.showContent();
        }
    }

    /**
     * Keeps the Bundle reference until the command runs, so a view attached after the error still
     * receives it once.
     */
    public class ShowErrorCommand extends ViewCommand<CarSearchView> {
        public final Bundle bundle;

        ShowErrorCommand(Bundle bundle) {
            super("showError", OneExecutionStateStrategy.class);
            this.bundle = bundle;
        }

        @Override
        public void apply(CarSearchView view) {
            view.showError(this.bundle);
        }
    }
}
