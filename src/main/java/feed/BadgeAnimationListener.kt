/*
 * Fires when a badge animation ends and passes its fixed count to FeedFragment.updateBadge; start,
 * cancel and repeat events are ignored.
 */
package feed

import android.animation.Animator

class BadgeAnimationListener(
    private val fragment: FeedFragment,
    private val count: Int
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) = fragment.updateBadge(count)

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
