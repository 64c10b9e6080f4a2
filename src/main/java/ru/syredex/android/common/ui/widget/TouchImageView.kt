/*
 * Keeps its own Matrix as the only source of the image transform: pinches scale it about the
 * fingers, drags translate it, and every change is pushed to the view. setZoom rebuilds the matrix
 * from a fresh fit plus a centred scale. onSizeChanged calls setZoom, so the fit follows the view
 * size. The zoom field holds the total scale relative to the fitted image.
 */
package ru.syredex.android.common.ui.widget

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view the user can pinch to zoom (1x to 4x) and drag while zoomed; the image is fitted
 * into the view at zoom 1.
 */
class TouchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    /**
     * Changed in place; applyMatrix hands it to the view after each change.
     */
    private val imageMatrix = Matrix()
    private var zoom = 1f
    private var lastX = 0f
    private var lastY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Clamps the running zoom first, then scales only by the ratio actually allowed. At
            // zoom 3, a pinch factor of 2 gives 6, clamped to 4, so the matrix is scaled by 4/3.
            val newZoom = (zoom * detector.scaleFactor).coerceIn(MIN_ZOOM, MAX_ZOOM)
            val factor = newZoom / zoom
            zoom = newZoom
            imageMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            applyMatrix()
            return true
        }
    })

    init {
        // setImageMatrix only takes effect with the MATRIX scale type.
        scaleType = ScaleType.MATRIX
    }

    fun setZoom(scale: Float) {
        zoom = scale.coerceIn(MIN_ZOOM, MAX_ZOOM)
        fitImage()
        // At zoom 1 the fitted matrix is used as it is. Otherwise it is scaled about the view
        // centre, which drops any earlier pan.
        if (zoom != 1f) imageMatrix.postScale(zoom, zoom, width / 2f, height / 2f)
        applyMatrix()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        setZoom(zoom)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // When a finger lifts, tracking moves to a finger that stays down: pointer 1 if
                // pointer 0 lifted, otherwise pointer 0. This stops the next move from jumping.
                val index = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(index)
                lastY = event.getY(index)
            }
            MotionEvent.ACTION_MOVE -> {
                // Nothing pans during a pinch or at zoom 1. The last position is still updated, so
                // a later drag starts without a jump.
                if (!scaleDetector.isInProgress && zoom > 1f) {
                    imageMatrix.postTranslate(event.x - lastX, event.y - lastY)
                    applyMatrix()
                }
                lastX = event.x
                lastY = event.y
            }
            // A tap counts as a click only at zoom 1.
            MotionEvent.ACTION_UP -> if (zoom == 1f) performClick()
        }
        return true
    }

    /**
     * Overridden so that the performClick call in onTouchEvent goes through a method the view
     * declares, as the accessibility checks expect.
     */
    override fun performClick(): Boolean = super.performClick()

    private fun fitImage() {
        val image = drawable ?: return
        // Before layout, or without a drawable, the matrix is left as it was.
        if (width == 0 || height == 0) return
        imageMatrix.setRectToRect(
            RectF(0f, 0f, image.intrinsicWidth.toFloat(), image.intrinsicHeight.toFloat()),
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            Matrix.ScaleToFit.CENTER
        )
    }

    private fun applyMatrix() {
        setImageMatrix(imageMatrix)
    }

    private companion object {
        const val MIN_ZOOM = 1f
        const val MAX_ZOOM = 4f
    }
}
