package webview.sheet

import android.net.Uri
import android.webkit.WebResourceRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.syredex.android.common.app.App
import ru.syredex.android.main.MainActivity
import stubs.backend.BackendStub
import testing.PageLoadingWebView
import testing.allowNotificationsAndGoOnline
import testing.runUntil
import testing.tapText
import testing.texts

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w411dp-h1600dp", shadows = [PageLoadingWebView::class])
class WebBottomSheetTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theFeedsBannerPageShowsInASheetOnceLoadedAndItsCloseLinkClosesIt() {
        allowNotificationsAndGoOnline(app)
        val screen = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, tag = "tag_feed")).setup().get().window.decorView
        runUntil({ texts(screen) }) { "Реклама. erid: 2VtzqwXbKc" in texts(screen) }
        tapText(screen, "Реклама. erid: 2VtzqwXbKc")

        val web = PageLoadingWebView.loading.last()
        assertEquals("https://promo.example/osago", shadowOf(web).lastLoadedUrl)
        assertFalse(web.isAttachedToWindow)
        shadowOf(web).webChromeClient.onProgressChanged(web, 100)
        runUntil({ web.isShown }) { ShadowDialog.getLatestDialog()?.isShowing == true && web.isShown }

        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, link("exampleapp://action/close"))
        runUntil({ web.isShown }) { ShadowDialog.getLatestDialog()?.isShowing == false }
    }

    private fun link(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
