package app.ui

import android.content.res.ColorStateList
import android.view.View
import androidx.annotation.ColorInt

fun View.setBackgroundTint(@ColorInt color: Int) {
    backgroundTintList = ColorStateList.valueOf(color)
}
