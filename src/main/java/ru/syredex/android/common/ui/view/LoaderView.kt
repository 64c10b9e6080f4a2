/*
 * A ProgressBar made indeterminate and hidden on construction. Setting isVisible to false uses
 * GONE, so the hidden loader takes no layout space until start shows it.
 */
package ru.syredex.android.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.view.isVisible

/** An indeterminate spinner that stays hidden until start. */
class LoaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ProgressBar(context, attrs) {

    init {
        isIndeterminate = true
        isVisible = false
    }

    fun start() {
        isVisible = true
    }
}
