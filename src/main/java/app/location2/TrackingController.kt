/*
 * Reports whether tracking is on and switches it, returning location streams.
 */
package app.location2

import app.location.LocationDataWrapper
import io.reactivex.rxjava3.core.Flowable
import ru.syredex.android.common.entities.location.LocationStatus

interface TrackingController {

    val isTracking: Boolean

    fun updateTracking(tracking: Boolean): Flowable<LocationDataWrapper>

    val listener: Flowable<LocationStatus>

}
