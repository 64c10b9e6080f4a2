package app.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** A row of two texts, the name at the start and its value at the end. */
class PointSeparatedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val startText = TextView(context)
    private val endText = TextView(context)

    init {
        orientation = HORIZONTAL
        addView(startText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(endText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setStartText(text: CharSequence?) {
        startText.text = text
    }

    fun setEndText(text: CharSequence?) {
        endText.text = text
    }
}
