/*
 * Declares what the map screen must support: camera moves, car box markers, station and filter
 * lists, loading and empty states, location button control and opening fuel types. It also
 * inherits the location permission callbacks of LocationPermissionView, and through MvpView it can
 * be driven by a Moxy presenter.
 */
package ru.syredex.android.carbox.meldetro.map;

import permission.LocationPermissionView;

import android.os.Bundle;

import java.util.List;

import moxy.MvpView;

import ru.syredex.android.carbox.meldetro.before_payment.fuel_type.FuelTypesScreenArgs;
import ru.syredex.android.common.entities.location.CarBoxCameraPosition;
import ru.syredex.android.common.entities.location.LocationData;

public interface MeldetroMapView extends MvpView, LocationPermissionView {
    void clearMarkers();

    void hideProgress();

    void moveCamera(CarBoxCameraPosition position, boolean animate);

    void openFuelTypes(FuelTypesScreenArgs args);

    void refresh();

    void restoreState(Bundle state);

    void setLoadingVisible(boolean visible);

    void setLocationButtonEnabled(boolean enabled);

    void showCarBoxMarker(int id, LocationData locationData);

    void showCurrentLocation();

    void showEmptyView(MapEmptyState mapEmptyState);

    void showFilters(List filters);

    void showStations(List stations);

    /**
     * Static helper that fills in omitted arguments of moveCamera from a bit mask, with one bit
     * per parameter after the view.
     */
    abstract class DefaultImpls {
        /**
         * Only bit value 2 is read, and it sets animate to true, so mask 2 with animate false
         * still calls moveCamera(position, true); position is always passed. A non-null handler
         * throws UnsupportedOperationException before the view is touched.
         */
        public static void moveCamera$default(MeldetroMapView view, CarBoxCameraPosition position, boolean animate, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: moveCamera");
            }
            view.moveCamera(position, (mask & 2) != 0 ? true : animate);
        }
    }
}
