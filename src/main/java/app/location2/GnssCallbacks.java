/*
 * One static cast helper: null passes through, and any other non-callback type throws
 * ClassCastException.
 */
package app.location2;

import android.location.GnssStatus;

public abstract class GnssCallbacks {

    // Casts the given object to a GNSS status callback.
    public static GnssStatus.Callback toGnssCallback(Object params) {
        return (GnssStatus.Callback) params;
    }

}
