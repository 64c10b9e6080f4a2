/*
 * A Robolectric shadow of WebView keeps, in a companion field shared by every instance, the real
 * web view whose loadUrl ran last.
 */
package testing

import android.webkit.WebView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowWebView

/** Remembers the web view that last began loading a page. */
@Implements(WebView::class)
class PageWebView : ShadowWebView() {
    @RealObject private lateinit var real: WebView

    @Implementation
    override fun loadUrl(url: String) {
        super.loadUrl(url)
        // Set only after the shadow's own load has run.
        loading = real
    }

    companion object {
        var loading: WebView? = null
    }
}
