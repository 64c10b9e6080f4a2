package ru.syredex.android.prepay

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Activity
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.webkit.WebView
import android.widget.TextView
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
import ru.syredex.android.payment.prepayIntentFor
import ru.syredex.android.splash.SplashActivity
import stubs.backend.BackendStub
import testing.runUntil
import testing.tapText
import testing.texts
import testing.views
import testing.webRequest

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h780dp")
class PrepayBigSumTest {

    private val app = RuntimeEnvironment.getApplication()
    private val dialog get() = ShadowDialog.getLatestDialog()?.window?.decorView

    @Test
    fun aLargeFineIsPaidOnlyAfterItsSumIsConfirmed() {
        // FEATURE_NEW_FINES_FLOW is set to false here because features persist in the shared stub
        // and the web tests turn it on.
        val prepay = prepayWith(mapOf(FEATURE_BIG_SUM_BY_SAVED_CARD to true, FEATURE_NEW_FINES_FLOW to false), "18810177230603000000")
        val root = { prepay.window.decorView }
        runUntil({ texts(root()) }) { "Управление транспортным средством в состоянии опьянения" in texts(root()) }

        // Baseline of card payments, since the call log spans the class.
        val payments = backend.calls.count { it == "POST v1/payment/card" }
        prepay.requireViewById<View>(R.id.btn_pay).performClick()
        runUntil({ texts(dialog) to backend.calls }) { "Изменить способ оплаты" in texts(dialog) }
        // The confirmation sheet counts the items being paid, one fine here.
        assertEquals("1 штраф", dialog!!.findViewById<TextView>(R.id.items_text_view)!!.text.toString())
        // No payment is posted before the sum is confirmed.
        assertEquals(payments, backend.calls.count { it == "POST v1/payment/card" })

        tapText(dialog, "Оплатить")
        payInTheBankForm(prepay)
    }

    @Test
    fun theWebPrepayPageHandsTheFineItsLinkNamesToTheCardPayment() {
        val prepay = prepayWith(mapOf(FEATURE_NEW_FINES_FLOW to true), "18810177230601234567")
        val page = { views(prepay.window.decorView).filterIsInstance<WebView>().firstOrNull { shadowOf(it).lastLoadedUrl != null } }
        runUntil({ backend.calls }) { page() != null }
        // ids[] appears URL-encoded as ids%5B%5D after the stub's base URL, with partialAmount 0.
        assertEquals("${backend.url}pay/prepay?ids%5B%5D=9101&type=fine&partialAmount=0", shadowOf(page()!!).lastLoadedUrl)

        // Hands the page's card link to its WebViewClient as if the page had navigated to it; the
        // query carries ids, type, totalAmount and the payer's names.
        shadowOf(page()!!).webViewClient.shouldOverrideUrlLoading(page()!!, webRequest("exampleapp://action/card?ids=9101&type=fine&totalAmount=50000&lastName=Иванов&firstName=Иван"))
        payInTheBankForm(prepay)
        assertTrue(backend.calls.toString(), "POST v1/payment/finish" in backend.calls)
    }

    @Test
    fun theWebPrepayPagesSbpLinkPaysAtTheBankPickedAmongThoseOnThePhone() {
        val bank = ApplicationInfo().also { it.packageName = "ru.example.banka"; it.nonLocalizedLabel = "Банк А" }
        shadowOf(app.packageManager).installPackage(PackageInfo().also { it.packageName = bank.packageName; it.applicationInfo = bank })
        shadowOf(app.packageManager).setApplicationIcon(bank.packageName, ColorDrawable(Color.GREEN))
        val prepay = prepayWith(mapOf(FEATURE_NEW_FINES_FLOW to true), "18810177230000000044")
        val page = { views(prepay.window.decorView).filterIsInstance<WebView>().firstOrNull { shadowOf(it).lastLoadedUrl != null } }
        runUntil({ backend.calls }) { page() != null }

        // The SBP link leads to the sheet of installed banks rather than to a bank form.
        shadowOf(page()!!).webViewClient.shouldOverrideUrlLoading(page()!!, webRequest("exampleapp://action/SBP?ids=3004&type=fine&totalAmount=150000&lastName=Иванов&firstName=Иван"))
        runUntil({ texts(dialog) }) { "Банк А" in texts(dialog) }
        tapText(dialog, "Банк А")
        runUntil({ texts(prepay.window.decorView) to backend.calls }) { texts(prepay.window.decorView).any { it.startsWith("Номер транзакции: ") } }
        // nextStartedActivity takes the first unread started intent, which here has to be the one
        // aimed at the bank's package.
        assertEquals("ru.example.banka", shadowOf(app).nextStartedActivity.`package`)
        assertTrue(backend.calls.toString(), backend.calls.containsAll(listOf("POST payment/sbp", "GET payment/status")))
    }

    private fun prepayWith(features: Map<Int, Boolean>, uin: String): Activity {
        // putAll merges rather than replaces, so flags set by earlier tests stay unless a key is
        // overwritten.
        backend.features.putAll(features)
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        runUntil({ backend.calls }) { shadowOf(app).nextStartedActivity?.component?.className == MainActivity::class.java.name }
        // Prepay is built directly from an intent, once the splash has finished.
        return Robolectric.buildActivity(PrepayActivity::class.java, prepayIntentFor(uin)).setup().get()
    }

    private fun payInTheBankForm(prepay: Activity) {
        val root = { prepay.window.decorView }
        // A loaded URL containing bank/form tells the bank page from the prepay page, and orEmpty
        // covers a WebView that has loaded nothing yet.
        val bankPage = { views(root()).filterIsInstance<WebView>().firstOrNull { shadowOf(it).lastLoadedUrl.orEmpty().contains("bank/form") } }
        runUntil({ texts(root()) to backend.calls }) { bankPage() != null }
        // The test relies on a finished step3.jsp page to move the flow on to the success screen
        // awaited next.
        shadowOf(bankPage()!!).webViewClient.onPageFinished(bankPage()!!, "${backend.url}bank/step3.jsp")
        runUntil({ texts(root()) to backend.calls }) { texts(root()).any { it.startsWith("Номер транзакции: ") } }
    }

    companion object {
        private const val FEATURE_BIG_SUM_BY_SAVED_CARD = 335
        private const val FEATURE_NEW_FINES_FLOW = 443

        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
