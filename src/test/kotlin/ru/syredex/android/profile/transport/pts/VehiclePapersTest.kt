/*
 * Robolectric tests of the STS and PTS papers reached from a vehicle card. vehicleCard stores
 * profile 2001, car 2301 and its STS 2401 as Lada Vesta, and opens the card once the STS block
 * shows. started picks up each form the card opens, type fills a field by its layout id, and saved
 * presses accept and waits for the form to finish. The tests pick a new brand and model, edit the
 * STS owner, and add and edit a PTS. They check the stub's car record, the card's texts and, for
 * the PTS colour, the database.
 */
package ru.syredex.android.profile.transport.pts

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import app.card.DocumentType
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.profile.top.common.ProfileCommonDocumentActivity
import stubs.backend.BackendStub
import testing.nextActivity
import testing.runUntil
import testing.tapText
import testing.texts

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class VehiclePapersTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Sets the text of the EditText inside the TextInputLayout with this id.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<TextInputLayout>(id)!!.editText!!.setText(text)

    /**
     * The button must be shown; the form finishing is taken as the sign that the save is done.
     */
    private fun Activity.saved(accept: Int) {
        findViewById<View>(accept)!!.run { assertTrue(isShown); performClick() }
        runUntil({ backend.calls }) { isFinishing }
    }

    /** The activity a tap started, once the app has started it. */
    private fun started(): Activity {
        // The condition keeps the activity it found, so the one returned is the one checked,
        // without calling nextActivity again.
        var next: Activity? = null
        runUntil({ backend.calls }) { nextActivity(app).also { next = it } != null }
        return next!!
    }

    /** The vehicle card of a car with its STS (Lada Vesta), stored as the sync leaves them. */
    private fun vehicleCard(): Activity {
        App.appComponent().database().openHelper.writableDatabase.run {
            execSQL("INSERT OR REPLACE INTO profile (_id) VALUES (?)", arrayOf(2001))
            execSQL("INSERT OR REPLACE INTO transport (_id, profile_id, custom_name, plate_number, plate_region, fines_count, is_fines_loaded) VALUES (?, ?, ?, ?, ?, ?, ?)",
                arrayOf(2301, 2001, "", "А123ВС", "77", 0, 1))
            execSQL("INSERT OR REPLACE INTO sts (_id, transport_id, number, issue_date, mark, model, vin, body_number) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                arrayOf(2401, 2301, "7700111222", "", "Lada", "Vesta", "", ""))
        }
        return Robolectric.buildActivity(ProfileCommonDocumentActivity::class.java,
            ProfileCommonDocumentActivity.createDocumentIntent(app, DocumentType.TRANSPORT, 2301)).setup().get().also { card ->
            runUntil({ texts(card.window.decorView) }) { card.findViewById<View?>(R.id.llExistsSts)?.isShown == true }
        }
    }

    @Test
    fun stsModelPickedByBrandAndModelSearchIsSavedAndShownOnTheVehicleCard() {
        val card = vehicleCard()
        (card.findViewById<View>(R.id.llExistsSts)!!.parent as View).performClick()
        val sts = started()
        val screen = { sts.window.decorView }
        runUntil({ texts(screen()) }) { "Lada Vesta" in texts(screen()) }

        tapText(screen(), "Lada Vesta")
        // Tapping Lada Vesta opens the brand list; typing ki then filters it until Toyota is gone.
        runUntil({ texts(screen()) }) { "Toyota" in texts(screen()) }
        sts.findViewById<EditText>(R.id.searchEditText)!!.setText("ki")
        runUntil({ texts(screen()) }) { "Toyota" !in texts(screen()) }
        tapText(screen(), "Kia")
        // Sportage appearing shows that the Kia models have loaded; Rio is then picked.
        runUntil({ texts(screen()) }) { "Sportage" in texts(screen()) }
        tapText(screen(), "Rio")
        runUntil({ texts(screen()) }) { "Kia Rio" in texts(screen()) }
        sts.saved(R.id.acceptButton)

        val saved = backend.cars.first { (it["id"] as Number).toLong() == 2301L }["sts"] as Map<*, *>
        // Kia and Rio must arrive with markId 1 and modelId 101, as strings, next to their names.
        assertEquals(listOf("1", "101", "Kia", "Rio"), listOf("markId", "modelId", "markName", "modelName").map { saved[it] })
        (card.findViewById<View>(R.id.llExistsSts)!!.parent as View).performClick()
        // Reopening the STS form must show the saved Kia Rio.
        val again = started()
        runUntil({ texts(again.window.decorView) }) { "Kia Rio" in texts(again.window.decorView) }
    }

    @Test
    fun stsEditedWithItsOwnerAndPtsAddedAndEditedShowOnTheVehicleCard() {
        val card = vehicleCard()
        (card.findViewById<View>(R.id.llExistsSts)!!.parent as View).performClick()
        val sts = started()
        runUntil({ texts(sts.window.decorView) }) { "Lada Vesta" in texts(sts.window.decorView) }
        // Typed with spaces; the stub must get 77УХ333444 without them, while the card shows the
        // spaced form.
        sts.type(R.id.numberLayout, "77 УХ 333444")
        sts.type(R.id.surnameLayout, "Иванов")
        sts.saved(R.id.acceptButton)
        val car = backend.cars.first { (it["id"] as Number).toLong() == 2301L }
        // The owner's surname is sent in a separate carOwner map, not inside sts.
        assertEquals("77УХ333444" to "Иванов", (car["sts"] as Map<*, *>)["stsNumber"] to (car["carOwner"] as Map<*, *>)["surname"])
        runUntil({ texts(card.window.decorView) }) { "77 УХ 333444" in texts(card.window.decorView) }

        // The PTS block takes its tap once the card has shown the car's PTS state, which may come after the STS.
        val addPts = card.findViewById<View>(R.id.adlPts)!!.parent as View
        runUntil({ backend.calls }) { addPts.hasOnClickListeners() }
        addPts.performClick()
        val pts = started()
        pts.type(R.id.tilNumber, "77 ОО 123456")
        pts.type(R.id.tilIssueDate, "01.02.2020")
        pts.type(R.id.tilColor, "Белый")
        pts.saved(R.id.btnAccept)
        // car was read before the PTS was saved, so this check relies on the stub updating that
        // same map in place.
        assertEquals("2020-02-01", (car["pts"] as Map<*, *>)["issueDate"])
        runUntil({ texts(card.window.decorView) }) { "77 ОО 123456" in texts(card.window.decorView) }

        (card.findViewById<View>(R.id.llExistsPts)!!.parent as View).performClick()
        val edit = started()
        runUntil({ texts(edit.window.decorView) }) { "Белый" in texts(edit.window.decorView) }
        edit.type(R.id.tilColor, "Серый")
        edit.saved(R.id.btnAccept)
        assertEquals("Серый", (car["pts"] as Map<*, *>)["color"])
        // Loads the PTS entity by the id the stub gave it, subscribing on the io scheduler, and
        // blocks for its stored colour.
        assertEquals("Серый", App.appComponent().database().ptsDao().loadEntity((car["pts"] as Map<*, *>)["id"].toString().toLong())
            .subscribeOn(Schedulers.io()).blockingGet().color)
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
