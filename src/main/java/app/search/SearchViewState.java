/*
 * Records every SearchView call as a Moxy command so that a view attaching later, or again after
 * recreation, receives what it missed. Each method wraps its arguments in a command and lets the
 * strategy update the shared viewCommands queue in beforeApply. It then forwards the call to all
 * attached views and calls afterApply. With no view attached, a method stops after beforeApply,
 * keeping the command queued for replay through apply. setItems alone uses AddToEndStrategy and
 * stays queued; every other command is one-shot and is removed once it has run.
 */
package app.search;

import android.os.Bundle;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SearchViewState extends MvpViewState<SearchView> implements SearchView {
    /**
     * One-shot: text set while no view is attached reaches the next view once, and a later
     * recreation does not set the field again.
     */
    @Override
    public void setSearchText(String searchText) {
        app.search.SearchViewState.SetSearchTextCommand setSearchTextCommand = new app.search.SearchViewState.SetSearchTextCommand(searchText);
        viewCommands.beforeApply(setSearchTextCommand);
        // Returning here skips afterApply, which is what leaves a one-shot command queued until a
        // view is present.
        if(hasNotView()) return;
        for (final SearchView view : views) {
            view.setSearchText(searchText);
        }
        viewCommands.afterApply(setSearchTextCommand);
    }
    /**
     * Filling the address is one-shot and queued separately from setSearchText, so replay keeps
     * the two in the order they were called.
     */
    @Override
    public void fillAddress(String address) {
        app.search.SearchViewState.FillAddressCommand fillAddressCommand = new app.search.SearchViewState.FillAddressCommand(address);
        viewCommands.beforeApply(fillAddressCommand);
        if(hasNotView()) return;
        for (final SearchView view : views) {
            view.fillAddress(address);
        }
        viewCommands.afterApply(fillAddressCommand);
    }
    /**
     * AddToEndStrategy removes nothing in either hook: setItems(a), setItems(b), setItems(c) leave
     * three commands that replay as a, b, c on every attach, so the view applies c last, and each
     * call adds one more entry.
     */
    @Override
    public void setItems(List items) {
        app.search.SearchViewState.SetItemsCommand setItemsCommand = new app.search.SearchViewState.SetItemsCommand(items);
        viewCommands.beforeApply(setItemsCommand);
        if(hasNotView()) return;
        for (final SearchView view : views) {
            view.setItems(items);
        }
        viewCommands.afterApply(setItemsCommand);
    }
    /**
     * Completion is one-shot: its address is delivered once, to the views present or to the first
     * that attaches, and is never replayed after that.
     */
    @Override
    public void searchDone(String address) {
        app.search.SearchViewState.SearchDoneCommand searchDoneCommand = new app.search.SearchViewState.SearchDoneCommand(address);
        viewCommands.beforeApply(searchDoneCommand);
        if(hasNotView()) return;
        for (final SearchView view : views) {
            view.searchDone(address);
        }
        viewCommands.afterApply(searchDoneCommand);
    }
    /**
     * Loading and content toggles are one-shot, so only those issued while detached replay, in
     * call order.
     */
    @Override
    public void showLoading() {
        app.search.SearchViewState.ShowLoadingCommand showLoadingCommand = new app.search.SearchViewState.ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);
        if(hasNotView()) return;
        for (final SearchView view : views) {
            view.showLoading();
        }
        viewCommands.afterApply(showLoadingCommand);
    }
    @Override
    public void exit() {
        app.search.SearchViewState.ExitCommand exitCommand = new app.search.SearchViewState.ExitCommand();
        viewCommands.beforeApply(exitCommand);
        if(hasNotView()) return;
        for (final SearchView view : views) {
            view.exit();
        }
        viewCommands.afterApply(exitCommand);
    }
    @Override
    public void hideKeyboard() {
        app.search.SearchViewState.HideKeyboardCommand hideKeyboardCommand = new app.search.SearchViewState.HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);
        if(hasNotView()) return;
        for (final SearchView view : views) {
            view.hideKeyboard();
        }
        viewCommands.afterApply(hideKeyboardCommand);
    }
    /**
     * The error Bundle goes into a one-shot command, so a recreated view does not show an error
     * that was already displayed.
     */
    @Override
    public void showError(Bundle bundle) {
        app.search.SearchViewState.ShowErrorCommand showErrorCommand = new app.search.SearchViewState.ShowErrorCommand(bundle);
        viewCommands.beforeApply(showErrorCommand);
        if(hasNotView()) return;
        for (final SearchView view : views) {
            view.showError(bundle);
        }
        viewCommands.afterApply(showErrorCommand);
    }
    @Override
    public void showContent() {
        app.search.SearchViewState.ShowContentCommand showContentCommand = new app.search.SearchViewState.ShowContentCommand();
        viewCommands.beforeApply(showContentCommand);
        if(hasNotView()) return;
        for (final SearchView view : views) {
            view.showContent();
        }
        viewCommands.afterApply(showContentCommand);
    }
    /**
     * Holds the List reference passed in, not a copy, so changes made to that list after the call
     * are seen by every later replay.
     */
    public class SetItemsCommand extends ViewCommand<SearchView> {
        public final List items;
        SetItemsCommand(List items) {
            // AddToEndStrategy is why this command, unlike the others here, outlives its first run
            // and reaches each view that attaches.
            super("setItems", AddToEndStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.setItems(items);
        }
    }
    public class FillAddressCommand extends ViewCommand<SearchView> {
        public final String address;
        FillAddressCommand(String address) {
            super("fillAddress", OneExecutionStateStrategy.class);
            this.address = address;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.fillAddress(address);
        }
    }
    public class SetSearchTextCommand extends ViewCommand<SearchView> {
        public final String searchText;
        SetSearchTextCommand(String searchText) {
            super("setSearchText", OneExecutionStateStrategy.class);
            this.searchText = searchText;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.setSearchText(searchText);
        }
    }
    public class SearchDoneCommand extends ViewCommand<SearchView> {
        public final String address;
        SearchDoneCommand(String address) {
            super("searchDone", OneExecutionStateStrategy.class);
            this.address = address;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.searchDone(address);
        }
    }
    public class HideKeyboardCommand extends ViewCommand<SearchView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.hideKeyboard();
        }
    }
    public class ExitCommand extends ViewCommand<SearchView> {
        ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.exit();
        }
    }
    public class ShowLoadingCommand extends ViewCommand<SearchView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.showLoading();
        }
    }
    public class ShowErrorCommand extends ViewCommand<SearchView> {
        /**
         * Kept as the Bundle given, so apply hands the same object to showError.
         */
        public final Bundle errorBundle;
        ShowErrorCommand(Bundle error) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorBundle = error;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.showError(errorBundle);
        }
    }
    public class ShowContentCommand extends ViewCommand<SearchView> {
        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.showContent();
        }
    }
}
