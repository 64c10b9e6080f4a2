/*
 * Groups a position, a y_2 value and its View; only div and view are readable from outside.
 */
package view.holder

import S5.y_2

import android.view.View

class DivViewHolder(
    private val position: Int,
    val div: y_2,
    val view: View,
)
