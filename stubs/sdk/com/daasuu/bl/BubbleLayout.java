/*
 * Stand-in for BubbleLayout (com.daasuu:BubbleLayout, not served here): a plain FrameLayout that
 * keeps the arrow settings the app sets but draws no bubble.
 */
package com.daasuu.bl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {

    private ArrowDirection arrowDirection;
    private float arrowPosition;
    private final float arrowWidth;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        arrowWidth = 8 * context.getResources().getDisplayMetrics().density;
    }

    public BubbleLayout setArrowDirection(ArrowDirection arrowDirection) {
        this.arrowDirection = arrowDirection;
        return this;
    }

    public BubbleLayout setArrowPosition(float arrowPosition) {
        this.arrowPosition = arrowPosition;
        return this;
    }

    public float getArrowWidth() {
        return arrowWidth;
    }
}
