/*
 * Shows a full-screen WebView whose page is chosen by its moxy presenter. The presenter reads the
 * intent extras when it is created, and its view state then calls loadUrl on this activity. Link
 * loads are handed to UrlActionHandler. Back goes back through the page history before closing.
 * The WebView is stopped and destroyed when the activity is destroyed.
 */
package ru.syredex.android.common.ui.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import app.ui.UrlActionHandler
import moxy.MvpAppCompatActivity
import moxy.ktx.moxyPresenter
import ru.syredex.android.common.app.App

class ValvaRoActivity : MvpAppCompatActivity(), ValvaRoView {

    private val presenter by moxyPresenter {
        App.appComponent().valvaRoPresenter().apply {
            // This factory runs only when moxy creates the presenter, so the extras are read once.
            // A missing extras bundle becomes Bundle.EMPTY.
            readArguments(intent?.extras ?: Bundle.EMPTY)
        }
    }

    private lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
                    UrlActionHandler.handleUrlLoading(this@ValvaRoActivity, request)
            }
        }
        setContentView(webView)
        onBackPressedDispatcher.addCallback(this) {
            // The callback is tied to this activity's lifecycle, so it stops receiving back
            // presses once the activity is destroyed.
            if (webView.canGoBack()) webView.goBack() else finish()
        }
    }

    override fun onDestroy() {
        webView.stopLoading()
        webView.destroy()
        super.onDestroy()
    }

    override fun loadUrl(url: String) {
        webView.loadUrl(url)
    }

    companion object {

        fun createIntent(context: Context, url: String): Intent =
            Intent(context, ValvaRoActivity::class.java).putExtra(ValvaRoPresenter.EXTRA_URL, url)
    }
}
