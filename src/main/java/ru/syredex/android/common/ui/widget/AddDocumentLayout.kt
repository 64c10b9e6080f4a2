/*
 * A FrameLayout holding one TextView created in code. The title property reads and writes that
 * view's text directly, so no copy of the title is kept elsewhere.
 */
package ru.syredex.android.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

class AddDocumentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val titleView = TextView(context).also { addView(it) }

    var title: CharSequence?
        get() = titleView.text
        set(value) {
            titleView.text = value
        }
}
