package ru.syredex.android.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ProgressPayButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
