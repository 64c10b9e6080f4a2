/*
 * Starts UserNotificationsActivity with a notifications URL and waits for a WebView to appear,
 * then checks it loaded that URL. Next it drives the WebView's listeners directly. A PDF download
 * must show the "Файл загружен" toast, and the close link must finish the activity with RESULT_OK.
 * request wraps a link in a minimal WebResourceRequest for the client.
 */
package ru.syredex.android.feed.notifications.user

import android.app.Activity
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
import org.robolectric.shadows.ShadowToast
import ru.syredex.android.common.app.App
import stubs.backend.BackendStub
import testing.runUntil
import testing.views

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class UserNotificationsTest {

    @Test
    fun thePageShowsTheNotificationsUrlAndItsCloseLinkClosesIt() {
        val url = "https://notifications.example/?type=notifications"
        val activity = Robolectric.buildActivity(
            UserNotificationsActivity::class.java,
            UserNotificationsActivity.createIntent(RuntimeEnvironment.getApplication(), url)
        ).setup().get()
        // The wait condition assigns webView, and the loop only ends once a WebView was found, so
        // the variable is set before it is read.
        lateinit var webView: WebView
        // The state reported on a timeout is the activity's result code.
        runUntil({ shadowOf(activity).resultCode }) {
            views(activity.window.decorView).filterIsInstance<WebView>().firstOrNull()?.also { webView = it } != null
        }
        assertEquals(url, shadowOf(webView).lastLoadedUrl)

        // The arguments are the URL, an empty user agent, the content disposition, the MIME type
        // and a content length of 0.
        shadowOf(webView).downloadListener.onDownloadStart("https://notifications.example/receipt.pdf", "", "attachment; filename=receipt.pdf", "application/pdf", 0)
        assertEquals("Файл загружен", ShadowToast.getTextOfLatestToast())

        // The return value is ignored here; only the effect on the activity is checked.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request("syredex://action/close"))

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    /**
     * Only getUrl varies; the other fields describe a main-frame GET with a gesture and no
     * headers.
     */
    private fun request(link: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(link)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
