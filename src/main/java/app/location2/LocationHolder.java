/*
 * Holds one shared location and an integer status that callers read and overwrite.
 */
package app.location2;

import ru.syredex.android.common.entities.location.LocationData;

public interface LocationHolder {

    int getStatus();

    void setStatus(int status);

    LocationData getLocation();

    void setLocation(LocationData location);

}
