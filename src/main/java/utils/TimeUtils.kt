package utils

import java.util.concurrent.TimeUnit

object TimeUtils {

    /** True when at least [interval] ms have passed since [since] (epoch millis); a [since] of 0 has always passed. */
    fun isIntervalPassed(since: Long, interval: Long = TimeUnit.DAYS.toMillis(7)): Boolean =
        System.currentTimeMillis() - since >= interval
}
