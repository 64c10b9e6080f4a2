/*
 * Submits metrics events for asynchronous sending and hands out the reporter tied to one
 * process-wide MetricsClient. send wraps the event in a SendEventAction and runs it on the
 * controller's executor, so the caller gets a future instead of waiting for the send.
 */
package metrics

import android.content.Context
import client.MetricsClient
import client.MetricsClientController
import client.SendEventAction
import concurrent.submitTask
import future.MetricsFuture

class MetricsReporter(
    private val metricsClientController: MetricsClientController
) {

    fun send(metricsEvent: MetricsEvent): MetricsFuture {
        val controller = metricsClientController
        return controller.executor.submitTask(block = SendEventAction(controller, metricsEvent))
    }

    companion object {
        fun getInstance(context: Context): MetricsReporter {
            // Lazily creates the shared client under the companion's lock
            val client = synchronized(MetricsClient) {
                // The application context is stored rather than the caller's context, so the
                // shared client does not keep a short-lived context alive.
                MetricsClient.instance ?: MetricsClient(context.applicationContext).also {
                    MetricsClient.instance = it
                }
            }
            return MetricsReporter(client.sourceMetricsClientController)
        }
    }
}
