package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.daasuu.bl.ArrowDirection
import com.daasuu.bl.BubbleLayout
import com.takusemba.spotlight.Target as WalkthroughTarget
import com.takusemba.spotlight.shape.RoundedRectangle
import ru.syredex.android.R
import kotlin.math.abs

/**
 * Calculate vertical position for bubble, below or above the target view.
 *
 * @param anchor Target view
 * @param offset additional offset used for the bounds check
 * @param verticalOffset offset added to the bubble position
 * @param gravityPriority preferred side of the bubble
 */
fun BubbleLayout.positionVertically(
    anchor: View,
    offset: Int = 0,
    verticalOffset: Int = 0,
    gravityPriority: GravityPriority = GravityPriority.BOTTOM
) {

    // A view not yet laid out reports height 0. measure(0, 0) uses unspecified specs, so the
    // bounds check gets the bubble's natural height.
    if (measuredHeight == 0) measure(0, 0)

    val measuredHeight = measuredHeight
    val viewportHeight = resources.displayMetrics.heightPixels
    val rootView = parent
    // Sums y of the anchor and each ancestor up to the bubble's parent, giving the anchor's top in
    // that parent's coordinates.
    val sumOffsetY: Float = anchor.sumOffsetY(rootView)
    val layoutParams = layoutParams as? ViewGroup.MarginLayoutParams
    val topMargin = layoutParams?.topMargin ?: 0
    val totalOffset = offset + topMargin

    // Below the anchor unless the bubble would pass the screen bottom. Example: anchor top 1500,
    // height 100, bubble 300, no offsets, screen 1800: 1900 is not below 1800, so it goes above at
    // 1200.
    y = if (gravityPriority == GravityPriority.BOTTOM) {
        // check for out of bounds
        if (sumOffsetY + anchor.height + measuredHeight + totalOffset < viewportHeight) {
            layout(sumOffsetY, anchor, verticalOffset)
        } else {
            invertedLayout(sumOffsetY, measuredHeight, verticalOffset)
        }
    } else {
        // Top edge the bubble would have above the anchor. It stays above only if that edge is
        // more than offset from the top, else it goes below.
        val y = sumOffsetY - measuredHeight - (layoutParams?.bottomMargin ?: 0)
        if (y - offset > 0) {
            invertedLayout(sumOffsetY, measuredHeight, verticalOffset)
        } else {
            layout(sumOffsetY, anchor, verticalOffset)
        }
    }
}

/**
 * Calculate horizontal position for bubble, relative to center of target view.
 *
 * @param anchor Target view
 * @param horizontalOffset additional offset
 */
fun BubbleLayout.positionHorizontally(anchor: View, horizontalOffset: Int): Unit {

    // As in positionVertically, get a width before the view has been laid out.
    if (measuredWidth == 0) measure(0, 0)

    val measuredWidth = measuredWidth
    val viewportWidth = resources.displayMetrics.widthPixels
    val rootView = parent
    val sumOffsetX: Float = anchor.sumOffsetX(rootView)
    // (...) / 2 is integer division. Example: anchor x 100, width 200, bubble 300 gives left 50
    // and right 350.
    val left = sumOffsetX + (anchor.width - measuredWidth) / 2
    val right = left + measuredWidth
    val bubbleLeftX: Float

    val bubbleX: Float

    // The bubble fits on the left but would cross the right edge by horizontalOffset, so it is
    // pinned to the right.
    if (left >= horizontalOffset && right + horizontalOffset > viewportWidth) {
        // align to the right screen edge
        bubbleX = (viewportWidth - measuredWidth - horizontalOffset).toFloat()
        // Anchor centre measured from the bubble's left edge, less half the arrow width. abs keeps
        // it non-negative.
        bubbleLeftX = abs(sumOffsetX - bubbleX + anchor.width / 2 - arrowWidth / 2)
    } else {
        if (left < horizontalOffset) {
            // align to the left screen edge
            bubbleX = horizontalOffset.toFloat()
            bubbleLeftX = abs(sumOffsetX - bubbleX + anchor.width / 2 - arrowWidth / 2)
        } else {
            // bubble center
            bubbleX = left
            // When centred, the anchor centre is the bubble's midpoint, so only the width matters.
            bubbleLeftX = abs(measuredWidth / 2 - arrowWidth / 2).toFloat()
        }
    }

    setArrowPosition(bubbleLeftX)
    x = bubbleX
}

/**
 * Create a walkthrough target with a bubble over the view with defined actions
 *
 * @param context [Context] for the bubble container
 * @param layoutInflater LayoutInflater to inflate bubble layout
 * @param title Title string resource
 * @param message Message string resource
 * @param cornerRadius Corner radius of the highlight shape in px
 * @param leftButtonAction Action to do on close button click
 * @param rightButtonAction Action to do on done button click
 * @param arrowDirection [ArrowDirection] for display direction on arrow if [autoPosition] is set to false
 * @param arrowPosition [Float] arrow position in px
 * @param offset [Int] offset passed to the target builder
 * @param showDuration [Long] duration of the highlight shape
 * @param autoPosition [Boolean] use auto calculation to set position of bubble relative to the view
 * @param verticalOffset [Int] vertical offset of bubble if [autoPosition] is set to true
 * @param verticalOffsetResource [Int] dimension resource added to the bubble position if [autoPosition] is set to true
 * @param gravityPriority [GravityPriority] defines bubble position if [autoPosition] is set to true
 * @param marginResource [Int] dimension resource added to the highlight size around the view
 * @param layoutResource [Int] layout resource to inflate
 * @param centerButtonAction [() -> Unit] action to do on center button click
 */
fun View.createBubble(
    context: Context,
    layoutInflater: LayoutInflater,
    title: Int? = null,
    message: Int? = null,
    cornerRadius: Float = 0f,
    leftButtonAction: (() -> Unit)? = null,
    rightButtonAction: (() -> Unit)? = null,
    arrowDirection: ArrowDirection = ArrowDirection.BOTTOM,
    arrowPosition: Float = 0f,
    offset: Int = -1,
    showDuration: Long = RoundedRectangle.DEFAULT_DURATION,
    autoPosition: Boolean = true,
    verticalOffset: Int = 0,
    verticalOffsetResource: Int? = null,
    gravityPriority: GravityPriority = GravityPriority.BOTTOM,
    marginResource: Int? = null,
    layoutResource: Int = R.layout.view_bubble_default,
    centerButtonAction: (() -> Unit)? = null
): WalkthroughTarget {

    // The full margin is added to each dimension of the highlight, not to each side.
    val margin: Int = marginResource?.let {
        resources.getDimensionPixelSize(it)
    } ?: 0

    val addOn = margin.toFloat()
    val builder = WalkthroughTarget.Builder()
        .setAnchor(this)
        .setShape(
            RoundedRectangle(height + addOn, width + addOn, cornerRadius, showDuration)
        )

    val inflater = layoutInflater
    // With a non-null root, inflate attaches to it and returns the FrameLayout wrapper. That
    // wrapper becomes the overlay, and its children get margin-capable layout params.
    val view = inflater.inflate(layoutResource, FrameLayout(context))

    with(view.findViewById<View>(R.id.bubble_view) as BubbleLayout) {

        setOnClickListener(::onBubbleClicked)
        // Each child is optional. A layout without the id is skipped, and a null resource hides
        // the view.
        findViewById<TextView?>(R.id.bubble_title)?.apply {
            if (title == null) {
                this.visibility = View.GONE
            } else {
                this.setText(title)
            }
        }

        findViewById<TextView?>(R.id.bubble_message)?.apply {
            if (message == null) {
                this.visibility = View.GONE
            } else {
                this.setText(message)
            }
        }

        findViewById<ImageView?>(R.id.bubble_btn_close)?.setOnClickListener {
            leftButtonAction?.invoke()
        }

        findViewById<View?>(R.id.bubble_btn_done)?.setOnClickListener {
            rightButtonAction?.invoke()
        }

        val verticalOffsetResult: Int = verticalOffsetResource?.let {
            context.resources.getDimensionPixelSize(it)
        } ?: 0

        // With autoPosition off, y is left untouched. verticalOffset only feeds the bounds check,
        // while the resource pixels shift the position.
        if (autoPosition) positionVertically(
            anchor = this@createBubble,
            offset = verticalOffset,
            verticalOffset = verticalOffsetResult,
            gravityPriority = gravityPriority
        )

        // Auto positioning sets the arrow towards the anchor itself, so the argument is for manual
        // placement only.
        if (!autoPosition) setArrowDirection(arrowDirection)
        setArrowPosition(arrowPosition)

        // Searched from the wrapper rather than the bubble, so the button may sit anywhere in the
        // inflated layout.
        view.findViewById<View?>(R.id.bubble_btn_center)?.setOnClickListener {
            centerButtonAction?.invoke()
        }

        builder.setOffset(offset).setOverlay(view)

        return builder.build()
    }

}

// Consumes clicks on the bubble.
private fun onBubbleClicked(view: View) {

}


/**
 * Recursion stops at rootView or at the top of the hierarchy. The parameter is Any because parent
 * is a ViewParent.
 */
private fun View.sumOffsetX(rootView: Any): Float {
    val offsetX = x
    val parentView = parent as? View
    if (parentView == null || parentView == rootView) return offsetX

    return offsetX + parentView.sumOffsetX(rootView)
}

private fun View.sumOffsetY(rootView: Any): Float {
    val offsetY = y
    val parentView = parent as? View
    if (parentView == null || parentView == rootView) return offsetY

    return offsetY + parentView.sumOffsetY(rootView)
}

/**
 * Top of the bubble below the anchor: anchor top + anchor height + topMargin + offset.
 */
private fun BubbleLayout.layout(offsetY: Float, view: View, offset: Int): Float {
    setArrowDirection(ArrowDirection.TOP)
    val topMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
    return offsetY + view.height + topMargin + offset
}

/**
 * Top of the bubble above the anchor: anchor top - bubble height - bottomMargin - offset.
 */
private fun BubbleLayout.invertedLayout(offsetY: Float, measuredHeight: Int, offset: Int): Float {
    setArrowDirection(ArrowDirection.BOTTOM)
    val bottomMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
    return offsetY - measuredHeight - bottomMargin - offset
}
