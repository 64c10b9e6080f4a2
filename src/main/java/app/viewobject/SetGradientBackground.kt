package app.viewobject

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * A left-to-right gradient from [startColor] to [endColor] (one color alone fills the row), with
 * the corners of [fallbackRes]; without colors the view gets [fallbackRes] itself.
 */
fun View.setGradientBackground(@ColorInt startColor: Int?, @ColorInt endColor: Int?, @DrawableRes fallbackRes: Int) {
    if (startColor == null && endColor == null) {
        setBackgroundResource(fallbackRes)
        return
    }
    val colors = intArrayOf(startColor ?: endColor!!, endColor ?: startColor!!)
    val radius = (context.getDrawable(fallbackRes) as? GradientDrawable)?.cornerRadius ?: 0f
    background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors).apply { cornerRadius = radius }
}
