package ru.syredex.android.splash.after

import android.app.Activity
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.syredex.android.common.app.App
import ru.syredex.android.main.MainActivity
import ru.syredex.android.splash.SplashActivity
import stubs.backend.BackendStub
import testing.allowNotificationsAndGoOnline
import testing.runUntil
import testing.texts
import testing.views

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class WebViewAfterSplashTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: Activity

    @After
    fun backToTheFullBuild() {
        System.clearProperty("app.flavor")
    }

    @Test
    fun theWebFlavourShowsTheServersPageToARestoredUserAndItsCloseLinkOpensTheMainScreen() {
        System.setProperty("app.flavor", "webview")
        allowNotificationsAndGoOnline(app)
        backend.features[FEATURE_WEBVIEW] = true
        activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        runUntil(::screen) { shadowOf(app).peekNextStartedActivity() != null }
        while (shadowOf(app).nextStartedActivity != null) Unit

        activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        runUntil(::screen) { webView()?.let { shadowOf(it).lastLoadedUrl } == "https://app.example/features/start-page" }
        shadowOf(webView()!!).webViewClient.shouldOverrideUrlLoading(webView(), link("syredex://action/close"))

        runUntil(::screen) { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    private fun link(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    private fun webView(): WebView? = views(activity.window.decorView).filterIsInstance<WebView>().firstOrNull()

    private fun screen() = texts(activity.window.decorView) + backend.calls

    companion object {
        private const val FEATURE_WEBVIEW = 441

        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
