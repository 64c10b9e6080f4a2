/*
 * Builds a private HistogramReporter from the given sink and keeps a copy-on-write set of
 * listeners that starts empty.
 */
package histogram

import java.util.concurrent.CopyOnWriteArraySet

import histogram2.HistogramReporter
import histogram2.HistogramSink as HistogramReporterDelegate

open class HistogramReporterHost(
    histogramReporterDelegate: HistogramReporterDelegate,
    settings: HistogramSettings,
) {

    private val reporter = HistogramReporter(histogramReporterDelegate)
    private val listeners = CopyOnWriteArraySet<Any>()

}
