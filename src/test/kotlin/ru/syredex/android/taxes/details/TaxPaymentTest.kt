/*
 * Pays tax 7005 end to end against a BackendStub. The test seeds a profile with an INN, saves
 * documents, opens the tax details and taps pay. It then follows the started activity to
 * PrepayActivity, taps its pay button and reports the bank's page as finished through the web
 * view's client. It ends when the stub marks the tax paid.
 */
package ru.syredex.android.taxes.details

import android.app.Activity
import android.view.View
import android.webkit.WebView
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
import ru.syredex.android.main.MainActivity
import ru.syredex.android.prepay.PrepayActivity
import ru.syredex.android.splash.SplashActivity
import stubs.backend.BackendStub
import testing.allowNotificationsAndGoOnline
import testing.nextActivity
import testing.runUntil
import testing.tapText
import testing.texts
import testing.views

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h780dp")
class TaxPaymentTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun payingATaxFromItsDetailsByCardMarksItPaidOnTheServer() {
        allowNotificationsAndGoOnline(app)
        // The profile must be in the stub before saveDocuments runs. runBlocking waits for that
        // call before the details open.
        backend.profiles += mutableMapOf<String, Any?>("id" to 1L, "profileDocuments" to mutableListOf(mapOf("id" to 2L, "profileId" to 1L,
            "inns" to listOf(mapOf("id" to 11L, "inn" to "772812345678", "name" to "", "surname" to "", "patronymic" to "")),
            "passports" to emptyList<Any>(), "snilss" to emptyList<Any>())))
        runBlocking { App.appComponent().taxesUpdater().saveDocuments() }
        val details = Robolectric.buildActivity(TaxDetailsActivity::class.java, TaxDetailsActivity.createIntent(app, TaxDetailsArgs(7005))).setup().get()
        runUntil({ texts(details.window.decorView) }) { "ОПЛАТИТЬ" in texts(details.window.decorView) }

        tapText(details.window.decorView, "ОПЛАТИТЬ")
        var prepay: Activity? = null
        // Once nextActivity returns an activity, it is kept in prepay and not asked for again. The
        // loop ends when that activity is a PrepayActivity.
        runUntil({ backend.calls }) { (prepay ?: nextActivity(app).also { prepay = it }) is PrepayActivity }
        val root = { prepay!!.window.decorView }
        // Waits for the amount to render before tapping pay.
        runUntil({ texts(root()) to backend.calls }) { "2,100" in texts(root()) }

        prepay!!.requireViewById<View>(R.id.btn_pay).performClick()
        // onPageFinished can only be called through a client, so the test waits for a WebView
        // whose client is set.
        runUntil({ texts(root()) to backend.calls }) { views(root()).any { it is WebView && shadowOf(it).webViewClient != null } }
        val bankPage = views(root()).filterIsInstance<WebView>().first()
        // Calls the client directly with the stub's bank step3 address, as if that page had
        // loaded.
        shadowOf(bankPage).webViewClient.onPageFinished(bankPage, "${backend.url}bank/step3.jsp")
        // Polls until the stub's record of the tax shows status paid.
        runUntil({ texts(root()) to backend.calls }) { backend.tax("7005")["status"] == "paid" }
        assertEquals("paid", backend.tax("7005")["status"])
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
