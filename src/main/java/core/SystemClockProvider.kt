/*
 * Supplies the current wall-clock time in milliseconds since the Unix epoch.
 */
package core

class SystemClockProvider {

    fun currentMillis(): Long = System.currentTimeMillis()
}
