/*
 * Measures the distance between two LocationData points with Android's Location.distanceBetween.
 */
package geodistance

import android.location.Location
import ru.syredex.android.common.entities.location.LocationData
import kotlin.math.roundToInt

class GeoDistanceCalculator {

    /** Distance in whole metres. */
    fun calculate(from: LocationData, to: LocationData): Int {
        val result = FloatArray(1)
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result)
        // Ties round upward, for example 1234.5 gives 1235.
        return result[0].roundToInt()
    }
}
