/*
 * Robolectric tests that launch the splash screen twice against a backend stub shared by the whole
 * class. The first launch registers the user. The second launch comes back as a restored user, and
 * the tests check which page the web view loads there. The helper then feeds the page's close link
 * to the web view client and returns the next activity the app starts. The tests turn on stub
 * features and the flavor system property before building any activity, and the @After method puts
 * the flavor and the promo flag back.
 */
package ru.syredex.android.splash.after

import android.app.Activity
import android.content.Intent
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

    /**
     * The Robolectric application; its shadow records every activity start, and the helper reads
     * those starts.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set by the helper on each splash build; webView() and screen() read it, so neither may run
     * before the helper's first build.
     */
    private lateinit var activity: Activity

    /**
     * The backend is a class rule shared by every test here, so a flag left set would carry into
     * the next test.
     */
    @After
    fun backToTheFullBuild() {
        System.clearProperty("app.flavor")
        backend.features[FEATURE_PROMO_INFORMING] = false
    }

    @Test
    fun theWebFlavourShowsTheServersPageToARestoredUserAndItsCloseLinkOpensTheMainScreen() {
        System.setProperty("app.flavor", "webview")
        // Feature flags go on the shared stub before the splash is built, so the first fetch
        // already sees them.
        backend.features[FEATURE_WEBVIEW] = true
        val main = closeThePageShownToARestoredUser("https://app.example/features/start-page")
        assertEquals(MainActivity::class.java.name, main.component?.className)
    }

    @Test
    fun thePromoSalePageShowsToARestoredUserAndItsCloseLinkOpensTheMainScreenAskingToRateTheApp() {
        backend.features[FEATURE_PROMO_INFORMING] = true
        val main = closeThePageShownToARestoredUser("https://app.example/features/sale")
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertEquals(true, main.getBooleanExtra("extra_need_show_rate_app", false))
    }

    /** The first run registers; opened again, the app shows the page, whose close link starts the next activity. */
    private fun closeThePageShownToARestoredUser(url: String): Intent {
        // Grants notifications and puts the app online before the first activity is built.
        allowNotificationsAndGoOnline(app)
        activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // peekNextStartedActivity does not consume the start, so the drain on the next line still
        // sees it.
        runUntil(::screen) { shadowOf(app).peekNextStartedActivity() != null }
        // Consumes every start from the first run, so the wait after the close link can only match
        // a start made by the close link.
        while (shadowOf(app).nextStartedActivity != null) Unit

        // Second launch of the splash; the user registered on the first run is now restored.
        activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // webView() is null until the page is inflated, so the check is null-safe until a WebView
        // exists and its last loaded URL equals the expected one.
        runUntil(::screen) { webView()?.let { shadowOf(it).lastLoadedUrl } == url }
        // Calls the client's override hook directly with a made-up request for the close scheme,
        // as if the page's link had been followed.
        shadowOf(webView()!!).webViewClient.shouldOverrideUrlLoading(webView(), link("syredex://action/close"))

        runUntil(::screen) { shadowOf(app).peekNextStartedActivity() != null }
        // Consumes the start so the caller gets the intent itself.
        return shadowOf(app).nextStartedActivity
    }

    /**
     * A minimal request: main frame, not a redirect, with a user gesture, GET, no headers.
     */
    private fun link(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * The first WebView anywhere under the decor view, or null while none is laid out.
     */
    private fun webView(): WebView? = views(activity.window.decorView).filterIsInstance<WebView>().firstOrNull()

    /**
     * Screen texts and stub calls together form the state that runUntil is given.
     */
    private fun screen() = texts(activity.window.decorView) + backend.calls

    companion object {
        /**
         * Keys into the stub's feature map.
         */
        private const val FEATURE_WEBVIEW = 441
        private const val FEATURE_PROMO_INFORMING = 10002

        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
