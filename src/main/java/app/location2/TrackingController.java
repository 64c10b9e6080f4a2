/*
 * Reports whether tracking is on and switches it, returning location streams.
 */
package app.location2;

import app.location.LocationDataWrapper;
import io.reactivex.rxjava3.core.Flowable;

public interface TrackingController {

    boolean isTracking();

    Flowable<LocationDataWrapper> updateTracking(boolean tracking);

    Flowable<LocationDataWrapper> getListener();

}
