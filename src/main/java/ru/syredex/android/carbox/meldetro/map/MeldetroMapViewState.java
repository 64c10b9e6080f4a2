/*
 * Lets the map presenter issue view calls whether or not a screen is attached, by recording each
 * call as a command. Every method builds its command and hands it to the queue's beforeApply. It
 * returns early when no view is attached; otherwise it calls the same method on each attached view
 * and then afterApply. Commands on OneExecutionStateStrategy stay queued only until they have run
 * once. Those on AddToEndSingleStrategy replace the queued command of the same class and remain
 * for replay whenever a view attaches.
 */
package ru.syredex.android.carbox.meldetro.map;

import android.os.Bundle;
import java.util.List;
import ru.syredex.android.carbox.meldetro.before_payment.fuel_type.FuelTypesScreenArgs;
import ru.syredex.android.common.entities.location.CarBoxCameraPosition;
import ru.syredex.android.common.entities.location.LocationData;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class MeldetroMapViewState extends MvpViewState<MeldetroMapView> implements MeldetroMapView {

    /**
     * One-shot, so a reattached screen is not asked again; a request made while detached runs once
     * on attach.
     */
    @Override
    public void requestLocationPermission() {
        RequestLocationPermissionCommand requestLocationPermissionCommand = new RequestLocationPermissionCommand();
        // beforeApply runs before the view check, so the command is queued even when no view is
        // attached.
        viewCommands.beforeApply(requestLocationPermissionCommand);

        // With no view the command stays queued, and Moxy applies it when a view attaches.
        if (hasNotView()) return;

        for (MeldetroMapView view : views) {
            view.requestLocationPermission();
        }

        // Lets the strategy drop a one-shot command now that it has run.
        viewCommands.afterApply(requestLocationPermissionCommand);
    }

    /**
     * One-shot; a reattached view gets its markers from the replayed latest showStations instead.
     */
    @Override
    public void clearMarkers() {
        ClearMarkersCommand clearMarkersCommand = new ClearMarkersCommand();
        viewCommands.beforeApply(clearMarkersCommand);

        if (hasNotView()) return;

        for (MeldetroMapView view : views) {
            view.clearMarkers();
        }

        viewCommands.afterApply(clearMarkersCommand);
    }

    /**
     * Only the latest of its class is kept, separately from SetLoadingVisibleCommand, so replay
     * runs the two in the order each was last issued.
     */
    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) return;

        for (MeldetroMapView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    /**
     * One-shot, so reattaching does not move the camera back to an old target.
     */
    @Override
    public void moveCamera(CarBoxCameraPosition position, boolean animate) {
        MoveCameraCommand moveCameraCommand = new MoveCameraCommand(position, animate);
        viewCommands.beforeApply(moveCameraCommand);

        if (hasNotView()) return;

        for (MeldetroMapView view : views) {
            view.moveCamera(position, animate);
        }

        viewCommands.afterApply(moveCameraCommand);
    }

    /**
     * One-shot, so the fuelling flow opens once rather than on every reattach.
     */
    @Override
    public void openFuelTypes(FuelTypesScreenArgs args) {
        OpenFuelTypesCommand openFuelTypesCommand = new OpenFuelTypesCommand(args);
        viewCommands.beforeApply(openFuelTypesCommand);

        if (hasNotView()) return;

        for (MeldetroMapView view : views) {
            view.openFuelTypes(args);
        }

        viewCommands.afterApply(openFuelTypesCommand);
    }

    /**
     * One-shot; the view's refresh calls back into the presenter's onRefresh.
     */
    @Override
    public void refresh() {
        RefreshCommand refreshCommand = new RefreshCommand();
        viewCommands.beforeApply(refreshCommand);

        if (hasNotView()) return;

        for (MeldetroMapView view : views) {
            view.refresh();
        }

        viewCommands.afterApply(refreshCommand);
    }

    /**
     * One-shot; the Bundle is held in the command until a view applies it.
     */
    @Override
    public void restoreState(Bundle state) {
        RestoreStateCommand restoreStateCommand = new RestoreStateCommand(state);
        viewCommands.beforeApply(restoreStateCommand);

        if (hasNotView()) return;

        for (MeldetroMapView view : views) {
            view.restoreState(state);
        }

        viewCommands.afterApply(restoreStateCommand);
    }

    /**
     * Only the last value survives: true then false replays just false.
     */
    @Override
    public void setLoadingVisible(boolean visible) {
        SetLoadingVisibleCommand setLoadingVisibleCommand = new SetLoadingVisibleCommand(visible);
        viewCommands.beforeApply(setLoadingVisibleCommand);

        if (hasNotView()) return;

        for (MeldetroMapView view : views) {
            view.setLoadingVisible(visible);
        }

        viewCommands.afterApply(setLoadingVisibleCommand);
    }

    /**
     * A later true replaces an earlier false, so a reattached view gets the current enablement.
     */
    @Override
    public void setLocationButtonEnabled(boolean enabled) {
        SetLocationButtonEnabledCommand setLocationButtonEnabledCommand = new SetLocationButtonEnabledCommand(enabled);
        viewCommands.beforeApply(setLocationButtonEnabledCommand);

        if (hasNotView()) return;

        for (MeldetroMapView view : views) {
            view.setLocationButtonEnabled(enabled);
        }

        viewCommands.afterApply(setLocationButtonEnabledCommand);
    }

    /**
     * Keeps one ShowCarBoxMarkerCommand whatever the id: after ids 1 and 2, only id 2 replays.
     */
    @Override
    public void showCarBoxMarker(int id, LocationData locationData) {
        ShowCarBoxMarkerCommand showCarBoxMarkerCommand = new ShowCarBoxMarkerCommand(id, locationData);
        viewCommands.beforeApply(showCarBoxMarkerCommand);

        if (hasNotView()) return;

        for (MeldetroMapView view : views) {
            view.showCarBoxMarker(id, locationData);
        }

        viewCommands.afterApply(showCarBoxMarkerCommand);
    }

    /**
     * One-shot, so the sheet and card are not closed again on reattach.
     */
    @Override
    public void showCurrentLocation() {
        ShowCurrentLocationCommand showCurrentLocationCommand = new ShowCurrentLocationCommand();
        viewCommands.beforeApply(showCurrentLocationCommand);

        if (hasNotView()) return;

        for (MeldetroMapView view : views) {
            view.showCurrentLocation();
        }

        viewCommands.afterApply(showCurrentLocationCommand);
    }

    /**
     * The latest empty state replays on attach, before or after the latest stations depending on
     * which was issued last.
     */
    @Override
    public void showEmptyView(MapEmptyState mapEmptyState) {
        ShowEmptyViewCommand showEmptyViewCommand = new ShowEmptyViewCommand(mapEmptyState);
        viewCommands.beforeApply(showEmptyViewCommand);

        if (hasNotView()) return;

        for (MeldetroMapView view : views) {
            view.showEmptyView(mapEmptyState);
        }

        viewCommands.afterApply(showEmptyViewCommand);
    }

    /**
     * Raw List, matching the view's List<*>; only the latest filter items replay.
     */
    @Override
    public void showFilters(List filters) {
        ShowFiltersCommand showFiltersCommand = new ShowFiltersCommand(filters);
        viewCommands.beforeApply(showFiltersCommand);

        if (hasNotView()) return;

        for (MeldetroMapView view : views) {
            view.showFilters(filters);
        }

        viewCommands.afterApply(showFiltersCommand);
    }

    /**
     * The latest list replays, which also redraws the markers in the fragment.
     */
    @Override
    public void showStations(List stations) {
        ShowStationsCommand showStationsCommand = new ShowStationsCommand(stations);
        viewCommands.beforeApply(showStationsCommand);

        if (hasNotView()) return;

        for (MeldetroMapView view : views) {
            view.showStations(stations);
        }

        viewCommands.afterApply(showStationsCommand);
    }

    /**
     * The tag names the view method, and the strategy class fixes how long the command stays
     * queued.
     */
    public class RequestLocationPermissionCommand extends ViewCommand<MeldetroMapView> {
        RequestLocationPermissionCommand() {
            super("requestLocationPermission", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MeldetroMapView mvpView) {
            mvpView.requestLocationPermission();
        }
    }

    public class ClearMarkersCommand extends ViewCommand<MeldetroMapView> {
        ClearMarkersCommand() {
            super("clearMarkers", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MeldetroMapView mvpView) {
            mvpView.clearMarkers();
        }
    }

    public class HideProgressCommand extends ViewCommand<MeldetroMapView> {
        HideProgressCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MeldetroMapView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * The fields keep the call's arguments so a queued command applies them unchanged later.
     */
    public class MoveCameraCommand extends ViewCommand<MeldetroMapView> {
        public final CarBoxCameraPosition position;
        public final boolean animate;

        MoveCameraCommand(CarBoxCameraPosition position, boolean animate) {
            super("moveCamera", OneExecutionStateStrategy.class);
            this.position = position;
            this.animate = animate;
        }

        @Override
        public void apply(MeldetroMapView mvpView) {
            mvpView.moveCamera(position, animate);
        }
    }

    /**
     * Holds the screen arguments until a view applies them once.
     */
    public class OpenFuelTypesCommand extends ViewCommand<MeldetroMapView> {
        public final FuelTypesScreenArgs args;

        OpenFuelTypesCommand(FuelTypesScreenArgs args) {
            super("openFuelTypes", OneExecutionStateStrategy.class);
            this.args = args;
        }

        @Override
        public void apply(MeldetroMapView mvpView) {
            mvpView.openFuelTypes(args);
        }
    }

    /**
     * Carries no data; the view decides what a refresh does.
     */
    public class RefreshCommand extends ViewCommand<MeldetroMapView> {
        RefreshCommand() {
            super("refresh", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MeldetroMapView mvpView) {
            mvpView.refresh();
        }
    }

    public class RestoreStateCommand extends ViewCommand<MeldetroMapView> {
        public final Bundle state;

        RestoreStateCommand(Bundle state) {
            super("restoreState", OneExecutionStateStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(MeldetroMapView mvpView) {
            mvpView.restoreState(state);
        }
    }

    /**
     * AddToEndSingleStrategy compares commands by class, so any new value replaces the queued one.
     */
    public class SetLoadingVisibleCommand extends ViewCommand<MeldetroMapView> {
        public final boolean visible;

        SetLoadingVisibleCommand(boolean visible) {
            super("setLoadingVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(MeldetroMapView mvpView) {
            mvpView.setLoadingVisible(visible);
        }
    }

    public class SetLocationButtonEnabledCommand extends ViewCommand<MeldetroMapView> {
        public final boolean enabled;

        SetLocationButtonEnabledCommand(boolean enabled) {
            super("setLocationButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(MeldetroMapView mvpView) {
            mvpView.setLocationButtonEnabled(enabled);
        }
    }

    public class ShowCarBoxMarkerCommand extends ViewCommand<MeldetroMapView> {
        public final int id;
        public final LocationData locationData;

        ShowCarBoxMarkerCommand(int id, LocationData locationData) {
            super("showCarBoxMarker", AddToEndSingleStrategy.class);
            this.id = id;
            this.locationData = locationData;
        }

        @Override
        public void apply(MeldetroMapView mvpView) {
            mvpView.showCarBoxMarker(id, locationData);
        }
    }

    public class ShowCurrentLocationCommand extends ViewCommand<MeldetroMapView> {
        ShowCurrentLocationCommand() {
            super("showCurrentLocation", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MeldetroMapView mvpView) {
            mvpView.showCurrentLocation();
        }
    }

    public class ShowEmptyViewCommand extends ViewCommand<MeldetroMapView> {
        public final MapEmptyState mapEmptyState;

        ShowEmptyViewCommand(MapEmptyState mapEmptyState) {
            super("showEmptyView", AddToEndSingleStrategy.class);
            this.mapEmptyState = mapEmptyState;
        }

        @Override
        public void apply(MeldetroMapView mvpView) {
            mvpView.showEmptyView(mapEmptyState);
        }
    }

    /**
     * The same replacement rule applies: a newer filter list removes the queued one.
     */
    public class ShowFiltersCommand extends ViewCommand<MeldetroMapView> {
        public final List filters;

        ShowFiltersCommand(List filters) {
            super("showFilters", AddToEndSingleStrategy.class);
            this.filters = filters;
        }

        @Override
        public void apply(MeldetroMapView mvpView) {
            mvpView.showFilters(filters);
        }
    }

    /**
     * Stores the list reference as passed; the presenter sends a freshly mapped list each time.
     */
    public class ShowStationsCommand extends ViewCommand<MeldetroMapView> {
        public final List stations;

        ShowStationsCommand(List stations) {
            super("showStations", AddToEndSingleStrategy.class);
            this.stations = stations;
        }

        @Override
        public void apply(MeldetroMapView mvpView) {
            mvpView.showStations(stations);
        }
    }
}
