package ru.syredex.android.common.ui.activity

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.syredex.android.common.app.App
import stubs.backend.BackendStub
import testing.runUntil
import testing.texts
import testing.views

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class TrustedWebViewActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theReceiptLoadsUnderItsTitleAndThePagesCloseLinkClosesTheScreen() {
        val activity = Robolectric.buildActivity(
            TrustedWebViewActivity::class.java,
            TrustedWebViewActivity.newIntent(app, "https://receipts.app.example/p-301", "Чек")
        ).setup().get()
        val web = views(activity.window.decorView).filterIsInstance<WebView>().single()
        // The first lambda supplies the screen texts as state; the second is the condition being
        // waited for, which is the WebView's last loaded URL matching the one given.
        runUntil({ texts(activity.window.decorView) }) { shadowOf(web).lastLoadedUrl == "https://receipts.app.example/p-301" }
        assertTrue(texts(activity.window.decorView).toString(), "Чек" in texts(activity.window.decorView))

        // Only the URL matters to this check; the rest describes a main-frame GET made with a
        // gesture and no headers.
        val handled = shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = Uri.parse("syredex://action/close")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })

        // true means the client consumed the link instead of letting the WebView load it.
        assertEquals(true, handled)
        assertTrue(activity.isFinishing)
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
