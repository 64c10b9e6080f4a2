/*
 * Robolectric test that deletes a vehicle from its card through the toolbar menu. It checks that
 * the stub received DELETE profile/car/2301 and that neither the stub's cars nor the database's
 * transport list still hold id 2301. openVehicleCard is a shared helper, and 2301 is the id this
 * test expects it to open.
 */
package ru.syredex.android.profile.transport

import android.app.AlertDialog
import androidx.appcompat.widget.Toolbar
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

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class VehicleDeleteTest {

    @Test
    fun theVehicleDeletedFromItsCardLeavesTheServerAndTheDevice() {
        val database = App.appComponent().database()
        val card = openVehicleCard()
        val toolbar = card.findViewById<Toolbar>(R.id.toolbar)!!
        // The menu is filled in after the card opens, so the test waits until
        // menuShowTransportNumber exists before firing it.
        runUntil({ toolbar.menu.size() }) { toolbar.menu.findItem(R.id.menuShowTransportNumber) != null }

        // Fires menuShowTransportNumber and presses the positive button of the dialog it opens.
        // BUTTON_POSITIVE comes through android.app.AlertDialog from DialogInterface, so it also
        // fits the appcompat dialog.
        toolbar.menu.performIdentifierAction(R.id.menuShowTransportNumber, 0)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        runUntil({ backend.calls }) { card.isFinishing }
        assertTrue(backend.calls.toString(), "DELETE profile/car/2301" in backend.calls)
        assertTrue(backend.cars.none { (it["id"] as Number).toLong() == 2301L })
        // blockingFirst takes the first list the transport DAO emits, and that list must not
        // contain id 2301.
        assertTrue(database.transportDao().observeAll().blockingFirst().none { it.id == 2301L })
    }

    companion object {
        /**
         * Set when the companion object is initialised, before any test in the class runs.
         */
        init {
            System.setProperty("robolectric.useRealSpinnerSelection", "true")
        }

        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
