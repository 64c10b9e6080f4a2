/*
 * Records every call a presenter makes on the list screen as a Moxy command and forwards it to
 * each attached ListView. A view that attaches later, or is recreated, is brought to the same
 * state by replaying the stored commands. Each interface method builds its command and hands it to
 * viewCommands.beforeApply so the command's strategy can edit the queue. It then returns early
 * when no view is attached, otherwise calls every view directly and finally calls afterApply. The
 * updateList, close and enableAcceptButton commands stay queued until a later call with the same
 * tag replaces them, while showLoading, showContent and showError are dropped once a view has
 * received them.
 */
package app.list;

import android.os.Bundle;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The attached views and the viewCommands queue both live in the MvpViewState base; the queue
 * outlives any single view, which is what makes replay possible.
 */
public class ListViewState extends MvpViewState<ListView> implements ListView {

    @Override
    public void close() {
        CloseCommand closeCommand = new CloseCommand();
        // beforeApply runs before the view check so the command is recorded even when nothing is
        // attached, and is replayed when a view attaches.
        viewCommands.beforeApply(closeCommand);

        // With no view attached, afterApply is skipped, which leaves one-execution commands in the
        // queue so they reach the next view to attach.
        if (hasNotView()) return;

        for (ListView view : views) {
            view.close();
        }

        // afterApply lets the strategy drop a command once delivered; for AddToEndSingleStrategy
        // the command stays as the current state.
        viewCommands.afterApply(closeCommand);
    }

    @Override
    public void showError(Bundle args) {
        // The command holds this Bundle by reference, so a replay passes the same object.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(args);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) return;

        for (ListView view : views) {
            view.showError(args);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showContent() {
        ShowContentCommand showContentCommand = new ShowContentCommand();
        viewCommands.beforeApply(showContentCommand);

        if (hasNotView()) return;

        for (ListView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(showContentCommand);
    }

    @Override
    public void enableAcceptButton() {
        EnableAcceptButtonCommand enableAcceptButtonCommand = new EnableAcceptButtonCommand();
        viewCommands.beforeApply(enableAcceptButtonCommand);

        if (hasNotView()) return;

        for (ListView view : views) {
            view.enableAcceptButton();
        }

        viewCommands.afterApply(enableAcceptButtonCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (ListView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void updateList(List data) {
        UpdateListCommand updateListCommand = new UpdateListCommand(data);
        viewCommands.beforeApply(updateListCommand);

        if (hasNotView()) return;

        for (ListView view : views) {
            view.updateList(data);
        }

        viewCommands.afterApply(updateListCommand);
    }

    /**
     * AddToEndSingleStrategy removes any earlier command tagged updateList before appending this
     * one, so a reattached view gets a single updateList carrying the latest list.
     */
    public class UpdateListCommand extends ViewCommand<ListView> {

        public final List list;

        UpdateListCommand(List list) {
            super("updateList", AddToEndSingleStrategy.class);
            this.list = list;
        }

        @Override
        public void apply(ListView mvpView) {
            mvpView.updateList(list);
        }
    }

    public class CloseCommand extends ViewCommand<ListView> {

        CloseCommand() {
            super("close", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ListView mvpView) {
            mvpView.close();
        }
    }

    public class EnableAcceptButtonCommand extends ViewCommand<ListView> {

        EnableAcceptButtonCommand() {
            super("enableAcceptButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ListView mvpView) {
            mvpView.enableAcceptButton();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ListView> {

        ShowLoadingCommand() {
            // OneExecutionStateStrategy delivers this once: if no view is attached it waits in the
            // queue, and it is removed after the first view receives it.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ListView mvpView) {
            mvpView.showLoading();
        }
    }

    public class ShowContentCommand extends ViewCommand<ListView> {

        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ListView mvpView) {
            mvpView.showContent();
        }
    }

    /**
     * Errors are one-shot like loading and content, so a view recreated after delivery does not
     * receive the same error again.
     */
    public class ShowErrorCommand extends ViewCommand<ListView> {

        public final Bundle bundle;

        ShowErrorCommand(Bundle args) {
            super("showError", OneExecutionStateStrategy.class);
            bundle = args;
        }

        @Override
        public void apply(ListView mvpView) {
            mvpView.showError(bundle);
        }
    }
}
