/*
 * Stand-in for Spotlight (com.takusemba:spotlight, not served here): the overlay tour built from
 * targets, with only the builder calls and start/finish the app makes; it draws nothing.
 */
package com.takusemba.spotlight

import android.app.Activity
import android.animation.TimeInterpolator

class Spotlight private constructor(
    val targets: List<Target>,
    val backgroundColorRes: Int,
    val duration: Long,
    val animation: TimeInterpolator?,
) {

    var isStarted: Boolean = false
        private set

    fun start() {
        isStarted = true
    }

    fun finish() {
        isStarted = false
    }

    class Builder(private val activity: Activity) {
        private var targets: List<Target> = emptyList()
        private var backgroundColorRes: Int = 0
        private var duration: Long = 0L
        private var animation: TimeInterpolator? = null

        fun setTargets(targets: List<Target>): Builder = apply { this.targets = targets }

        fun setBackgroundColorRes(backgroundColorRes: Int): Builder = apply { this.backgroundColorRes = backgroundColorRes }

        fun setDuration(duration: Long): Builder = apply { this.duration = duration }

        fun setAnimation(animation: TimeInterpolator): Builder = apply { this.animation = animation }

        fun build(): Spotlight = Spotlight(targets, backgroundColorRes, duration, animation)
    }
}
