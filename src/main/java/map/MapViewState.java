/*
 * Moxy view state for MapView. Each method wraps its arguments in a command and passes it to
 * viewCommands.beforeApply, which queues it by its strategy, then forwards the call to every
 * attached view. With no view attached, the method returns after queuing, and the command is
 * applied when a view attaches. initMap, setTitle, showMarker and moveCamera use
 * AddToEndSingleStrategy, so the queue keeps only the latest of each; onBackPressed uses
 * OneExecutionStateStrategy and leaves the queue once run.
 */
package map;

import com.google.android.gms.maps.model.LatLng;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class MapViewState extends MvpViewState<MapView> implements MapView {
    @Override
    public void initMap() {
        InitMapCommand command = new InitMapCommand();
        // Queuing happens before the view check, so a call made while no view is attached is still
        // delivered later from the queue.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        // A view state can hold several views at once; each one gets the same call.
        for (MapView view : views) {
            view.initMap();
        }

        // Lets the strategy drop the command once delivered; for the AddToEndSingle commands here
        // it stays, so a view that attaches again is set up once more.
        viewCommands.afterApply(command);
    }

    public class InitMapCommand extends ViewCommand<MapView> {
        InitMapCommand() {
            // The tag "initMap" is what AddToEndSingleStrategy matches: a new initMap replaces any
            // earlier queued one instead of adding a second.
            super("initMap", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MapView mvpView) {
            mvpView.initMap();
        }
    }

    @Override
    public void setTitle(String title) {
        SetTitleCommand command = new SetTitleCommand(title);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (MapView view : views) {
            view.setTitle(title);
        }

        viewCommands.afterApply(command);
    }

    public class SetTitleCommand extends ViewCommand<MapView> {
        /**
         * Kept on the command so a replay to a newly attached view shows the same title the live
         * call passed.
         */
        public final String title;

        SetTitleCommand(String title) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(MapView mvpView) {
            mvpView.setTitle(title);
        }
    }

    @Override
    public void showMarker(LatLng point) {
        ShowMarkerCommand command = new ShowMarkerCommand(point);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (MapView view : views) {
            view.showMarker(point);
        }

        viewCommands.afterApply(command);
    }

    public class ShowMarkerCommand extends ViewCommand<MapView> {
        public final LatLng point;

        ShowMarkerCommand(LatLng point) {
            // Only the latest marker survives in the queue: a second showMarker replaces the
            // first, so a re-attached view is given one point, not every point shown.
            super("showMarker", AddToEndSingleStrategy.class);
            this.point = point;
        }

        @Override
        public void apply(MapView mvpView) {
            mvpView.showMarker(point);
        }
    }

    @Override
    public void moveCamera(LatLng point, float zoom) {
        // Point and zoom travel in one command, so a replay restores both together and a later
        // moveCamera replaces the pair as a whole.
        MoveCameraCommand command = new MoveCameraCommand(point, zoom);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (MapView view : views) {
            view.moveCamera(point, zoom);
        }

        viewCommands.afterApply(command);
    }

    public class MoveCameraCommand extends ViewCommand<MapView> {
        public final LatLng point;
        public final float zoom;

        MoveCameraCommand(LatLng point, float zoom) {
            super("moveCamera", AddToEndSingleStrategy.class);
            this.point = point;
            this.zoom = zoom;
        }

        @Override
        public void apply(MapView mvpView) {
            mvpView.moveCamera(point, zoom);
        }
    }

    @Override
    public void onBackPressed() {
        OnBackPressedCommand command = new OnBackPressedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (MapView view : views) {
            view.onBackPressed();
        }

        viewCommands.afterApply(command);
    }

    public class OnBackPressedCommand extends ViewCommand<MapView> {
        OnBackPressedCommand() {
            // OneExecutionStateStrategy: the back press is delivered once and removed after
            // afterApply, so a view attached later does not go back again.
            super("onBackPressed", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MapView mvpView) {
            mvpView.onBackPressed();
        }
    }
}
