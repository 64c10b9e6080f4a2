/*
 * Exposes a state's first duration value as a Long, with a fallback when none exists.
 */
package app.duration

import app.div.State

fun State.NoDuration.toInt() = -1L

inline val State.duration: Long
    get() = durations.firstOrNull()?.value ?: State.toInt()
