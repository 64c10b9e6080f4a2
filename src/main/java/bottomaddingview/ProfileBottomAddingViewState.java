/*
 * Keeps the bottom adding screen's commands in Moxy's queue so presenter calls reach the screen
 * across detaching. Each method queues a command, returns while no view is attached, and otherwise
 * forwards the call to every attached view and then tells the queue it ran. Closing is delivered
 * once, while the feature visibility is kept so the latest value is applied again whenever a view
 * attaches.
 */
package bottomaddingview;

import android.os.Bundle;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ProfileBottomAddingViewState extends MvpViewState<ProfileBottomAddingView> implements ProfileBottomAddingView {

    @Override
    public void closeWithResult(Bundle result) {
        CloseWithResultCommand closeWithResultCommand = new CloseWithResultCommand(result);
        // Queued before the attach check so a close requested with no view attached waits for one.
        viewCommands.beforeApply(closeWithResultCommand);

        if (hasNotView()) return;

        for (ProfileBottomAddingView view : views) {
            view.closeWithResult(result);
        }

        viewCommands.afterApply(closeWithResultCommand);
    }

    @Override
    public void setFeatureVisible(boolean isVisible) {
        SetFeatureVisibleCommand setFeatureVisibleCommand = new SetFeatureVisibleCommand(isVisible);
        viewCommands.beforeApply(setFeatureVisibleCommand);

        if (hasNotView()) return;

        for (ProfileBottomAddingView view : views) {
            view.setFeatureVisible(isVisible);
        }

        viewCommands.afterApply(setFeatureVisibleCommand);
    }

    public class CloseWithResultCommand extends ViewCommand<ProfileBottomAddingView> {
        /**
         * The bundle is held by reference until the command is applied.
         */
        public final Bundle result;
        CloseWithResultCommand(Bundle result) {
            // The one-execution strategy removes the command after it has run, so a reattached
            // view is not closed a second time.
            super("closeWithResult", OneExecutionStateStrategy.class);
            this.result = result;
        }

        @Override
        public void apply(ProfileBottomAddingView mvpView) {
            mvpView.closeWithResult(result);
        }
    }

    public class SetFeatureVisibleCommand extends ViewCommand<ProfileBottomAddingView> {
        public final boolean isVisible;
        SetFeatureVisibleCommand(boolean isVisible) {
            // The add-to-end-single strategy keeps only the newest visibility command, so a
            // reattached view gets just the latest value.
            super("setFeatureVisible", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(ProfileBottomAddingView mvpView) {
            mvpView.setFeatureVisible(isVisible);
        }
    }

}
