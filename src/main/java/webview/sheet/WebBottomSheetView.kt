/*
 * Shows a web page inside a bottom sheet dialog, with this view as the dialog's content.
 * Construction inflates the layout, hooks the sheet behaviour and configures the WebView in that
 * order, because the WebView is looked up from the inflated layout. The dialog opens only when a
 * load started through loadUrl reaches full progress. Back presses walk the WebView history before
 * closing. Scroll offsets reported by the WebView stop a drag from collapsing the sheet, and links
 * claimed by UrlActionHandler close it.
 */
package webview.sheet

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import app.ui.UrlActionHandler
import app.ui.configureWebSettings as setupWebView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.net.ssl.TrustManagerFactory
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.webviewbottomsheet.ObservableWebView
import app.webclient.TrustedWebViewClient as TrustManagerWebViewClient

class WebBottomSheetView(
    context: Context,
) : FrameLayout(context) {

    private val bottomSheetDialog = BottomSheetDialog(context)
    /**
     * Lazy so the lookup runs after inflation; !! throws if the layout lacks R.id.webView.
     */
    private val webViewLazy = lazy { findViewById<ObservableWebView>(R.id.webView)!! }
    private val webView: ObservableWebView by webViewLazy
    /**
     * Written by the WebView scroll callback and read when the sheet starts dragging.
     */
    private var scrollY = 0

    private var backPressCallback: OnBackPressedCallback? = null

    init {
        // setContentView gives this view its parent, which attachSheetCallback reads next.
        initLayout(context)
        attachSheetCallback()
        setupWebView()
    }

    private fun initLayout(context: Context) {
        inflate(context, R.layout.view_webview_bottomsheet, this)
        bottomSheetDialog.setContentView(this)
        bottomSheetDialog.window?.run {
            // Window.findViewById here finds the dialog's container and makes its background
            // transparent.
            findViewById<View>(com.google.android.material.R.id.container)
                ?.setBackgroundResource(android.R.color.transparent)
        }
    }

    private fun attachSheetCallback() {
        (parent as? View)?.let {
            BottomSheetBehavior.from(it).run {
                addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        when (newState) {
                            // While the page is scrolled down, dragging must not collapse the sheet
                            BottomSheetBehavior.STATE_DRAGGING -> {
                                // Forcing STATE_EXPANDED cancels the drag, so the gesture scrolls
                                // the page instead.
                                if (scrollY > 0) setState(BottomSheetBehavior.STATE_EXPANDED)
                            }
                            // Swiping the sheet away also dismisses the dialog rather than leaving
                            // it hidden.
                            BottomSheetBehavior.STATE_HIDDEN -> dismiss()
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
                })
            }
        }
    }

    private fun setupWebView() {
        // Guard so the callback and the key listener are created only once.
        if (backPressCallback == null) {
            backPressCallback = object : OnBackPressedCallback(true) {
                // Example: at history index 2 back goes to page 1, and at index 0 it closes the
                // sheet.
                override fun handleOnBackPressed() = if (webView.copyBackForwardList().currentIndex > 0) {
                    webView.goBack()
                } else {
                    dismiss()
                }
            }.also { callback ->
                bottomSheetDialog.setOnKeyListener { _, keyCode, event ->
                    val handled = keyCode == KeyEvent.KEYCODE_BACK && callback.isEnabled
                    // The listener returns handled for both key down and key up, so the dialog's
                    // own back handling never runs, while the action runs only on up, once per
                    // press.
                    if (handled && event.action == KeyEvent.ACTION_UP) callback.handleOnBackPressed()
                    handled
                }
            }
        }
        webView.setOnScrollChangedCallback { scrollY = it }
        (webView::setupWebView)()
        // checkNotNull throws IllegalStateException if no trust data is available, so setup fails
        // at construction.
        webView.webViewClient = BottomSheetWebViewClient(
            webView = webView,
            sheet = this,
            fingerprintManager = checkNotNull(App.appComponent().paymentMessages().trustData()),
        )
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // The sheet is shown only once the page has fully loaded
                if (newProgress == 100) {
                    // Every navigation that reaches 100 calls show again, not only the first page.
                    bottomSheetDialog.show()
                }
            }
        }
    }

    fun dismiss() = bottomSheetDialog.dismiss()

    fun loadUrl(url: String) = webView.loadUrl(url)

    private class BottomSheetWebViewClient(
        private val webView: ObservableWebView,
        private val sheet: WebBottomSheetView,
        fingerprintManager: TrustManagerFactory,
    ) : TrustManagerWebViewClient(fingerprintManager) {

        // Returning true stops the WebView from loading the URL, and false lets it load normally.
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val handled = UrlActionHandler.handleUrlLoading(
                context = webView.context,
                request = request,
            ) { action ->
                if (action == "exampleapp://action/close") {
                    // The close action dismisses from inside the handler callback, and any handled
                    // URL also dismisses below.
                    sheet.dismiss()
                }
            }
            if (handled) {
                sheet.dismiss()
            }
            return handled
        }
    }
}
