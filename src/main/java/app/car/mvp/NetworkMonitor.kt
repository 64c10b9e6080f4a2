/*
 * Counts the networks the platform reports as available, using a connectivity callback registered
 * when the subscribe function runs. On each change it passes whether the count is above zero to
 * emitter.m. The callback and the counter are shared state: subscribing stores the callback, and
 * the handler given to emitter.a unregisters it and resets the counter. Errors during setup are
 * passed to emitter.onError instead of being thrown.
 */
package app.car.mvp

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import java.util.concurrent.atomic.AtomicInteger
import X5.a_2
import X5.h_2
import X5.i_2

class NetworkMonitor(private val context: Context) {

    // Number of networks currently reported as available
    private val activeCount = AtomicInteger(0)

    private var callback: ConnectivityManager.NetworkCallback? = null

    private val networkFlow = createNetworkFlow()

    private fun createNetworkFlow() = h_2
            .l(::subscribeToNetwork, a_2.LATEST)

    private fun subscribeToNetwork(emitter: i_2<Boolean>) {
        try {
            emitter.a(::onEmitterCancelled)

            // Stored so that unregister can later remove this same callback.
            callback = createCallback(emitter)

            val connectivityManager = context.getConnectivityManager()
            // registerNetwork does nothing when either the callback or the manager is null.
            callback.registerNetwork(connectivityManager)
        } catch (ex: Throwable) {
            emitter.onError(ex)
        }
    }

    private fun onEmitterCancelled() {
        unregister()
    }

    // Emits whether at least one network remains available
    private fun createCallback(emitter: i_2<Boolean>): ConnectivityManager.NetworkCallback {
        return object : ConnectivityManager.NetworkCallback() {

            override fun onAvailable(network: Network) {
                // Checked before each update so nothing is passed on once the emitter reports it
                // is cancelled.
                if (!emitter.isCancelled()) {
                    // For example, if two networks come up, the count goes to 1 and then 2, and
                    // true is passed both times. Losing one leaves 1, still true. Losing the
                    // second gives 0, so false is passed.
                    emitter.m(activeCount.incrementAndGet() > 0)
                }
            }

            override fun onLost(network: Network) {
                if (!emitter.isCancelled()) {
                    emitter.m(activeCount.decrementAndGet() > 0)
                }
            }
        }
    }

    private fun ConnectivityManager.NetworkCallback?.registerNetwork(connectivityManager: ConnectivityManager?) {
        val callback = this ?: return
        // The request is built with the builder's default capabilities.
        val request = NetworkRequest.Builder().build()

        connectivityManager?.registerNetworkCallback(request, callback)
    }

    private fun unregister() {
        callback?.let { context.getConnectivityManager()?.unregisterNetworkCallback(it) }
        callback = null

        // Reset so that a later subscription counts from zero again.
        activeCount.set(0)
    }

    private fun Context.getConnectivityManager() =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
}
