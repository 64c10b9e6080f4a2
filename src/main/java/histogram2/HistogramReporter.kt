/*
 * Reports a duration under its plain name and, when a screen name is given, again under a
 * screen-prefixed name, each report gated separately by the filter before it reaches the sink.
 */
package histogram2

import histogram.HistogramFilter

public open class HistogramReporter(private val histogramReporterDelegate: HistogramSink) {

    /**
     * Reports a histogram duration to [HistogramSink] when the [filter] allows it
     *
     * @param histogramName name of a histogram to be reported
     * @param value value of a histogram to be reported
     * @param screenName prefix of an additional histogram name, reported when not null
     *
     * @see [HistogramSink.report]
     */
    public open fun reportDuration(
        histogramName: String,
        value: Long,
        screenName: String? = null,
        callType: String? = null,
        filter: HistogramFilter = HistogramFilter.defaultFilter()
    ) {
        // The filter is asked with null for the plain name and with the screen name for the
        // prefixed one, so one call yields zero, one or two reports; for example, screenName
        // "Main" with histogramName "Load" can also report "Main.Load".
        if (filter.accept(null)) {
            histogramReporterDelegate.report(histogramName, value, callType)
        }
        if (screenName != null) {
            val nameWithSuffix = "$screenName.$histogramName"
            if (filter.accept(screenName)) {
                histogramReporterDelegate.report(nameWithSuffix, value, callType)
            }
        }
    }
}
