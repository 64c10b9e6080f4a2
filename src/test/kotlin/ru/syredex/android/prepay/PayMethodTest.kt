/*
 * Tests deleting saved cards from the payment-method sheet on the prepay screen. openPrepay loads
 * PrepayActivity for one fine. openPaymentMethods taps the method caption and returns the sheet's
 * root once a given card is listed. deleteCard taps that row's delete button and confirms. The
 * class-wide BackendStub holds recurringCards, so one test deletes a card this test does not add,
 * while the other adds its own card and makes the delete call fail.
 */
package ru.syredex.android.prepay

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.payment.prepayIntentFor
import stubs.backend.BackendStub
import testing.runUntil
import testing.tapText
import testing.texts
import testing.views

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h780dp")
class PayMethodTest {

    private val dialog get() = ShadowDialog.getLatestDialog()?.window?.decorView

    @Test
    fun aDeletedCardLeavesTheSheetAndTheServer() {
        // This test does not add the 4242 card, so it has to be in the stub's recurringCards from
        // the start.
        val sheet = openPaymentMethods(openPrepay(), "Карта •• 4242")

        deleteCard(sheet, "Карта •• 4242")
        // Waits for the row to vanish while Другая карта is still listed, so the sheet itself is
        // still open.
        runUntil({ texts(sheet) }) { "Карта •• 4242" !in texts(sheet) && "Другая карта" in texts(sheet) }
        assertTrue(backend.recurringCards.none { it["id"] == "4101" })
    }

    @Test
    fun aCardTheServerFailsToDeleteStaysListed() {
        // The last four digits of the masked number, 5555, give the row caption Карта •• 5555
        // looked for below.
        backend.recurringCards += mapOf("id" to "4102", "number" to "220220******5555", "cardNumber" to "220220******5555",
            "brand" to "MIR", "typeCode" to "card", "paymentSystem" to "A3", "cardCode" to "A3")
        backend.failing += "DELETE recurring/card"
        val sheet = openPaymentMethods(openPrepay(), "Карта •• 5555")

        deleteCard(sheet, "Карта •• 5555")
        // Waiting for the delete call first makes the listing check below run after the failed
        // request, not before it.
        runUntil({ backend.calls }) { "DELETE recurring/card" in backend.calls }
        runUntil({ texts(sheet) }) { "Карта •• 5555" in texts(sheet) && "Другая карта" in texts(sheet) }
        assertTrue(backend.recurringCards.any { it["id"] == "4102" })
        backend.failing.clear()
    }

    private fun openPrepay() =
        Robolectric.buildActivity(PrepayActivity::class.java, prepayIntentFor("18810177230601234567")).setup().get().also { prepay ->
            runUntil({ texts(prepay.window.decorView) }) { "Превышение скорости на 20-40 км/ч" in texts(prepay.window.decorView) }
        }

    /** Taps the chosen method, as the user does to change it; the sheet of methods, once it lists [card]. */
    private fun openPaymentMethods(prepay: android.app.Activity, card: String): View {
        prepay.requireViewById<View>(R.id.tv_pay_method).performClick()
        runUntil({ texts(dialog) }) { card in texts(dialog) }
        // The latest dialog is taken as the sheet because it is the one that just listed the card.
        return dialog!!
    }

    /** Taps the delete button on [card]'s row and confirms. */
    private fun deleteCard(sheet: View, card: String) {
        // The row is the parent of the caption's TextView, and the delete button is searched only
        // inside it so that the button of another card is never tapped.
        val row = views(sheet).first { it is TextView && it.text.toString() == card }.parent as View
        views(row).first { it.id == R.id.delete_button }.performClick()
        // The confirmation becomes the new latest dialog, while sheet still points at the method
        // sheet's view.
        runUntil({ texts(dialog) }) { "Удалить карту?" in texts(dialog) }
        tapText(dialog, "Удалить")
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
