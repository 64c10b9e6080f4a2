/*
 * Follows the review sheet from the fines tab through to a sent feedback message. The test
 * switches on the review feature in the BackendStub and runs start-up from SplashActivity until it
 * starts MainActivity. It then inserts one unpaid fine and opens MainActivity on the fines tab,
 * answers the sheet with remarks, types a message and sends it. sheet() identifies the review
 * dialog by its rate button, so other dialogs shown meanwhile are ignored.
 */
package app.review.dialog

import android.Manifest.permission.POST_NOTIFICATIONS
import android.view.View
import android.widget.EditText
import org.junit.Assert.assertEquals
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
import ru.syredex.android.splash.SplashActivity
import stubs.backend.BackendStub
import testing.runUntil
import testing.texts
import testing.viewWithText

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ReviewSheetTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun finesTabAsksForAReviewAndSendsTheFeedback() {
        // Start-up has to finish first, so feature flags and the database are ready before the
        // fine is inserted and the tab opens.
        backend.features[FEATURE_REVIEW] = true
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        runUntil(::state) { shadowOf(app).nextStartedActivity?.component?.className == MainActivity::class.java.name }
        addFine()
        Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, tag = "tag_fines")).setup()

        // The question text confirms that the sheet appeared. Choosing remarks must then switch
        // the sheet to its message form.
        runUntil(::state) { "Нравится приложение?" in texts(sheet()) }
        viewWithText(sheet(), "Есть замечания").performClick()
        runUntil(::state) { "Напишите, что пошло не так, и мы это исправим." in texts(sheet()) }
        sheet()!!.findViewById<EditText>(R.id.etMessage)!!.setText("Не видно штрафов по СТС")
        viewWithText(sheet(), "Отправить").performClick()

        // Waits for both the backend's stored feedback and the thank-you text, since the request
        // and the screen update are separate events.
        runUntil(::state) { backend.feedback.isNotEmpty() && "Отзыв отправлен" in texts(sheet()) }
        assertEquals(listOf("Не видно штрафов по СТС"), backend.feedback)
    }

    /** One unpaid fine in the app's database, so the review gate counts something to pay. */
    private fun addFine() = App.appComponent().database().openHelper.writableDatabase.execSQL(
        "INSERT INTO fines (_id, fine_status, fine_amount, amount_to_pay, ordinance_number, is_overdue, progress, " +
            "closed_by_user, paid_another_where, photo_request_allowed, is_new_fine, is_order_fine) " +
            "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
        arrayOf(1, "notpaid", 500, 500, "18810177230000000001", 0, "[]", 0, 0, 0, 0, 0)
    )

    /**
     * Takes the last showing dialog that contains the rate button, or null if there is none.
     */
    private fun sheet(): View? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.btnRate) != null }?.window?.decorView

    private fun state() = texts(sheet()) to backend.calls

    companion object {
        /**
         * Key of the review feature in the backend's feature map.
         */
        private const val FEATURE_REVIEW = 451

        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
