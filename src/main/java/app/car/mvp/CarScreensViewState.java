/*
 * Moxy view state for CarScreensView with two navigation commands that take no arguments. Each
 * method queues its command with beforeApply and calls the method on every attached view, then
 * calls afterApply. With no view it returns right after queuing, so the command waits for an
 * attach.
 */
package app.car.mvp;

import java.util.Iterator;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CarScreensViewState extends MvpViewState implements CarScreensView {

    public class OpenAddCarScreenCommand extends ViewCommand {

        OpenAddCarScreenCommand() {
            // Both commands use OneExecutionStateStrategy, and each call queues its own command:
            // calling openAddCarScreen twice while detached queues two commands, so the screen is
            // opened twice on attach.
            super("openAddCarScreen", OneExecutionStateStrategy.class);
        }

        public void execute(CarScreensView mvpView) {
            mvpView.openAddCarScreen();
        }

        @Override
        public void apply(MvpView view) {
            execute((CarScreensView) view);
        }
    }

    public class OpenChooseCarScreenCommand extends ViewCommand {

        OpenChooseCarScreenCommand() {
            super("openChooseCarScreen", OneExecutionStateStrategy.class);
        }

        public void execute(CarScreensView mvpView) {
            mvpView.openChooseCarScreen();
        }

        @Override
        public void apply(MvpView view) {
            execute((CarScreensView) view);
        }
    }

    @Override
    public void openAddCarScreen() {
        OpenAddCarScreenCommand command = new OpenAddCarScreenCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            CarScreensView v = (CarScreensView) iterator.next();
            v.openAddCarScreen();
        }

        // Removes the one-shot command now that each attached view has run it.
        viewCommands.afterApply(command);
    }

    @Override
    public void openChooseCarScreen() {
        OpenChooseCarScreenCommand command = new OpenChooseCarScreenCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            CarScreensView v = (CarScreensView) iterator.next();
            v.openChooseCarScreen();
        }

        viewCommands.afterApply(command);
    }
}
