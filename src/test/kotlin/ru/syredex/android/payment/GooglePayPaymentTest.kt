/*
 * Drives the prepay screen through Google Pay under Robolectric. payByGooglePay opens
 * PrepayActivity for a fine's UIN and waits for the fine to load. It then picks Google Pay in the
 * method dialog and taps its button. Each test then checks what the screen and the shared
 * BackendStub saw, and PaymentsClient.paid decides whether the wallet pays. The stub is a class
 * rule, so its recorded calls span every test here, and the paid flag is static, so walletUnpaid
 * resets it after each test.
 */
package ru.syredex.android.payment

import android.app.Activity
import android.view.View
import com.google.android.gms.wallet.PaymentsClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.prepay.PrepayActivity
import stubs.backend.BackendStub
import testing.runUntil
import testing.tapText
import testing.texts

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h780dp")
class GooglePayPaymentTest {

    /**
     * Root view of the latest dialog, looked up anew on each read because each tap may open a new
     * dialog; it is null while no dialog has been shown.
     */
    private val dialog get() = ShadowDialog.getLatestDialog()?.window?.decorView

    @After
    fun walletUnpaid() {
        PaymentsClient.paid = false
    }

    @Test
    fun aWalletThatDoesNotPayLeavesTheFineOnPrepayAndSendsNothing() {
        val prepay = payByGooglePay("18810177230601234567", "Превышение скорости на 20-40 км/ч")
        // Waits until the GOOGLE PAY log tag holds the not-available message; the first lambda
        // gives that tag's messages as the snapshot.
        runUntil({ ShadowLog.getLogsForTag("GOOGLE PAY").map { it.msg } }) {
            ShadowLog.getLogsForTag("GOOGLE PAY").any { "Google Pay is not available" in it.msg }
        }

        assertTrue(texts(prepay.window.decorView).toString(), "Превышение скорости на 20-40 км/ч" in texts(prepay.window.decorView))
        assertEquals(View.VISIBLE, prepay.requireViewById<View>(R.id.btn_g_pay).visibility)
        // backend.calls is shared by every test of the class, so a card payment posted by any
        // earlier test would also fail this check.
        assertTrue(backend.calls.toString(), "POST v1/payment/card" !in backend.calls)
    }

    @Test
    fun aWalletThatPaysSendsItsTokenAndEndsOnTheSuccessScreen() {
        PaymentsClient.paid = true
        val prepay = payByGooglePay("18810177230607654321", "Проезд на запрещающий сигнал светофора")

        // The transaction number line is what marks the success screen as shown.
        runUntil({ texts(prepay.window.decorView) to backend.calls }) { texts(prepay.window.decorView).any { it.startsWith("Номер транзакции: ") } }
        assertTrue(backend.calls.toString(), "POST v1/payment/finish" in backend.calls)
        // walletTokens is kept across the class's tests, so exactly one token holds only while
        // this is the only paying test.
        assertEquals(1, backend.walletTokens.size)
    }

    /** Prepay for [uin], Google Pay chosen among the methods and its button tapped. */
    private fun payByGooglePay(uin: String, fine: String): Activity {
        val prepay = Robolectric.buildActivity(PrepayActivity::class.java, prepayIntentFor(uin)).setup().get()
        runUntil({ texts(prepay.window.decorView) }) { fine in texts(prepay.window.decorView) }
        // The method chooser opens as a dialog, and the option is then tapped by its text rather
        // than by a view id.
        prepay.requireViewById<View>(R.id.tv_pay_method).performClick()
        runUntil({ texts(dialog) }) { "Google Pay" in texts(dialog) }
        tapText(dialog, "Google Pay")
        // The Google Pay button turns visible only after the choice in the dialog has been
        // applied, so the tap waits for it.
        runUntil({ texts(prepay.window.decorView) }) { prepay.requireViewById<View>(R.id.btn_g_pay).visibility == View.VISIBLE }
        prepay.requireViewById<View>(R.id.btn_g_pay).performClick()
        return prepay
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
