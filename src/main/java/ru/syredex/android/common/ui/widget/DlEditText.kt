package ru.syredex.android.common.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import java.util.Locale

/**
 * Driver licence number field: series and number, 10 characters in all, spaces ignored. The hint is
 * drawn with [hintPaint], so its colour can be changed (flashed) while the field is empty.
 */
class DlEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatEditText(context, attrs) {

    val hintPaint: Paint = Paint(paint).apply { color = currentHintTextColor }

    val dlNumber: String
        get() = text?.toString().orEmpty().filterNot { it.isWhitespace() }.uppercase(Locale.ROOT)

    init {
        setHintTextColor(Color.TRANSPARENT)
    }

    fun isValid(): Boolean = dlNumber.length == DL_LENGTH && dlNumber.all { it.isLetterOrDigit() }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val hintText = hint
        if (text.isNullOrEmpty() && !hintText.isNullOrEmpty()) {
            hintPaint.textSize = textSize
            hintPaint.typeface = typeface
            canvas.drawText(
                hintText.toString(),
                (compoundPaddingLeft + scrollX).toFloat(),
                baseline.toFloat(),
                hintPaint
            )
        }
    }

    private companion object {
        const val DL_LENGTH = 10
    }
}
