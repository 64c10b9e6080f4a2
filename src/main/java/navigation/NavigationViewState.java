/*
 * Queues the two navigation requests and forwards them to attached NavigationView instances using
 * the beforeApply/afterApply pattern. A navigation requested while no view is attached is kept and
 * run when a view attaches.
 */
package navigation;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class NavigationViewState extends MvpViewState<NavigationView> implements NavigationView {

    @Override
    public void openPagerScreen() {
        OpenPagerScreenCommand command = new OpenPagerScreenCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (NavigationView view : views) {
            view.openPagerScreen();
        }
        // Skipped when no view is attached, which leaves the queued command pending until it is
        // delivered.
        viewCommands.afterApply(command);
    }

    @Override
    public void openDefaultScreen() {
        OpenDefaultScreenCommand command = new OpenDefaultScreenCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (NavigationView view : views) {
            view.openDefaultScreen();
        }
        viewCommands.afterApply(command);
    }

    public class OpenDefaultScreenCommand extends ViewCommand {

        OpenDefaultScreenCommand() {
            // Both commands are one-execution, so a navigation is performed once and is not
            // repeated when a view is recreated and reattached.
            super("openDefaultScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((NavigationView) mvpView).openDefaultScreen();
        }
    }

    public class OpenPagerScreenCommand extends ViewCommand {

        OpenPagerScreenCommand() {
            super("openPagerScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((NavigationView) mvpView).openPagerScreen();
        }
    }
}
