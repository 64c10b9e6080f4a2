/*
 * Passes each scroll's new top offset in pixels to one callback. Setting another callback replaces
 * it, and setting null stops the reports.
 */
package ru.syredex.android.common.webviewbottomsheet

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** A WebView that reports its vertical scroll offset after every scroll. */
class ObservableWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : WebView(context, attrs) {

    private var onScrollChangedCallback: ((Int) -> Unit)? = null

    fun setOnScrollChangedCallback(callback: ((Int) -> Unit)?) {
        onScrollChangedCallback = callback
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // The callback runs after super, so the WebView has already moved when t is reported.
        onScrollChangedCallback?.invoke(t)
    }
}
