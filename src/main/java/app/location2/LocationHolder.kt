/*
 * Holds one shared location and an integer status that callers read and overwrite.
 */
package app.location2

import ru.syredex.android.common.entities.location.LocationData

interface LocationHolder {

    var status: Int

    var location: LocationData?

}
