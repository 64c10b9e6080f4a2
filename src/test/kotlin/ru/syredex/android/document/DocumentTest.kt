/*
 * Starts DocumentActivity once for each of the four DocumentPresenter types. Each time it waits
 * until the WebView has loaded something, then compares that address with the one mapped to the
 * type. PERSONAL_DATA_POLICY and PERSONAL_DATA_AGREEMENT expect the same address.
 */
package ru.syredex.android.document

import android.webkit.WebView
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
import stubs.backend.BackendStub
import testing.runUntil
import testing.texts
import testing.views

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class DocumentTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun eachLegalDocumentOpensAtTheAddressTheServerGivesForIt() {
        mapOf(
            DocumentPresenter.Type.OFFER to "https://app.example/licenses/license-agreement",
            DocumentPresenter.Type.PRIVACY_POLICY to "https://app.example/licenses/pdn",
            DocumentPresenter.Type.PERSONAL_DATA_POLICY to "https://app.example/licenses/personal-data",
            DocumentPresenter.Type.PERSONAL_DATA_AGREEMENT to "https://app.example/licenses/personal-data",
        ).forEach { (type, url) ->
            val activity = Robolectric.buildActivity(DocumentActivity::class.java, DocumentActivity.createIntent(app, "Документ", type)).setup().get()
            // The WebView is looked up again on every call, because it may not exist yet when
            // waiting starts.
            val webView = { views(activity.window.decorView).filterIsInstance<WebView>().single() }
            // The wait is for any loaded URL, not the expected one, so a wrong address fails the
            // assertEquals instead of timing out. The screen texts plus backend.calls are the
            // state reported on a timeout.
            runUntil({ texts(activity.window.decorView) + backend.calls }) { shadowOf(webView()).lastLoadedUrl != null }
            assertEquals(url, shadowOf(webView()).lastLoadedUrl)
        }
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
