/*
 * Animates RecyclerView rows by fading. Added rows start transparent and fade in, and removed rows
 * fade out, all using the interpolator passed to the constructor and 160 ms durations.
 */
package app.adapter

import jp.wasabeef.recyclerview.animators.BaseItemAnimator
import android.view.animation.Interpolator
import androidx.recyclerview.widget.RecyclerView

class FadeItemAnimator constructor(interpolator: Interpolator) : BaseItemAnimator() {

    override fun preAnimateAddImpl(holder: RecyclerView.ViewHolder) {
        // Added views must be at alpha 0 before animateAddImpl runs, or they would show fully
        // visible before fading in.
        holder.itemView.setAlpha(0.0f)
    }

    override fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
        val currentViewPropertyAnimatorCompat = holder.itemView.animate()
        currentViewPropertyAnimatorCompat.alpha(0.0f)
        currentViewPropertyAnimatorCompat.duration = removeDuration
        currentViewPropertyAnimatorCompat.interpolator = interpolator
        // The listener from the base animator is notified when the fade ends, for this holder.
        currentViewPropertyAnimatorCompat.setListener(
                DefaultRemoveAnimatorListener(holder)
        )
        currentViewPropertyAnimatorCompat.startDelay = getRemoveDelay(holder)
        currentViewPropertyAnimatorCompat.start()
    }

    override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
        val currentViewPropertyAnimatorCompat = holder.itemView.animate()
        currentViewPropertyAnimatorCompat.alpha(1.0f)
        currentViewPropertyAnimatorCompat.duration = addDuration
        currentViewPropertyAnimatorCompat.interpolator = interpolator
        currentViewPropertyAnimatorCompat.setListener(
                DefaultAddAnimatorListener(holder)
        )
        currentViewPropertyAnimatorCompat.startDelay = getAddDelay(holder)
        currentViewPropertyAnimatorCompat.start()
    }

    companion object {}

    init {
        // The constructor parameter shadows the inherited property here, so the explicit this is
        // needed to store it.
        this.interpolator = interpolator
        addDuration = 160L
        removeDuration = 160L
        moveDuration = 160L
        changeDuration = 160L
    }
}
