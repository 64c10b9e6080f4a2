/*
 * Records each navigation call as a Moxy command before forwarding it to the attached views, so a
 * call made while no view is attached is kept and delivered later. Every method keeps one order:
 * build the command, pass it to viewCommands.beforeApply, return early if no view is attached,
 * call each view directly, then pass the command to afterApply. The strategy chosen in each
 * command's constructor decides how long the command stays queued: the toolbar title is kept for
 * views that attach later, while close and open requests are delivered once.
 */
package fines.details.info;

import androidx.fragment.app.Fragment;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class NavigationViewState
        extends MvpViewState<NavigationView>
        implements NavigationView {

    public class InitToolbarCommand extends ViewCommand<NavigationView> {
        public final int titleRes;

        InitToolbarCommand(int titleRes) {
            // AddToEndSingleStrategy keeps only the newest initToolbar command, so a view
            // recreated later gets the last title once rather than every earlier one.
            super("initToolbar", AddToEndSingleStrategy.class);
            this.titleRes = titleRes;
        }

        @Override
        public void apply(NavigationView view) {
            view.initToolbar(titleRes);
        }
    }

    @Override
    public void initToolbar(int titleRes) {
        InitToolbarCommand command = new InitToolbarCommand(titleRes);
        viewCommands.beforeApply(command);

        // The command is already queued by beforeApply, so returning here still lets a view that
        // attaches later receive it.
        if (hasNotView()) return;

        for (NavigationView view : views) {
            view.initToolbar(titleRes);
        }

        viewCommands.afterApply(command);
    }

    public class CloseScreenCommand extends ViewCommand<NavigationView> {

        CloseScreenCommand() {
            // OneExecutionStateStrategy drops the command after one delivery, so a recreated view
            // does not close a second time.
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NavigationView view) {
            view.closeScreen();
        }
    }

    @Override
    public void closeScreen() {
        CloseScreenCommand command = new CloseScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (NavigationView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    public class OpenScreenCommand extends ViewCommand<NavigationView> {

        public final Fragment fragment;

        OpenScreenCommand(Fragment fragment) {
            // Also delivered only once; the command holds the Fragment instance until then.
            super("openScreen", OneExecutionStateStrategy.class);
            this.fragment = fragment;
        }

        @Override
        public void apply(NavigationView view) {
            view.openScreen(fragment);
        }
    }

    @Override
    public void openScreen(Fragment screen) {
        OpenScreenCommand command = new OpenScreenCommand(screen);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (NavigationView view : views) {
            view.openScreen(screen);
        }

        viewCommands.afterApply(command);
    }
}
