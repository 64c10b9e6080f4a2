/*
 * Stand-in for BubbleLayout's arrow sides (com.daasuu:BubbleLayout, not served here), with the
 * values the app uses.
 */
package com.daasuu.bl;

public enum ArrowDirection {
    TOP,
    BOTTOM,
    TOP_CENTER,
    BOTTOM_CENTER
}
