package app.ui

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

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

    /** Scales the bitmap to the given height, keeping its aspect ratio. */
    fun changeBitmapColor(bitmap: Bitmap, height: Int): Bitmap {
        if (bitmap.height <= 0 || height <= 0) return bitmap
        val width = (bitmap.width.toLong() * height / bitmap.height).toInt().coerceAtLeast(1)
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    /** A left-to-right gradient of the two colours; null when the size is empty. */
    fun createGradientBitmap(width: Int, height: Int, @ColorInt start: Int, @ColorInt end: Int): Bitmap? {
        if (width <= 0 || height <= 0) return null
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val paint = Paint().apply {
            shader = LinearGradient(0f, 0f, width.toFloat(), 0f, start, end, Shader.TileMode.CLAMP)
        }
        Canvas(bitmap).drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        return bitmap
    }

    /** [image] multiplied onto [background], scaled to the background's size; no background, the image alone. */
    fun multiplyBitmaps(image: Bitmap, background: Bitmap?): Bitmap =
        if (background == null) image else drawOver(image, background, PorterDuff.Mode.MULTIPLY)

    /**
     * [image] drawn over [background] (scaled to its size); with no background the image alone.
     * [tint], when given, is laid over the result.
     */
    fun blendBitmaps(image: Bitmap, resources: Resources, background: Bitmap?, @ColorInt tint: Int?): Bitmap {
        val result = if (background == null) image.copy(Bitmap.Config.ARGB_8888, true)
        else drawOver(image, background, PorterDuff.Mode.SRC_OVER)
        if (tint != null) Canvas(result).drawColor(tint, PorterDuff.Mode.SRC_ATOP)
        return result
    }

    /** [bitmap] as a drawable with corners of [radiusRes]. */
    fun createRoundedDrawable(bitmap: Bitmap, resources: Resources, @DimenRes radiusRes: Int): Drawable =
        RoundedBitmapDrawableFactory.create(resources, bitmap).apply {
            cornerRadius = resources.getDimension(radiusRes)
        }

    private fun drawOver(image: Bitmap, background: Bitmap, mode: PorterDuff.Mode): Bitmap {
        val result = background.copy(Bitmap.Config.ARGB_8888, true)
        val scaled = Bitmap.createScaledBitmap(image, result.width, result.height, true)
        Canvas(result).drawBitmap(scaled, 0f, 0f, Paint().apply { xfermode = PorterDuffXfermode(mode) })
        return result
    }
}
