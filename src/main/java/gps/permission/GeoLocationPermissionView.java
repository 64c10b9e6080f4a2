/*
 * Moxy view that shows a settings hint or rationale, or launches an IntentSenderRequest.
 */
package gps.permission;

import androidx.activity.result.IntentSenderRequest;

import moxy.MvpView;

public interface GeoLocationPermissionView extends MvpView {

    void showSettingsHint();

    void showRationale();

    void launchSettings(IntentSenderRequest request);
}
