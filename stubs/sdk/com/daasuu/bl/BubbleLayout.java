/*
 * Stand-in for BubbleLayout (com.daasuu:BubbleLayout, not served here): a plain FrameLayout that
 * keeps the arrow settings the app sets and draws the bubble as a plain light box with a grey edge.
 */
package com.daasuu.bl;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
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
        float density = context.getResources().getDisplayMetrics().density;
        arrowWidth = 8 * density;
        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(0xFFFFF8E1);
        bubble.setStroke(Math.round(density), 0xFF9E9E9E);
        bubble.setCornerRadius(8 * density);
        setBackground(bubble);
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
