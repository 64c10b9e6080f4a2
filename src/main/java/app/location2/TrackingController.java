/*
 * Reports whether tracking is on and switches it, returning h_2 values.
 */
package app.location2;

import X5.h_2;

public interface TrackingController {

    boolean isTracking();

    h_2 updateTracking(boolean tracking);

    h_2 getListener();

}
