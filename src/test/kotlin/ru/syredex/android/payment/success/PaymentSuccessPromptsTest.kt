/*
 * Covers the prompts on the success page after a card payment. paidAndReceiptAddressSent pays via
 * paidByCard, opens Предложения, types an address into the receipt dialog and confirms. One test
 * follows the address into the stub's user record and then rates the app. The other makes the stub
 * refuse the email post and checks that no dialog is left showing over the page. BackendStub is a
 * class rule shared by both tests, so the failing entry is removed in a finally block.
 */
package ru.syredex.android.payment.success

import android.widget.RatingBar
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.payment.paidByCard
import ru.syredex.android.prepay.PrepayActivity
import stubs.backend.BackendStub
import testing.runUntil
import testing.tapText
import testing.texts
import testing.views

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h780dp")
class PaymentSuccessPromptsTest {

    private val app = RuntimeEnvironment.getApplication()
    private val dialog get() = ShadowDialog.getLatestDialog()?.window?.decorView

    @Test
    fun afterPayingTheUserLeavesAnAddressForTheReceiptAndRatesTheApp() {
        val prepay = paidAndReceiptAddressSent("18810177230000000011", "Превышение скорости на 20-40 км/ч")
        val root = { prepay.window.decorView }
        runUntil({ texts(root()) to backend.calls }) { "Чек придёт на почту" in texts(root()) }
        // The stub keeps the address under email in its user map, which shows the OK reached the
        // server.
        assertEquals("driver@example.ru", backend.user["email"])

        // Waits for a view with the iv_open_bottom_sheet id, which the next line uses as a
        // RatingBar.
        runUntil({ texts(root()) }) { views(root()).any { it.id == R.id.iv_open_bottom_sheet } }
        // Five stars are set directly on the bar rather than by touch.
        prepay.requireViewById<RatingBar>(R.id.iv_open_bottom_sheet).rating = 5f
        // peekNextStartedActivity looks at the next started intent without taking it off the
        // queue, waiting for one with the market scheme.
        runUntil({ texts(root()) }) { shadowOf(app).peekNextStartedActivity()?.data?.scheme == "market" }
    }

    @Test
    fun aReceiptAddressTheServerRefusesLeavesNoLoaderOverTheSuccessPage() {
        backend.failing += "POST email"
        try {
            val prepay = paidAndReceiptAddressSent("18810177230000000022", "Проезд на запрещающий сигнал светофора")
            val root = { prepay.window.decorView }
            // The refused address surfaces as a toast.
            runUntil({ backend.calls }) { ShadowToast.getLatestToast() != null }
            // Waits until every dialog shown so far, a loader included, is no longer showing.
            runUntil({ texts(dialog) }) { ShadowDialog.getShownDialogs().none { it.isShowing } }
            assertTrue(texts(root()).toString(), "Предложения" in texts(root()))
        } finally {
            backend.failing -= "POST email"
        }
    }

    /** Pays the fine by card, then leaves driver@example.ru for the receipt on the success page. */
    private fun paidAndReceiptAddressSent(uin: String, title: String): PrepayActivity {
        val prepay = paidByCard(uin, title, backend)
        val root = { prepay.window.decorView }
        runUntil({ texts(root()) to backend.calls }) { "Предложения" in texts(root()) }

        tapText(root(), "Предложения")
        runUntil({ texts(dialog) }) { "Чек на почту" in texts(dialog) }
        // The !! chain fails at once if the dialog lacks the text field or its EditText.
        dialog!!.findViewById<TextInputLayout>(R.id.edit_text_layout)!!.editText!!.setText("driver@example.ru")
        tapText(dialog, "OK")
        return prepay
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
