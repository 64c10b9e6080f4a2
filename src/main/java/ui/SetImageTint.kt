/*
 * Tints the image with one color used for every view state.
 */
package ui

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.annotation.ColorInt

fun ImageView.setImageTint(@ColorInt color: Int) {
    imageTintList = ColorStateList.valueOf(color)
}
