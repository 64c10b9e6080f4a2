/*
 * Stand-in for Spotlight's RoundedRectangle (com.takusemba:spotlight, not served here): a
 * rounded-rectangle spot of the given size, drawn by nothing here.
 */
package com.takusemba.spotlight.shape

import java.util.concurrent.TimeUnit

class RoundedRectangle(
    val height: Float,
    val width: Float,
    val radius: Float,
    override val duration: Long = DEFAULT_DURATION,
) : Shape {

    companion object {
        val DEFAULT_DURATION = TimeUnit.MILLISECONDS.toMillis(500)
    }
}
