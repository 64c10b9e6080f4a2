/*
 * Moxy view state for GalmelorInfoView. It turns each call into a command, delivers it to all
 * attached views, and keeps commands for views that attach later. beforeApply runs first, so a
 * command is stored even when no view is attached; in that case the method returns before
 * afterApply. showCarRemoved and showPolicyInvalidated use AddToEndSingleStrategy and are replayed
 * on every re-attach. showError uses OneExecutionStateStrategy and is dropped after it reaches a
 * view.
 */
package app.feed.osagoinfo;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class GalmelorInfoViewState extends MvpViewState<GalmelorInfoView> implements GalmelorInfoView {

    @Override
    public void showCarRemoved(String carNumber) {
        // Two showCarRemoved calls, for "A" and then "B", leave only the B command for replay.
        ShowCarRemovedCommand showCarRemovedCommand = new ShowCarRemovedCommand(carNumber);
        viewCommands.beforeApply(showCarRemovedCommand);

        if (hasNotView()) return;

        for (GalmelorInfoView view : views) {
            view.showCarRemoved(carNumber);
        }

        viewCommands.afterApply(showCarRemovedCommand);
    }

    @Override
    public void showPolicyInvalidated() {
        ShowPolicyInvalidatedCommand showPolicyInvalidatedCommand = new ShowPolicyInvalidatedCommand();
        viewCommands.beforeApply(showPolicyInvalidatedCommand);

        if (hasNotView()) return;

        for (GalmelorInfoView view : views) {
            view.showPolicyInvalidated();
        }

        viewCommands.afterApply(showPolicyInvalidatedCommand);
    }

    @Override
    public void showError() {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand();
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) return;

        for (GalmelorInfoView view : views) {
            view.showError();
        }

        viewCommands.afterApply(showErrorCommand);
    }

    public class ShowCarRemovedCommand extends ViewCommand<GalmelorInfoView> {
        public final String carNumber;
        ShowCarRemovedCommand(String carNumber) {
            super("showCarRemoved", AddToEndSingleStrategy.class);
            this.carNumber = carNumber;
        }

        @Override
        public void apply(GalmelorInfoView mvpView) {
            mvpView.showCarRemoved(carNumber);
        }
    }

    public class ShowPolicyInvalidatedCommand extends ViewCommand<GalmelorInfoView> {
        ShowPolicyInvalidatedCommand() {
            // The command takes no arguments, so repeated showPolicyInvalidated calls collapse to
            // one stored command: AddToEndSingleStrategy drops earlier commands of the same class.
            super("showPolicyInvalidated", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GalmelorInfoView mvpView) {
            mvpView.showPolicyInvalidated();
        }
    }

    public class ShowErrorCommand extends ViewCommand<GalmelorInfoView> {
        ShowErrorCommand() {
            super("showError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GalmelorInfoView mvpView) {
            mvpView.showError();
        }
    }

}
