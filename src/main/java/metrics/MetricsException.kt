/*
 * Sealed family of metrics failures whose subclasses differ only in whether a cause is required,
 * optional or absent, all passing message and cause straight to Exception.
 */
package metrics

sealed class MetricsException(
    message: String?,
    cause: Throwable? = null
) : Exception(message, cause) {

    internal class CauseMetricsException(
        message: String,
        cause: Throwable
    ) : MetricsException(message, cause)

    internal class ThrowableMetricsException(message: String, e: Throwable?) : MetricsException(message, e)

    internal class MessageMetricsException(message: String) : MetricsException(message)
}
