/*
 * Moxy view state of GeoLocationPermissionView. Every command is one-shot: a call made while no
 * view is attached waits for the next view and then is dropped, so it is not replayed after
 * recreation.
 */
package gps.permission;

import androidx.activity.result.IntentSenderRequest;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class GeoLocationPermissionViewState extends MvpViewState<GeoLocationPermissionView>
        implements GeoLocationPermissionView {

    /**
     * Queues the command first, calls each attached view if there is one, then lets afterApply
     * remove it from the queue.
     */
    @Override
    public void showSettingsHint() {
        ShowSettingsHintCommand showSettingsHintCommand = new ShowSettingsHintCommand();
        viewCommands.beforeApply(showSettingsHintCommand);

        // Returning here skips afterApply, so the command stays queued for the next view.
        if (hasNotView()) return;

        for (GeoLocationPermissionView view : views) {
            view.showSettingsHint();
        }

        viewCommands.afterApply(showSettingsHintCommand);
    }

    @Override
    public void showRationale() {
        ShowRationaleCommand showRationaleCommand = new ShowRationaleCommand();
        viewCommands.beforeApply(showRationaleCommand);

        if (hasNotView()) return;

        for (GeoLocationPermissionView view : views) {
            view.showRationale();
        }

        viewCommands.afterApply(showRationaleCommand);
    }

    @Override
    public void launchSettings(IntentSenderRequest request) {
        // The request object is held by reference in the command until it is delivered.
        LaunchSettingsCommand launchSettingsCommand = new LaunchSettingsCommand(request);
        viewCommands.beforeApply(launchSettingsCommand);

        if (hasNotView()) return;

        for (GeoLocationPermissionView view : views) {
            view.launchSettings(request);
        }

        // afterApply removes this instance. Two launchSettings calls queued while detached are
        // both delivered, in call order.
        viewCommands.afterApply(launchSettingsCommand);
    }

    /**
     * Inner classes, so each command also refers to this view state. The string passed to super is
     * the command tag.
     */
    public class ShowSettingsHintCommand extends ViewCommand<GeoLocationPermissionView> {

        ShowSettingsHintCommand() {
            super("showSettingsHint", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GeoLocationPermissionView mvpView) {
            mvpView.showSettingsHint();
        }
    }

    public class ShowRationaleCommand extends ViewCommand<GeoLocationPermissionView> {

        ShowRationaleCommand() {
            super("showRationale", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GeoLocationPermissionView mvpView) {
            mvpView.showRationale();
        }
    }

    public class LaunchSettingsCommand extends ViewCommand<GeoLocationPermissionView> {

        /**
         * Public and final, so the reference cannot be reassigned, though the request object
         * itself stays the caller's.
         */
        public final IntentSenderRequest request;

        LaunchSettingsCommand(IntentSenderRequest request) {
            super("launchSettings", OneExecutionStateStrategy.class);
            this.request = request;
        }

        @Override
        public void apply(GeoLocationPermissionView mvpView) {
            mvpView.launchSettings(request);
        }
    }
}
