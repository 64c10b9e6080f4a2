/*
 * Tints the drawable with a color resource; mutate runs first so that drawables sharing this
 * resource's state keep their own color.
 */
package app.ui

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

fun Drawable.tintDrawable(context: Context, @ColorRes colorRes: Int) {
    DrawableCompat.setTint(DrawableCompat.wrap(mutate()), ContextCompat.getColor(context, colorRes))
}
