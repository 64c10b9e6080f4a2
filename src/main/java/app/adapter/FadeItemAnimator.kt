package app.adapter

import A6.a_2
import android.view.animation.Interpolator
import androidx.recyclerview.widget.RecyclerView

class FadeItemAnimator constructor(interpolator: Interpolator) : a_2() {

    override fun x0(holder: RecyclerView.ViewHolder) {
        holder.itemView.setAlpha(0.5f)
    }

    override fun h0(holder: RecyclerView.ViewHolder) {
        val currentViewPropertyAnimatorCompat = holder.itemView.animate()
        currentViewPropertyAnimatorCompat.alpha(0.0f)
        currentViewPropertyAnimatorCompat.duration = o()
        currentViewPropertyAnimatorCompat.interpolator = r0()
        // The listener is set on every run because View.animate() returns the same animator for
        // the view. A listener left over from an earlier run would fire for this one.
        currentViewPropertyAnimatorCompat.setListener(
                e_2(holder)
        )
        currentViewPropertyAnimatorCompat.startDelay = t0(holder)
        currentViewPropertyAnimatorCompat.start()
    }

    override fun e0(holder: RecyclerView.ViewHolder) {
        val currentViewPropertyAnimatorCompat = holder.itemView.animate()
        currentViewPropertyAnimatorCompat.alpha(1.0f)
        currentViewPropertyAnimatorCompat.duration = l()
        currentViewPropertyAnimatorCompat.interpolator = r0()
        currentViewPropertyAnimatorCompat.setListener(
                d_2(holder)
        )
        currentViewPropertyAnimatorCompat.startDelay = q0(holder)
        currentViewPropertyAnimatorCompat.start()
    }

    companion object {}

    init {
        y0(interpolator)
        y(160L)
        w(160L)
        v(160L)
        z(160L)
    }
}
