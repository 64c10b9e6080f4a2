/*
 * Turns device location into two streams: locations wrapped with a freshness flag, and a
 * LocationStatus for permission and GPS state. Callbacks feed locationRelay and statusRelay.
 * locationFlow saves each location to diskStorage, calls refreshStatus when it starts and
 * stopUpdates when it ends. refreshStatus registers the location and GNSS callbacks, and
 * stopUpdates releases the same lazy instances, so the two must stay paired.
 */
package app.location2

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.GnssStatus
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.location.LocationDataWrapper
import app.ui.hasFineLocationPermission
import app.ui.hasLocationPermission
import app.ui.logMessage
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import androidx.core.content.ContextCompat
import java.util.concurrent.TimeUnit
import ru.syredex.android.common.entities.location.LocationData
import ru.syredex.android.common.entities.location.LocationStatus
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

class LocationSource(
    private val context: Context,
    private val diskStorage: LocationHolder
) : TrackingController {

    private val looper by lazy { Looper.getMainLooper() }
    /**
     * GNSS status callbacks are registered with this main-looper handler, so they reach
     * statusRelay on the main thread.
     */
    private val handler by lazy { Handler(looper) }

    private val locationManager by lazy {
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    private val fusedClient by lazy { LocationServices.getFusedLocationProviderClient(context) }

    private val locationRelay: Subject<LocationDataWrapper> = PublishSubject.create()
    private val statusRelay: Subject<LocationStatus> = PublishSubject.create()

    // Shared location stream: starts updates on first subscriber, stops them when the last one leaves
    private val locationFlow: Observable<LocationDataWrapper> = locationRelay
        .doOnNext { diskStorage.location = it.location }
        .doOnSubscribe { refreshStatus() }
        .doOnDispose { stopUpdates() }
        .replay(1)
        .refCount()

    /**
     * Statuses come from refreshStatus and from the GNSS callback, so a later GNSS start or stop
     * replaces the status computed at subscription.
     */
    override val listener: Flowable<LocationStatus> get() = statusRelay.hide().toFlowable(BackpressureStrategy.LATEST)

    /**
     * True only when the GPS provider is enabled, whatever the permissions; refreshStatus uses it
     * to pick request priority and interval.
     */
    override val isTracking: Boolean
        get() = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

    /**
     * With useCached true and a stored location, one wrapper flagged false is the first source,
     * ahead of the live stream whose wrappers are flagged true; otherwise Observable.empty() is the first
     * source.
     */
    override fun updateTracking(useCached: Boolean): Flowable<LocationDataWrapper> {
        val cachedFlow: Observable<LocationDataWrapper> = if (useCached) {
            diskStorage.location?.let {
                Observable.just(LocationDataWrapper(it, false))
            } ?: Observable.empty()
        } else Observable.empty()
        val strategy = BackpressureStrategy.LATEST
        return Flowable.concat(
            cachedFlow.toFlowable(strategy),
            locationFlow.toFlowable(strategy)
        )
    }

    /**
     * Lazy so one instance is handed to fusedClient in both refreshStatus and stopUpdates; each
     * result yields only its lastLocation, and a null one is dropped.
     */
    private val locationCallback by lazy {
        object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                locationResult.lastLocation?.let {
                    locationRelay.onNext(
                        LocationDataWrapper(
                            LocationData(it.latitude, it.longitude, it.time),
                            true
                        )
                    )
                }
            }
        }
    }

    private fun isGnssStatusSupported() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

    private val gnssCallback by lazy {
        object : GnssStatus.Callback() {
            override fun onStarted() {
                logMessage(Log.DEBUG, "GnssStatus onStarted")
                statusRelay.onNext(LocationStatus.ENABLED_FINE)
            }

            override fun onStopped() {
                logMessage(Log.DEBUG, "GnssStatus onStopped")
                statusRelay.onNext(LocationStatus.ENABLED_AND_GPS_OFF)
            }
        }
    }

    private val gnssCallbackCompat: GnssStatus.Callback
        get() = GnssCallbacks.toGnssCallback(gnssCallback)

    private fun createRequest(isGpsEnabled: Boolean): LocationRequest {
        val priority =
            if (isGpsEnabled) LocationRequest.PRIORITY_HIGH_ACCURACY
            else LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        // GPS on gives high accuracy every 3 s (3000 ms); GPS off gives balanced power every 10 s
        // (10000 ms).
        val intervalSec = if (isGpsEnabled) 3L else 10L
        return LocationRequest.Builder(
            priority,
            TimeUnit.SECONDS.toMillis(intervalSec)
        ).build()
    }

    @SuppressLint("MissingPermission")
    private fun refreshStatus() {
        val isLocationPermitted = context.hasLocationPermission()
        val isGpsEnabled = isTracking
        // A SecurityException from either fusedClient call sets isLocationEnabled to false, which
        // is reported the same as a missing permission.
        val isLocationEnabled = if(isLocationPermitted) try {
            fusedClient.removeLocationUpdates(locationCallback)
            fusedClient.requestLocationUpdates(createRequest(isGpsEnabled), locationCallback, looper)
            true
        } catch (ignore: SecurityException) {
            false
        } else false
        // Checks run in order: permitted, GPS on, no fine permission gives ENABLED_ONLY_COARSE,
        // while GPS off gives ENABLED_AND_GPS_OFF whatever the fine permission.
        val status = when {
            !isLocationEnabled -> LocationStatus.NO_PERMISSION
            !isGpsEnabled -> LocationStatus.ENABLED_AND_GPS_OFF
            context.hasFineLocationPermission() -> LocationStatus.ENABLED_FINE
            else -> LocationStatus.ENABLED_ONLY_COARSE
        }
        statusRelay.onNext(status)
        // GNSS status is watched only on API 24+ with fine permission granted; otherwise the
        // status above stays until the next refresh.
        if (isGnssStatusSupported()) {
            val permissionState = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            if(permissionState == PackageManager.PERMISSION_GRANTED) {
                locationManager.registerGnssStatusCallback(gnssCallbackCompat, handler)
            }
        }
    }

    /**
     * Runs when the shared stream ends.
     */
    private fun stopUpdates() {
        fusedClient.removeLocationUpdates(locationCallback)
        if(isGnssStatusSupported()) {
            locationManager.unregisterGnssStatusCallback(gnssCallbackCompat)
        }
    }

}
