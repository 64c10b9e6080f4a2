/*
 * Wraps another drawable and draws it scaled by separate horizontal and vertical factors. It
 * reports an intrinsic size scaled the same way, and passes opacity, alpha, color filter and
 * animation control straight to the wrapped drawable.
 */
package ui.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import kotlin.math.roundToInt

class ScaledDrawable(
        private val child: Drawable,
        private val scaleX: Float,
        private val scaleY: Float
) : Drawable(), Animatable {

    constructor(child: Drawable, scale: Float) : this(child, scale, scale)

    override fun onBoundsChange(bounds: Rect) {
        // The canvas is scaled when drawing, so the child gets the bounds divided by the scale.
        child.setBounds(
                (bounds.left / scaleX).roundToInt(),
                (bounds.top / scaleY).roundToInt(),
                (bounds.right / scaleX).roundToInt(),
                (bounds.bottom / scaleY).roundToInt()
        )
    }

    override fun draw(canvas: Canvas) {
        // The save level is restored in finally, so the scale never stays on the canvas for later
        // drawing, even when the child throws.
        val level = canvas.save()
        try {
            canvas.scale(scaleX, scaleY)
            child.draw(canvas)
        } finally {
            canvas.restoreToCount(level)
        }
    }

    override fun getIntrinsicHeight(): Int {
        // A value of -1 means there is no intrinsic size, so it is passed on unscaled. Otherwise
        // 24 with scaleY 1.5 gives 36, and 25 with 0.5 gives 12.5, which rounds to 13.
        return if (child.intrinsicHeight == -1) -1 else (child.intrinsicHeight * scaleY).roundToInt()
    }

    override fun getIntrinsicWidth(): Int {
        return if (child.intrinsicWidth == -1) -1 else (child.intrinsicWidth * scaleX).roundToInt()
    }

    override fun getOpacity(): Int {
        return child.opacity
    }

    override fun isRunning(): Boolean {
        // A child that is not Animatable always reports false, and start and stop do nothing for
        // it.
        return (child as? Animatable)?.isRunning ?: false
    }

    override fun setAlpha(alpha: Int) {
        child.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        child.colorFilter = colorFilter
    }

    override fun start() {
        (child as? Animatable)?.start()
    }

    override fun stop() {
        (child as? Animatable)?.stop()
    }
}
