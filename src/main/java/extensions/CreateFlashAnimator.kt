package extensions

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import androidx.core.content.ContextCompat
import ru.syredex.android.R

/** Flashes from [color] to the error red and back, handing every intermediate colour to [onUpdate]. */
fun createFlashAnimator(context: Context, color: Int, onUpdate: (Int) -> Unit): Animator {
    val flashColor = ContextCompat.getColor(context, R.color.red)
    return ValueAnimator.ofArgb(color, flashColor, color).apply {
        duration = 600L
        addUpdateListener { onUpdate(it.animatedValue as Int) }
    }
}
