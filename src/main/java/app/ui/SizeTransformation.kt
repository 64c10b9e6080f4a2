package app.ui

import android.graphics.Bitmap
import com.squareup.picasso.Transformation

/**
 * Scales a picture to the given size. A zero side follows the other one and keeps the aspect
 * ratio; with both sides set the picture is scaled to cover them and cropped, from the top for
 * [ImageAlignment.TOP] and around the centre otherwise.
 */
class SizeTransformation @JvmOverloads constructor(
    private val width: Int,
    private val height: Int,
    private val alignment: ImageAlignment = ImageAlignment.NONE,
) : Transformation {

    enum class ImageAlignment { NONE, TOP }

    override fun transform(source: Bitmap): Bitmap {
        if ((width <= 0 && height <= 0) || source.width == 0 || source.height == 0) return source
        val scale = when {
            width > 0 && height > 0 -> maxOf(width.toFloat() / source.width, height.toFloat() / source.height)
            width > 0 -> width.toFloat() / source.width
            else -> height.toFloat() / source.height
        }
        val scaledWidth = maxOf(1, (source.width * scale).toInt())
        val scaledHeight = maxOf(1, (source.height * scale).toInt())
        val scaled = Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, true)
        if (scaled != source) source.recycle()
        if (width <= 0 || height <= 0) return scaled

        val targetWidth = minOf(width, scaledWidth)
        val targetHeight = minOf(height, scaledHeight)
        val left = (scaledWidth - targetWidth) / 2
        val top = if (alignment == ImageAlignment.TOP) 0 else (scaledHeight - targetHeight) / 2
        if (left == 0 && top == 0 && targetWidth == scaledWidth && targetHeight == scaledHeight) return scaled
        val cropped = Bitmap.createBitmap(scaled, left, top, targetWidth, targetHeight)
        if (cropped != scaled) scaled.recycle()
        return cropped
    }

    override fun key(): String = "size(${width}x$height,$alignment)"
}
