/*
 * Pays part of a tax with the save-card option on, and checks both what the server stores and
 * where the panel is laid out. It enables two save-card flags in the stub, runs the splash until
 * MainActivity starts, adds a profile with one INN and saves documents. It then opens tax 7001
 * with openPartialPayment, so the amount dialog comes first. After 1000 is entered, prepay must
 * show 1,000 and place the save-card row and the pay button low on the screen. Once the bank page
 * finishes, the tax must be paid_partially and one more card saved.
 */
package ru.syredex.android.prepay

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.runBlocking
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
import ru.syredex.android.main.MainActivity
import ru.syredex.android.splash.SplashActivity
import ru.syredex.android.taxes.details.TaxDetailsActivity
import ru.syredex.android.taxes.details.TaxDetailsArgs
import stubs.backend.BackendStub
import testing.nextActivity
import testing.runUntil
import testing.tapText
import testing.texts
import testing.views

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h780dp")
class PrepayChoicesTest {

    private val app = RuntimeEnvironment.getApplication()
    private val dialog get() = ShadowDialog.getLatestDialog()?.window?.decorView

    @Test
    fun aPartOfATaxPaidWithTheCardKeptLeavesTheRestToPayAndSavesTheCard() {
        backend.features[FEATURE_SAVE_CARD_FOR_TAXES] = true
        backend.features[FEATURE_SAVE_CARD_A3] = true
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        runUntil({ backend.calls }) { shadowOf(app).nextStartedActivity?.component?.className == MainActivity::class.java.name }
        // Baseline of saved cards, since recurringCards is shared by the class.
        val cards = backend.recurringCards.size
        backend.profiles += mutableMapOf<String, Any?>("id" to 91L, "profileDocuments" to mutableListOf(mapOf("id" to 92L, "profileId" to 91L,
            "inns" to listOf(mapOf("id" to 93L, "inn" to "500100732259", "name" to "", "surname" to "", "patronymic" to "")),
            "passports" to emptyList<Any>(), "snilss" to emptyList<Any>())))
        runBlocking { App.appComponent().taxesUpdater().saveDocuments() }

        // With openPartialPayment set, the amount dialog is awaited straight away, with no pay
        // button tapped first.
        Robolectric.buildActivity(TaxDetailsActivity::class.java, TaxDetailsActivity.createIntent(app, TaxDetailsArgs(7001, openPartialPayment = true))).setup()
        runUntil({ texts(dialog) }) { "Продолжить" in texts(dialog) }
        // The amount typed as 1000 is shown on prepay as 1,000.
        dialog!!.findViewById<TextInputLayout>(R.id.tilPayAmount)!!.editText!!.setText("1000")
        tapText(dialog, "Продолжить")
        var prepay: Activity? = null
        runUntil({ backend.calls }) { (prepay ?: nextActivity(app).also { prepay = it }) is PrepayActivity }
        val root = { prepay!!.window.decorView }
        runUntil({ texts(root()) to backend.calls }) { "1,000" in texts(root()) }
        // The save-card row and the pay button stand in the payment panel at the screen's bottom, not over the debts,
        // under the payment method's caption.
        val bottom = { id: Int -> prepay!!.requireViewById<View>(id).let { v -> IntArray(2).also { v.getLocationOnScreen(it) }[1] + v.height } }
        assertTrue(bottom(R.id.cb_save_card) > root().height / 2 && bottom(R.id.btn_pay) <= root().height)
        assertTrue(texts(root()).toString(), "Способ оплаты" in texts(root()))
        // The click checks the box so the card is kept after paying.
        prepay!!.requireViewById<CheckBox>(R.id.cb_save_card).performClick()

        prepay!!.requireViewById<View>(R.id.btn_pay).performClick()
        // Any WebView with a client set counts as the bank page, and the first WebView found is
        // taken as it.
        runUntil({ texts(root()) to backend.calls }) { views(root()).any { it is WebView && shadowOf(it).webViewClient != null } }
        val bankPage = views(root()).filterIsInstance<WebView>().first()
        shadowOf(bankPage).webViewClient.onPageFinished(bankPage, "${backend.url}bank/step3.jsp")
        // Polls the stub's record of tax 7001 until its status is paid_partially.
        runUntil({ texts(root()) to backend.calls }) { backend.tax("7001")["status"] == "paid_partially" }
        // amount is read as a Number and widened to Long because the stub's map is untyped.
        assertEquals(256000L, (backend.tax("7001")["amount"] as Number).toLong())
        // Exactly one card was saved by this payment.
        assertEquals(cards + 1, backend.recurringCards.size)
    }

    companion object {
        private const val FEATURE_SAVE_CARD_FOR_TAXES = 259
        private const val FEATURE_SAVE_CARD_A3 = 294

        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
