/*
 * Tests the server-driven popup on MainActivity's feed against the shared backend stub. openFeed
 * grants notification permission and starts the activity. popup finds the popup among the showing
 * dialogs, and state pairs its texts with the stub's call log for runUntil. One test taps the
 * action button and checks the deep link intent and the dismissal; the other dismisses with the
 * close button.
 */
package popup.simple

import android.Manifest.permission.POST_NOTIFICATIONS
import android.view.View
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
import org.robolectric.shadows.ShadowDialog
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.deeplink.DeepLinkActivity
import ru.syredex.android.main.MainActivity
import stubs.backend.BackendStub
import testing.runUntil
import testing.texts
import testing.viewWithText

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SimplePopupTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun feedShowsTheServersPopupWhoseButtonOpensItsLink() {
        openFeed()

        // The popup's texts come from the stub's "GET popUps" response, checked just below.
        runUntil(::state) { "Проверьте налоги" in texts(popup()) }
        assertTrue(backend.calls.toString(), "GET popUps" in backend.calls)
        assertTrue(texts(popup()).containsAll(listOf("Добавьте ИНН, и мы найдём ваши налоги", "Перейти к налогам")))

        viewWithText(popup(), "Перейти к налогам").performClick()

        // The action button starts its intent from the application context, so the application's
        // shadow holds it. nextStartedActivity also consumes it.
        val link = shadowOf(app).nextStartedActivity
        assertEquals(DeepLinkActivity::class.java.name, link.component?.className)
        // The intent must target DeepLinkActivity and carry the taxes deep link as its data.
        assertEquals("syredex://taxes", link.dataString)
        // The popup must close after its button has been used.
        runUntil(::state) { popup() == null }
    }

    @Test
    fun closeButtonDismissesThePopup() {
        openFeed()
        runUntil(::state) { popup() != null }

        popup()!!.findViewById<View>(R.id.btn_close)!!.performClick()

        runUntil(::state) { popup() == null }
    }

    private fun openFeed() {
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app)).setup()
    }

    /**
     * Among the showing dialogs, only one with a btn_action view counts, so other dialogs are
     * ignored. The newest match wins.
     */
    private fun popup(): View? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.btn_action) != null }?.window?.decorView

    private fun state() = texts(popup()) to backend.calls

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
