/*
 * Defines the single callback that histogram reports go to, plus a no-op sink that drops every
 * report.
 */
package histogram2

/**
 * Receives histogram reports
 *
 * @see HistogramReporter
 */
interface HistogramSink {

    fun report(histogramName: String, duration: Long, tag: String?)

    object NoopHistogramSink : HistogramSink {

        override fun report(histogramName: String, duration: Long, tag: String?) {
        }
    }
}
