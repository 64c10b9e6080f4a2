package testing

import android.webkit.WebView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowWebView

/** Keeps the web views that were given a page, shown or not (a web bottom sheet shows once its page has loaded). */
@Implements(WebView::class)
class PageLoadingWebView : ShadowWebView() {

    @RealObject
    private lateinit var web: WebView

    @Implementation
    override fun loadUrl(url: String) {
        super.loadUrl(url)
        loading += web
    }

    companion object {
        val loading = mutableListOf<WebView>()
    }
}
