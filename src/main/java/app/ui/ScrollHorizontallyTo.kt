package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.widget.HorizontalScrollView

/** Scrolls by [dx] pixels over [duration] ms, then calls [onEnd]. */
fun HorizontalScrollView.scrollHorizontallyTo(dx: Int, duration: Long, onEnd: (() -> Unit)? = null) {
    ObjectAnimator.ofInt(this, "scrollX", scrollX + dx).apply {
        this.duration = duration
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onEnd?.invoke()
            }
        })
        start()
    }
}
