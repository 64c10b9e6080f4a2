package app.ui

import android.graphics.Color
import androidx.annotation.ColorInt

object ColorUtils {

    /** Null for a null, blank or unparsable colour string. */
    @ColorInt
    fun parseColor(color: String?): Int? {
        if (color.isNullOrBlank()) return null
        return try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
