/*
 * Records each AddOnlyStsView call as a Moxy command in viewCommands and forwards it to every
 * attached view; the queue is replayed to a view when it attaches. Each method creates its command
 * and calls beforeApply so the command's strategy updates the queue. It returns when no view is
 * attached; otherwise it calls every view and then afterApply. showTransport, showAddForm and both
 * loader calls use AddToEndSingleStrategy, keeping only the latest call of each for replay;
 * showMessage and closeScreen use OneExecutionStateStrategy and run once.
 */
package veltavel;

import android.os.Bundle;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class AddOnlyStsViewState extends MvpViewState<AddOnlyStsView> implements AddOnlyStsView {

    @Override
    public void showTransport(long id, long stsId) {
        ShowTransportCommand showTransportCommand = new ShowTransportCommand(id, stsId);
        // beforeApply drops any earlier ShowTransportCommand from the queue and appends this one,
        // so only the newest id pair is replayed to a view that attaches later.
        viewCommands.beforeApply(showTransportCommand);

        // No view: the command stays queued and afterApply is skipped, so the call reaches a view
        // only when one attaches.
        if (hasNotView()) return;

        for (AddOnlyStsView view : views) {
            view.showTransport(id, stsId);
        }

        viewCommands.afterApply(showTransportCommand);
    }

    @Override
    public void showAddForm(String grz, long id) {
        ShowAddFormCommand showAddFormCommand = new ShowAddFormCommand(grz, id);
        viewCommands.beforeApply(showAddFormCommand);

        if (hasNotView()) return;

        for (AddOnlyStsView view : views) {
            view.showAddForm(grz, id);
        }

        viewCommands.afterApply(showAddFormCommand);
    }

    @Override
    public void showMessage(Bundle payload) {
        // One-shot: queued in beforeApply and removed in afterApply once views have run it, so a
        // recreated view does not show the message again; the Bundle reference is held until then.
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(payload);
        viewCommands.beforeApply(showMessageCommand);

        if (hasNotView()) return;

        for (AddOnlyStsView view : views) {
            view.showMessage(payload);
        }

        viewCommands.afterApply(showMessageCommand);
    }

    @Override
    public void showLoader() {
        // showLoader and hideLoader are separate command classes, so both can sit in the queue,
        // and replay runs them in queue order. Example: showLoader then hideLoader gives [show,
        // hide], so a new view ends hidden; a further showLoader removes the old one and appends,
        // giving [hide, show], so that view ends shown.
        ShowLoaderCommand showLoaderCommand = new ShowLoaderCommand();
        viewCommands.beforeApply(showLoaderCommand);

        if (hasNotView()) return;

        for (AddOnlyStsView view : views) {
            view.showLoader();
        }

        viewCommands.afterApply(showLoaderCommand);
    }

    @Override
    public void hideLoader() {
        HideLoaderCommand hideLoaderCommand = new HideLoaderCommand();
        viewCommands.beforeApply(hideLoaderCommand);

        if (hasNotView()) return;

        for (AddOnlyStsView view : views) {
            view.hideLoader();
        }

        viewCommands.afterApply(hideLoaderCommand);
    }

    @Override
    public void closeScreen() {
        // Issued with no view attached, this closes the first view that attaches; after it has
        // run, it leaves the queue.
        CloseScreenCommand closeScreenCommand = new CloseScreenCommand();
        viewCommands.beforeApply(closeScreenCommand);

        if (hasNotView()) return;

        for (AddOnlyStsView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(closeScreenCommand);
    }

    /**
     * Keeps both ids in one command, so replay always passes the pair from the same call.
     */
    public class ShowTransportCommand extends ViewCommand<AddOnlyStsView> {
        public final long id;
        public final long stsId;
        ShowTransportCommand(long id, long stsId) {
            super("showTransport", AddToEndSingleStrategy.class);
            this.id = id;
            this.stsId = stsId;
        }

        @Override
        public void apply(AddOnlyStsView mvpView) {
            mvpView.showTransport(id, stsId);
        }
    }

    /**
     * Like ShowTransportCommand, only the newest grz and id pair survives in the queue and is
     * replayed on attach.
     */
    public class ShowAddFormCommand extends ViewCommand<AddOnlyStsView> {
        public final String grz;
        public final long id;
        ShowAddFormCommand(String grz, long id) {
            super("showAddForm", AddToEndSingleStrategy.class);
            this.grz = grz;
            this.id = id;
        }

        @Override
        public void apply(AddOnlyStsView mvpView) {
            mvpView.showAddForm(grz, id);
        }
    }

    public class ShowMessageCommand extends ViewCommand<AddOnlyStsView> {
        public final Bundle payload;
        ShowMessageCommand(Bundle payload) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.payload = payload;
        }

        @Override
        public void apply(AddOnlyStsView mvpView) {
            mvpView.showMessage(payload);
        }
    }

    public class ShowLoaderCommand extends ViewCommand<AddOnlyStsView> {
        ShowLoaderCommand() {
            super("showLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddOnlyStsView mvpView) {
            mvpView.showLoader();
        }
    }

    public class HideLoaderCommand extends ViewCommand<AddOnlyStsView> {
        HideLoaderCommand() {
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddOnlyStsView mvpView) {
            mvpView.hideLoader();
        }
    }

    public class CloseScreenCommand extends ViewCommand<AddOnlyStsView> {
        CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddOnlyStsView mvpView) {
            mvpView.closeScreen();
        }
    }

}
