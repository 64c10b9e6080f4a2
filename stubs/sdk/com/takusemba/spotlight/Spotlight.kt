/*
 * Stand-in for Spotlight (com.takusemba:spotlight, not served here): the overlay tour built from
 * targets, with only the builder calls and start/finish the app makes; start lays the first target's
 * overlay over the activity's window and finish takes it off. It draws no highlight.
 */
package com.takusemba.spotlight

import android.app.Activity
import android.animation.TimeInterpolator
import android.view.ViewGroup

class Spotlight private constructor(
    private val activity: Activity,
    val targets: List<Target>,
    val backgroundColorRes: Int,
    val duration: Long,
    val animation: TimeInterpolator?,
) {

    var isStarted: Boolean = false
        private set

    fun start() {
        isStarted = true
        targets.firstOrNull()?.overlay?.let { overlay ->
            (overlay.parent as? ViewGroup)?.removeView(overlay)
            (activity.window.decorView as ViewGroup).addView(overlay, ViewGroup.LayoutParams(-1, -1))
        }
    }

    fun finish() {
        isStarted = false
        targets.forEach { target -> target.overlay?.let { (it.parent as? ViewGroup)?.removeView(it) } }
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

        fun build(): Spotlight = Spotlight(activity, targets, backgroundColorRes, duration, animation)
    }
}
