/*
 * Tests the web page that registration shows after the licence step when the stub's flags allow
 * it. openFeaturePage starts SplashActivity and follows the started activities into registration.
 * There it enters a plate, an STS and a licence, then waits until the WebView has loaded the
 * after-driver-license address. Tests then call the WebToNativeBridge object directly and read the
 * script the app evaluates back, or hand the client a link request. The `activity` field tracks
 * the current screen, and every helper searches its decor view.
 */
package ru.syredex.android.webview

import android.app.Activity
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.profile.top.adding.AddingActivity
import ru.syredex.android.registration.RegistrationActivity
import ru.syredex.android.splash.SplashActivity
import stubs.backend.BackendStub
import testing.allowNotificationsAndGoOnline
import testing.nextActivity
import testing.runUntil
import testing.texts
import testing.views

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class WebViewFeatureTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is set in openFeaturePage and replaced each time a new activity starts. The helpers
     * that use it fail if they run before that.
     */
    private lateinit var activity: Activity

    @Test
    fun afterTheLicenceTheRegistrationShowsTheFeaturePageWhoseBridgeAndLinkTheAppAnswers() {
        openFeaturePage()

        (shadowOf(web()).getJavascriptInterface("WebToNativeBridge") as WebViewBridge).getResult("action_are_notifications_enabled")
        // The bridge's answer arrives as evaluated JavaScript, which may come later, so the test
        // polls for it.
        runUntil(::screen) { shadowOf(web()).lastEvaluatedJavascript != null }
        val script = shadowOf(web()).lastEvaluatedJavascript
        // The reply must be a pushWebToNativeBridge call that names the action and carries
        // isEnable with true.
        assertTrue(script, script.startsWith("pushWebToNativeBridge('") && "action_are_notifications_enabled" in script && "isEnable" in script && "true" in script)

        // A return of true means the app handled the custom-scheme link itself instead of loading
        // it. The link should then start AddingActivity.
        assertTrue(shadowOf(web()).webViewClient.shouldOverrideUrlLoading(web(), link("exampleapp://action/open/screen/add_car")))
        runUntil(::screen) { shadowOf(app).peekNextStartedActivity()?.component?.className == AddingActivity::class.java.name }
    }

    @Test
    fun thePushTokenTheMessagingServiceFailsIsNeitherSentToTheServerNorHandedToThePage() {
        openFeaturePage()

        (shadowOf(web()).getJavascriptInterface("WebToNativeBridge") as WebViewBridge).getResult("action_get_and_send_notification_token")
        runUntil(::screen) { shadowOf(web()).lastEvaluatedJavascript != null }
        // When the token cannot be fetched, the page gets an empty object as its result.
        assertTrue(shadowOf(web()).lastEvaluatedJavascript, "\"result\":\"{}\"" in shadowOf(web()).lastEvaluatedJavascript)
        // No token request may reach the stub.
        assertTrue(backend.calls.toString(), backend.calls.none { it == "POST token" })
    }

    private fun openFeaturePage() {
        allowNotificationsAndGoOnline(app)
        // Both flags are set in the stub before the splash activity is built.
        backend.features[FEATURE_INFORMER_FOR_NEW_USERS] = false
        backend.features[FEATURE_WEB_AFTER_LICENCE] = true
        activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Each poll moves `activity` to the latest started activity. Polling stops on
        // RegistrationActivity once its input is present.
        runUntil(::screen) { nextActivity(app)?.let { activity = it }; activity is RegistrationActivity && shown(R.id.input) != null }
        enter(R.id.input, "А123ВС 77", R.id.submitButton)
        enter(R.id.etSts, "99АА123456", R.id.acceptButton)
        enter(R.id.etDl, "7700654321", R.id.btnAdd)
        // The page address is compared exactly, using the web view's last loaded URL.
        runUntil(::screen) { webView()?.let { shadowOf(it).lastLoadedUrl } == "https://app.example/features/after-driver-license" }
    }

    /**
     * Waits for the field, because each step's screen appears asynchronously. It then types the
     * text and clicks the button, and `!!` fails if the button is missing.
     */
    private fun enter(field: Int, text: String, button: Int) {
        runUntil(::screen) { shown(field) != null }
        (shown(field) as EditText).setText(text)
        shown(button)!!.performClick()
    }

    /**
     * A minimal main-frame GET request with a gesture, like the one a user's tap on a link
     * produces.
     */
    private fun link(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    private fun webView(): WebView? = views(activity.window.decorView).filterIsInstance<WebView>().firstOrNull()

    /**
     * For use after openFeaturePage, when the web view is known to exist.
     */
    private fun web(): WebView = webView()!!

    private fun shown(id: Int): View? = views(activity.window.decorView).firstOrNull { it.id == id }

    /**
     * Combines the visible texts with the stub's calls, so runUntil sees changes on both sides.
     */
    private fun screen() = texts(activity.window.decorView) + backend.calls

    companion object {
        /**
         * These are the stub's flag ids used by openFeaturePage, as the names state.
         */
        private const val FEATURE_WEB_AFTER_LICENCE = 442
        private const val FEATURE_INFORMER_FOR_NEW_USERS = 427

        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
