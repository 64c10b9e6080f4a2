/*
 * Exercises paying a fine through SBP on the prepay screen under Robolectric. prepayBySbp opens
 * PrepayActivity for a UIN, waits for the fine, picks СБП in the method dialog and taps the SBP
 * button. payAtBankA first installs a package labelled Банк А in the shadow package manager so the
 * bank sheet can list it, then picks it there. The tests read the started bank activity, the
 * screen text and the class-wide BackendStub. Its call log and failing set persist across tests,
 * so counts are compared with a baseline and failures are cleared afterwards.
 */
package ru.syredex.android.payment

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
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
import ru.syredex.android.prepay.PrepayActivity
import stubs.backend.BackendStub
import testing.runUntil
import testing.tapText
import testing.texts

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h780dp")
class SbpPaymentTest {

    private val app = RuntimeEnvironment.getApplication()
    private val dialog get() = ShadowDialog.getLatestDialog()?.window?.decorView

    @Test
    fun theBankPickedAmongThoseOnThePhoneTakesThePaymentToTheSuccessScreen() {
        val prepay = payAtBankA("18810177230000000044", "Непредоставление преимущества пешеходу")

        runUntil({ texts(prepay.window.decorView) to backend.calls }) { texts(prepay.window.decorView).any { it.startsWith("Номер транзакции: ") } }
        // nextStartedActivity takes the next unread started intent off Robolectric's queue, which
        // here must be the one sent to the bank's app.
        val bankApp = shadowOf(app).nextStartedActivity
        // Scheme and package are compared as one list so a mismatch in either shows both in the
        // failure message.
        assertEquals(listOf("bank100000000111", "ru.example.banka"), listOf(bankApp.data?.scheme, bankApp.`package`))
        assertTrue(backend.calls.toString(), backend.calls.containsAll(listOf("POST payment/sbp", "GET payment/status")))
    }

    @Test
    fun aPaymentTheBankHasNotConfirmedYetEndsOnThePreSuccessScreen() {
        // Baseline of finish calls, needed because the stub keeps the calls of earlier tests.
        val finished = backend.calls.count { it == "POST v1/payment/finish" }
        val prepay = payAtBankA("18810177230603000000", "Управление транспортным средством в состоянии опьянения")

        // Once the pre-success text shows, an unchanged count of finish calls shows that a payment
        // the bank has not confirmed is not finished.
        runUntil({ texts(prepay.window.decorView) to backend.calls }) { "Статус платежа обновится в течение нескольких минут" in texts(prepay.window.decorView) }
        assertEquals(finished, backend.calls.count { it == "POST v1/payment/finish" })
    }

    @Test
    fun aPaymentWhoseStatusTheServerFailsToGiveEndsOnTheErrorScreen() {
        // Adding the call key to failing makes the stub fail that request until the set is cleared
        // below.
        backend.failing += "GET payment/status"
        val prepay = payAtBankA("18810177230601234567", "Превышение скорости на 20-40 км/ч")

        // The error screen names the failing path in its message.
        runUntil({ texts(prepay.window.decorView) }) { "Server error: payment/status" in texts(prepay.window.decorView) }
        // clear() empties the whole failing set, not just the entry added above.
        backend.failing.clear()
    }

    @Test
    fun withoutABankAppOnThePhoneSbpSaysNoBankTakesIt() {
        // Baseline of SBP posts, since the call log spans the class.
        val payments = backend.calls.count { it == "POST payment/sbp" }
        // This test installs no bank package, and Robolectric gives each test a fresh package
        // manager, so the sheet has no bank to offer.
        prepayBySbp("18810177230601234567", "Превышение скорости на 20-40 км/ч")

        runUntil({ texts(dialog) }) { "Нет банков для оплаты" in texts(dialog) }
        // No SBP payment is posted when no bank can take it.
        assertEquals(payments, backend.calls.count { it == "POST payment/sbp" })
    }

    /** SBP chosen on prepay with Банк А's app on the phone, and Банк А picked in the sheet of banks. */
    private fun payAtBankA(uin: String, fine: String): Activity {
        // nonLocalizedLabel is the label the package manager reports for the app, and it is the
        // text tapped in the sheet below.
        val bank = ApplicationInfo().also { it.packageName = "ru.example.banka"; it.nonLocalizedLabel = "Банк А" }
        shadowOf(app.packageManager).installPackage(PackageInfo().also { it.packageName = bank.packageName; it.applicationInfo = bank })
        shadowOf(app.packageManager).setApplicationIcon(bank.packageName, ColorDrawable(Color.GREEN))
        val prepay = prepayBySbp(uin, fine)
        runUntil({ texts(dialog) }) { "Банк А" in texts(dialog) }
        tapText(dialog, "Банк А")
        return prepay
    }

    /** The prepay screen of the [fine] found by its [uin], once loaded, SBP chosen among its payment methods and its pay button tapped. */
    private fun prepayBySbp(uin: String, fine: String): Activity {
        val prepay = Robolectric.buildActivity(PrepayActivity::class.java, prepayIntentFor(uin)).setup().get()
        runUntil({ texts(prepay.window.decorView) }) { fine in texts(prepay.window.decorView) }
        prepay.requireViewById<View>(R.id.tv_pay_method).performClick()
        runUntil({ texts(dialog) }) { "СБП" in texts(dialog) }
        tapText(dialog, "СБП")
        // isShown, unlike a visibility check, also needs every ancestor to be visible.
        runUntil({ texts(prepay.window.decorView) }) { prepay.requireViewById<View>(R.id.btn_sbp).isShown }
        prepay.requireViewById<View>(R.id.btn_sbp).performClick()
        return prepay
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
