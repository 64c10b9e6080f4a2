/*
 * Checks that opening MainActivity on the taxes tab fetches the server's custom popup, shows it
 * and sends the chosen survey answer to the stub. addInn first writes a profile, a document and an
 * INN straight into the app's database, so the tab has something to list. popup() finds the popup
 * among the shown dialogs by its block list. state() pairs the popup's texts with the stub's calls
 * for every wait.
 */
package ru.syredex.android.main.popup

import android.Manifest.permission.POST_NOTIFICATIONS
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.main.MainActivity
import stubs.backend.BackendStub
import testing.runUntil
import testing.texts
import testing.viewWithText

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CustomPopupTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun taxesTabShowsTheServersPopupAndSendsTheSurveyAnswer() {
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        addInn()
        Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, tag = "tag_taxes")).setup()

        runUntil(::state) { "Как вам оплата налогов?" in texts(popup()) }
        assertTrue(backend.calls.toString(), "GET customPopup" in backend.calls)

        // Picks the answer, then sends it from the same popup.
        viewWithText(popup(), "Да, удобно").performClick()
        viewWithText(popup(), "Отправить").performClick()

        runUntil(::state) { backend.surveyResults.isNotEmpty() }
        // The stub records the survey id as a Double, so it is compared with 71.0.
        assertEquals(71.0, backend.surveyResults.single()["id"])
        assertEquals(listOf(mapOf("Удобно ли платить налоги в приложении?" to "Да, удобно")), backend.surveyResults.single()["results"])
    }

    /** The user has an INN, so the taxes tab shows its list (without documents it opens the adding screen instead). */
    private fun addInn() = App.appComponent().database().openHelper.writableDatabase.run {
        // The three rows are linked by id 1, with the document pointing at profile 1 and the INN
        // at document 1; the transaction commits only because setTransactionSuccessful runs before
        // endTransaction.
        beginTransaction()
        execSQL("INSERT INTO profile (_id) VALUES (?)", arrayOf(1))
        execSQL("INSERT INTO document (_id, profile_id) VALUES (?, ?)", arrayOf(1, 1))
        execSQL(
            "INSERT INTO inn (_id, profile_document_id, number, name, surname, patronymic) VALUES (?, ?, ?, ?, ?, ?)",
            arrayOf(1, 1, "500100732259", "Иван", "Иванов", "Иванович")
        )
        setTransactionSuccessful()
        endTransaction()
    }

    /**
     * The last showing dialog that holds the rv_blocks list, or null before it appears.
     */
    private fun popup(): View? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.rv_blocks) != null }?.window?.decorView

    private fun state() = texts(popup()) to backend.calls

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
