/*
 * Turns a histogram report into a recording on a background executor after choosing a call type
 * and checking the record policy; both the executor and the recorder are fetched from providers
 * only when a report is recorded.
 */
package histogram2

import di.Provider
import histogram.HistogramCallTypeProvider
import histogram.HistogramRecordConfig
import histogram.HistogramRecorder
import histogram.TaskExecutor
import java.util.concurrent.TimeUnit
import recording.HistogramRecordPolicy

class ExecutorHistogramReporter(
    private val histogramRecorder: Provider<HistogramRecorder>,
    private val histogramCallTypeProvider: HistogramCallTypeProvider,
    private val histogramRecordConfig: HistogramRecordConfig,
    private val taskExecutor: Provider<TaskExecutor>

) : HistogramSink {

    override fun report(histogramName: String, duration: Long, tag: String?) {
        val defaultCallType = histogramCallTypeProvider.getCallType(histogramName)
        // An explicit tag wins over the call type looked up for the name; the result both gates
        // recording and becomes the name suffix, so "Load" with "cold" is recorded as "Load.cold".
        val callType = tag ?: defaultCallType
        if (HistogramRecordPolicy.shouldRecord(callType, histogramRecordConfig)) {
            taskExecutor.get().execute {
                // Durations below one are raised to 1 ms, so 0 or -5 is recorded as 1.
                val time = duration.coerceAtLeast(1L)
                histogramRecorder.get()
                    .record("$histogramName.$callType", time, TimeUnit.MILLISECONDS)
            }
        }
    }
}
