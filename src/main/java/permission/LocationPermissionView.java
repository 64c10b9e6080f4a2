/*
 * Single call a screen implements to ask for location permission.
 */
package permission;

public interface LocationPermissionView {

    void requestLocationPermission();
}
