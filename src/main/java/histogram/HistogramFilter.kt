/*
 * Predicate over a nullable screen name; defaultFilter accepts every name, null included.
 */
package histogram

fun interface HistogramFilter {

    fun accept(screenName: String?): Boolean

    companion object {

        fun defaultFilter() = HistogramFilter { true }
    }
}
