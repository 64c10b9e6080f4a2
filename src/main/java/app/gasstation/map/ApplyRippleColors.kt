package app.gasstation.map

import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.widget.TextView

/** Gives the text view a touch ripple in its own text colour over its current background. */
fun TextView.applyRippleColors() {
    val rippleColor = ColorStateList.valueOf(currentTextColor).withAlpha(RIPPLE_ALPHA)
    background = RippleDrawable(rippleColor, background, null)
}

private const val RIPPLE_ALPHA = 0x33
