/*
 * Replaces any existing background with a solid fill in the given colour and 8 dp corners on the
 * side that Type selects.
 */
package ru.syredex.android.common.ui.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/** A button whose corners are rounded on the side [Type] names; the other side stays square. */
class RoundedButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatButton(context, attrs) {

    enum class Type { START, END, BOTH }

    fun setType(type: Type, color: Int) {
        val radius = resources.displayMetrics.density * 8
        val radii = when (type) {
            // cornerRadii holds x/y pairs in the order top-left, top-right, bottom-right,
            // bottom-left. START therefore rounds the left corners and END the right ones,
            // whatever the layout direction.
            Type.START -> floatArrayOf(radius, radius, 0f, 0f, 0f, 0f, radius, radius)
            Type.END -> floatArrayOf(0f, 0f, radius, radius, radius, radius, 0f, 0f)
            Type.BOTH -> FloatArray(8) { radius }
        }
        background = GradientDrawable().apply {
            cornerRadii = radii
            setColor(color)
        }
    }
}
