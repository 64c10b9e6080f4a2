package ru.syredex.android.payment.success

import android.widget.RatingBar
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.payment.paidByCard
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
        val prepay = paidByCard("18810177230000000011", "Превышение скорости на 20-40 км/ч", backend)
        val root = { prepay.window.decorView }
        runUntil({ texts(root()) to backend.calls }) { "Предложения" in texts(root()) }

        tapText(root(), "Предложения")
        runUntil({ texts(dialog) }) { "Чек на почту" in texts(dialog) }
        dialog!!.findViewById<TextInputLayout>(R.id.edit_text_layout)!!.editText!!.setText("driver@example.ru")
        tapText(dialog, "OK")
        runUntil({ texts(root()) to backend.calls }) { "Чек придёт на почту" in texts(root()) }
        assertEquals("driver@example.ru", backend.user["email"])

        runUntil({ texts(root()) }) { views(root()).any { it.id == R.id.iv_open_bottom_sheet } }
        prepay.requireViewById<RatingBar>(R.id.iv_open_bottom_sheet).rating = 5f
        runUntil({ texts(root()) }) { shadowOf(app).peekNextStartedActivity()?.data?.scheme == "market" }
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
