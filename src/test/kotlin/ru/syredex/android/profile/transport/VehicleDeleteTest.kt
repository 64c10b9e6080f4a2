package ru.syredex.android.profile.transport

import android.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import app.card.DocumentType
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.profile.top.common.ProfileCommonDocumentActivity
import stubs.backend.BackendStub
import testing.runUntil

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class VehicleDeleteTest {

    @Test
    fun theVehicleDeletedFromItsCardLeavesTheServerAndTheDevice() {
        val database = App.appComponent().database()
        database.openHelper.writableDatabase.run {
            execSQL("INSERT OR REPLACE INTO profile (_id) VALUES (?)", arrayOf(2001))
            execSQL("INSERT OR REPLACE INTO transport (_id, profile_id, custom_name, plate_number, plate_region, fines_count, is_fines_loaded) VALUES (?, ?, ?, ?, ?, ?, ?)",
                arrayOf(2301, 2001, "", "А123ВС", "77", 0, 1))
        }
        val card = Robolectric.buildActivity(ProfileCommonDocumentActivity::class.java,
            ProfileCommonDocumentActivity.createDocumentIntent(RuntimeEnvironment.getApplication(), DocumentType.TRANSPORT, 2301)).setup().get()
        val toolbar = card.findViewById<Toolbar>(R.id.toolbar)!!
        runUntil({ toolbar.menu.size() }) { toolbar.menu.findItem(R.id.menuShowTransportNumber) != null }

        toolbar.menu.performIdentifierAction(R.id.menuShowTransportNumber, 0)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        runUntil({ backend.calls }) { card.isFinishing }
        assertTrue(backend.calls.toString(), "DELETE profile/car/2301" in backend.calls)
        assertTrue(backend.cars.none { (it["id"] as Number).toLong() == 2301L })
        assertTrue(database.transportDao().observeAll().blockingFirst().none { it.id == 2301L })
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
