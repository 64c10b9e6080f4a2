/*
 * Map screen commands: set up the map, title, marker, camera and back navigation.
 */
package map;

import com.google.android.gms.maps.model.LatLng;
import moxy.MvpView;

public interface MapView extends MvpView {
    void initMap();

    void setTitle(String title);

    void showMarker(LatLng point);

    void moveCamera(LatLng point, float zoom);

    void onBackPressed();
}
