/*
 * Tests the auto-payment list and details in settings against the stub. openList enters the list
 * from SettingsActivity, register adds a payment for the stub's car through a dialog, and the
 * details screen changes the amount and then disables it. backend.autoPayments is cleared before
 * each test, so single() finds exactly the one payment created. popupRow reads the amount popup
 * from the window list, because the popup sits outside the activity's views.
 */
package ru.syredex.android.settings.autopayment

import android.os.Looper
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.settings.SettingsActivity
import stubs.backend.BackendStub
import testing.nextActivity
import testing.runUntil
import testing.tapText
import testing.texts
import testing.views

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SettingsAutoPaymentTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: FragmentActivity

    @Before
    fun noAutoPayments() = backend.autoPayments.clear()

    @Test
    fun anAutoPaymentRegisteredForACarIsListedInSettings() {
        openList()
        runUntil(::state) { "У вас пока нет автоплатежей" in texts(root()) }
        register()
        // A newly registered payment gets the AMOUNT_500 option.
        assertEquals(mapOf("selectedOption" to "AMOUNT_500"), backend.autoPayments.single()["amountSettings"])
    }

    @Test
    fun theDetailsSaveANewAmountAndDisableTheAutoPayment() {
        openList()
        register()
        val id = backend.autoPayments.single()["id"]
        // The list row starts the details activity, which nextActivity then provides; the card
        // text appears once its data has loaded.
        tapText(root(), "Lada Vesta")
        val details = nextActivity(app)!!
        runUntil({ texts(details.window.decorView) }) { "Карта •••• 4242" in texts(details.window.decorView) }
        details.requireViewById<View>(R.id.etPayAmount).performClick()
        // Picking "1 500 ₽" and pressing the toggle saves the amount as AMOUNT_1500.
        popupRow("1 500 ₽").let { (list, position) -> list.performItemClick(list.getChildAt(position), position, 0) }
        details.requireViewById<View>(R.id.btnToggle).performClick()
        // The save goes to the configuration path with the payment's id, and the details screen
        // finishes after it.
        runUntil(::state) { "POST autopayment/configurations/$id" in backend.calls }
        runUntil(::state) { details.isFinishing }
        assertEquals(mapOf("selectedOption" to "AMOUNT_1500"), backend.autoPayments.single()["amountSettings"])

        // A fresh details screen is built from the same intent, because the first one has
        // finished.
        val again = Robolectric.buildActivity(details.javaClass, details.intent).setup().get()
        again.requireViewById<View>(R.id.btnDisable).performClick()
        runUntil(::state) { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Disabling needs the confirm dialog; the stub then marks the payment INACTIVE and the
        // screen closes.
        runUntil(::state) { backend.autoPayments.single()["status"] == "INACTIVE" && again.isFinishing }
    }

    private fun openList() {
        activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        runUntil(::state) { "Автоплатежи" in texts(root()) }
        activity.requireViewById<View>(R.id.tvAutoPayments).performClick()
        // Idling puts the list screen opened by the click in place before register looks for its
        // button.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun register() {
        activity.requireViewById<View>(R.id.btnAdd).performClick()
        // The add dialog lists the stub's car; "Подключить" registers it, and the list then shows
        // the car's STS.
        runUntil(::state) { "Lada Vesta" in dialogTexts() }
        tapText(ShadowDialog.getLatestDialog().window!!.decorView, "Подключить")
        runUntil(::state) { "СТС 7700111222" in texts(root()) }
    }

    /** The popup menu's list and the position of its row showing [text]. */
    private fun popupRow(text: String): Pair<ListView, Int> {
        shadowOf(Looper.getMainLooper()).idle()
        val list = ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews")
            .flatMap { views(it) }.filterIsInstance<ListView>().last()
        // Only rows currently laid out as children are searched, by their drawn text; first()
        // throws if none shows it.
        return list to (0 until list.childCount).first { text in texts(list.getChildAt(it)) }
    }

    /**
     * Empty while no dialog has been shown, so the wait just keeps polling.
     */
    private fun dialogTexts() = ShadowDialog.getLatestDialog()?.window?.decorView?.let { texts(it) }.orEmpty()

    private fun root() = activity.window.decorView

    private fun state() = texts(root()) to backend.calls

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
