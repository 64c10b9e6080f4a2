/*
 * Moxy view state for AddCarPolicyView that records each call as a command and passes it on to
 * attached views. Each public method builds a command and queues it with beforeApply. If a view is
 * attached, the method calls the same method on every attached view, then calls afterApply so the
 * command's strategy can drop or keep it. With no view attached the method returns right after
 * queuing, and the queued command is replayed through apply once a view attaches.
 */
package app.car.mvp;

import java.util.Iterator;
import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class AddCarPolicyViewState extends MvpViewState implements AddCarPolicyView {

    public class OpenAddCarCommand extends ViewCommand {

        OpenAddCarCommand() {
            // OneExecutionStateStrategy keeps this command only until it has run once, so a screen
            // opened while detached opens on the next attach and not again on later reattaches.
            super("openAddCarScreen", OneExecutionStateStrategy.class);
        }

        public void execute(AddCarPolicyView mvpView) {
            mvpView.openAddCarScreen();
        }

        @Override
        public void apply(MvpView view) {
            execute((AddCarPolicyView) view);
        }
    }

    public class OpenAddPolicyDialogCommand extends ViewCommand {

        public final String policyName;

        OpenAddPolicyDialogCommand(String policyName) {
            super("openAddPolicyDialog", OneExecutionStateStrategy.class);
            this.policyName = policyName;
        }

        public void execute(AddCarPolicyView mvpView) {
            mvpView.openAddPolicyDialog(policyName);
        }

        @Override
        public void apply(MvpView view) {
            execute((AddCarPolicyView) view);
        }
    }

    public class ShowItemsCommand extends ViewCommand {

        /**
         * Holds the caller's list reference rather than a copy, so changes the caller makes to
         * that list before replay show up in the view.
         */
        public final List items;

        ShowItemsCommand(List items) {
            // AddToEndSingleStrategy keeps only the latest showItems: calling it with list A and
            // then list B while detached leaves only B to replay, and B is reapplied on each
            // reattach.
            super("showItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        public void execute(AddCarPolicyView mvpView) {
            mvpView.showItems(items);
        }

        @Override
        public void apply(MvpView view) {
            execute((AddCarPolicyView) view);
        }
    }

    @Override
    public void openAddCarScreen() {
        OpenAddCarCommand command = new OpenAddCarCommand();
        viewCommands.beforeApply(command);
        // Without a view, afterApply is skipped so the command stays queued for replay.
        if (hasNotView()) {
            return;
        }

        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            AddCarPolicyView v = (AddCarPolicyView) iterator.next();
            v.openAddCarScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openAddPolicyDialog(String policyName) {
        OpenAddPolicyDialogCommand command = new OpenAddPolicyDialogCommand(policyName);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            AddCarPolicyView v = (AddCarPolicyView) iterator.next();
            v.openAddPolicyDialog(policyName);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showItems(List items) {
        ShowItemsCommand command = new ShowItemsCommand(items);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            AddCarPolicyView v = (AddCarPolicyView) iterator.next();
            v.showItems(items);
        }

        viewCommands.afterApply(command);
    }
}
