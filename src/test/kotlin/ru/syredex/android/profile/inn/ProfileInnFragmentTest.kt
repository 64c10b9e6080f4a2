/*
 * Robolectric tests of the INN form, fed from the BackendStub rather than from the database.
 * openInn replaces the INNs of the stub's first profile document with a single record and opens it
 * by id 2501. It waits until the surname field shows Иванов. The tests then save an edit, delete
 * the INN, or try a short number, and check the stub's inns and calls and the local inn table.
 */
package ru.syredex.android.profile.inn

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import kotlinx.coroutines.runBlocking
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
import testing.views

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ProfileInnFragmentTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun innFromTheServerIsShownAndItsEditIsSent() {
        val activity = openInn()
        field(activity, R.id.tilSurname).setText("Петров")
        activity.findViewById<View>(R.id.bbSave)!!.performClick()

        runUntil({ backend.calls }) { activity.isFinishing }
        // Only the surname was edited, so the inn and name from the stub record must be sent
        // unchanged.
        assertEquals(listOf("770123456789", "Петров", "Иван"), listOf("inn", "surname", "name").map { backend.inns.single()[it] })
    }

    @Test
    fun deletedInnLeavesServerAndDevice() {
        val activity = openInn()
        // Runs the taxes updater's saveDocuments to completion before the delete, so the inn table
        // count checked afterwards follows that save.
        runBlocking { App.appComponent().taxesUpdater().saveDocuments() }
        // Fires show_number on the first toolbar that has menu items; the dialog that follows is
        // awaited and accepted with its positive button.
        views(activity.window.decorView).filterIsInstance<Toolbar>().first { it.menu.size() > 0 }
            .menu.performIdentifierAction(R.id.show_number, 0)
        runUntil({ backend.calls }) { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        runUntil({ backend.calls }) { activity.isFinishing }
        assertEquals(emptyList<Any>(), backend.inns)
        assertEquals(0, App.appComponent().database().openHelper.readableDatabase.query("SELECT * FROM inn").count)
    }

    @Test
    fun shortNumberIsMarkedAndNothingIsSent() {
        val activity = openInn()
        val sent = backend.calls.size
        // Eleven digits, one short of the twelve-digit INN in the record, so the number field must
        // be flagged, the screen must stay open and no PUT may follow.
        field(activity, R.id.tilNumber).setText("77012345678")
        activity.findViewById<View>(R.id.bbSave)!!.performClick()

        assertTrue(activity.findViewById<TextInputLayout>(R.id.tilNumber)!!.isErrorEnabled)
        assertFalse(activity.isFinishing)
        assertFalse(backend.calls.toString(), backend.calls.drop(sent).any { it.startsWith("PUT") })
    }

    /**
     * The stub's profile data are untyped maps and lists, which is why the casts below are
     * unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    private fun openInn(): Activity {
        // Takes the first document of the first profile, clears its inns and adds one record whose
        // profileDocumentId points back at that document. This means no INN added earlier to the
        // class-wide stub is left in the list.
        val document = (backend.profiles.first()["profileDocuments"] as List<MutableMap<String, Any?>>).first()
        (document["inns"] as MutableList<Any?>).apply { clear() } += mutableMapOf<String, Any?>(
            "id" to 2501, "profileDocumentId" to document["id"], "inn" to "770123456789", "name" to "Иван", "surname" to "Иванов", "patronymic" to "")
        val intent = ProfileCommonDocumentActivity.createDocumentIntent(app, DocumentType.INN, 2501)
        val activity = Robolectric.buildActivity(ProfileCommonDocumentActivity::class.java, intent).setup().get()
        // Waits on the stub's calls until the screen has loaded the INN and the surname field
        // reads Иванов.
        runUntil({ backend.calls }) { field(activity, R.id.tilSurname).text.toString() == "Иванов" }
        return activity
    }

    private fun field(activity: Activity, id: Int) = activity.findViewById<TextInputLayout>(id)!!.editText!!

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
