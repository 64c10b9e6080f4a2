/*
 * Picasso transformation that center-crops the source to a square and paints it as a circle into a
 * new bitmap through a clamped shader; the source and the square are both recycled.
 */
package app.ui

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

/** Crops a loaded image to the circle inscribed in it. */
class CircleTransform : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val size = minOf(source.width, source.height)
        val square = Bitmap.createBitmap(source, (source.width - size) / 2, (source.height - size) / 2, size, size)
        // Picasso expects the source to be recycled when another bitmap is returned; createBitmap
        // can hand back the source itself, hence the check.
        if (square != source) source.recycle()
        val result = Bitmap.createBitmap(size, size, square.config ?: Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { shader = BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP) }
        Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint)
        square.recycle()
        return result
    }

    /**
     * Picasso uses this key in its cache keys.
     */
    override fun key(): String = "circle"
}
