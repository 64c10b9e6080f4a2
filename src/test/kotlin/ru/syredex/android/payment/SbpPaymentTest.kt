package ru.syredex.android.payment

import android.app.Activity
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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

    private val dialog get() = ShadowDialog.getLatestDialog()?.window?.decorView

    @Test
    fun withoutABankAppOnThePhoneSbpSaysNoBankTakesIt() {
        val payments = backend.calls.count { it == "POST payment/sbp" }
        prepayBySbp()

        runUntil({ texts(dialog) }) { "Нет банков для оплаты" in texts(dialog) }
        assertEquals(payments, backend.calls.count { it == "POST payment/sbp" })
    }

    /** The prepay screen of a fine found by its UIN, once loaded, SBP chosen among its payment methods and its pay button tapped. */
    private fun prepayBySbp(): Activity {
        val prepay = Robolectric.buildActivity(PrepayActivity::class.java, prepayIntentFor("18810177230601234567")).setup().get()
        runUntil({ texts(prepay.window.decorView) }) { "Превышение скорости на 20-40 км/ч" in texts(prepay.window.decorView) }
        prepay.requireViewById<View>(R.id.tv_pay_method).performClick()
        runUntil({ texts(dialog) }) { "СБП" in texts(dialog) }
        tapText(dialog, "СБП")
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
