package ru.syredex.android.profile.transport

import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import stubs.backend.BackendStub
import testing.openVehicleCard
import testing.runUntil
import testing.tapText
import testing.texts

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "h2000dp")
class VehiclePolicyTest {

    @Test
    fun aPolicyAddedOnTheVehicleCardIsShownThereAndDeletedFromItsDetails() {
        val card = openVehicleCard()
        val root = { card.window.decorView }
        runUntil({ texts(root()) }) { "Добавить полис" in texts(root()) }

        tapText(root(), "Добавить полис")
        runUntil({ texts(root()) }) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        // The series as its menu puts it into the field.
        sheet.findViewById<EditText>(R.id.etSeries)!!.setText("ХХХ")
        sheet.findViewById<TextInputLayout>(R.id.tilNumber)!!.editText!!.setText("0123456789")
        sheet.findViewById<View>(R.id.etExpirationDate)!!.performClick()
        runUntil({ ShadowDialog.getLatestDialog() }) { ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(R.id.confirm_button) != null }
        ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(R.id.confirm_button)!!.performClick()
        sheet.findViewById<View>(R.id.btnAdd)!!.performClick()

        runUntil({ texts(root()) }) { "ХХХ 0123456789" in texts(root()) }
        assertEquals(listOf("А123ВС77" to "0123456789"), backend.policies.map { it["vehiclePlate"] to it["number"] })
        assertEquals(1, App.appComponent().database().policyDao().observeByTransportId(2301).blockingFirst().size)

        tapText(root(), "ХХХ 0123456789")
        runUntil({ texts(root()) }) { "Добавить фото" in texts(root()) && "0123456789" in texts(root()) }
        card.findViewById<View>(R.id.btnDelete)!!.performClick()
        tapText(ShadowDialog.getLatestDialog().window!!.decorView, "Удалить")

        runUntil({ texts(root()) }) { "Добавить полис" in texts(root()) && "ХХХ 0123456789" !in texts(root()) }
        assertTrue(backend.calls.toString(), "POST insurance/v2/mapi/rsa/remove-policy" in backend.calls)
        assertTrue(backend.policies.isEmpty())
    }

    companion object {
        init {
            System.setProperty("robolectric.useRealSpinnerSelection", "true")
        }

        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
