package app.ui

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes

/**
 * Gives [view] a background with corners of [radiusRes]: a left-to-right gradient of the two colors,
 * one color when only one is given; with none the view's background is left as it is.
 */
fun bindBackground(view: View, @ColorInt color1: Int?, @ColorInt color2: Int?, @DimenRes radiusRes: Int) {
    val colors = listOfNotNull(color1, color2)
    if (colors.isEmpty()) return
    view.background = GradientDrawable(
        GradientDrawable.Orientation.LEFT_RIGHT,
        (if (colors.size == 1) colors + colors else colors).toIntArray()
    ).apply { cornerRadius = view.resources.getDimension(radiusRes) }
}
