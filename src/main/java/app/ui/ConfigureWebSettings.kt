/*
 * Turns on JavaScript and DOM storage, fits pages to the viewport and allows pinch zoom without
 * on-screen zoom buttons.
 */
package app.ui

import android.annotation.SuppressLint
import android.webkit.WebView

@SuppressLint("SetJavaScriptEnabled")
fun WebView.configureWebSettings() {
    settings.apply {
        javaScriptEnabled = true
        domStorageEnabled = true
        loadWithOverviewMode = true
        useWideViewPort = true
        builtInZoomControls = true
        displayZoomControls = false
    }
}
