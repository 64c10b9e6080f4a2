/*
 * Exercises the insurance policy card in the MainActivity feed and checks both its dialogs and the
 * plates the BackendStub records as muted or removed. openPolicyCard allows notifications, opens
 * the feed, and waits for more than six widgets. It then keeps scrolling to the last item until a
 * known marker text from the card is on screen. tap() waits for a showing dialog containing a text
 * and clicks the view with that text. The After hook clears failing routes and plate sets; the
 * call log stays shared across the class.
 */
package app.feed.osagoinfo

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.main.MainActivity
import stubs.backend.BackendStub
import testing.allowNotificationsAndGoOnline
import testing.runUntil
import testing.texts
import testing.viewWithText

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w411dp-h1600dp")
class PolicyNotificationsTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set by openPolicyCard. state() reads it, so every test must call openPolicyCard before
     * waiting on anything.
     */
    private lateinit var screen: View

    /**
     * Without this reset, a failing route or a muted or removed plate from one test would change
     * the next test's starting point.
     */
    @After
    fun serverWorksAgain() {
        backend.failing.clear()
        backend.mutedPlates.clear()
        backend.removedPlates.clear()
    }

    @Test
    fun theCardsCloseIconTurnsOffTheNotificationsOfAllCarsAndItsDialogTurnsThemOnAgain() {
        openPolicyCard()

        screen.requireViewById<View>(R.id.ivSettings).performClick()
        tap("Отключить для всех автомобилей")
        runUntil(::state) { dialog("Включить уведомления об ОСАГО?") != null }
        // Turning off notifications for all cars must mute both plates on the backend.
        assertEquals(setOf("А123ВС77", "В456ОР99"), backend.mutedPlates)

        tap("Включить")
        // The re-enable confirmation must list the plate, and afterwards no plate may remain
        // muted.
        runUntil(::state) { dialog("Уведомления включены для автомобилей:")?.let { "В456ОР99" in texts(it) } == true }
        assertEquals(emptySet<String>(), backend.mutedPlates)
    }

    @Test
    fun aServerErrorWhileTurningOffTheNotificationsTellsHowTheyWork() {
        openPolicyCard()
        // The route is made to fail only after the card has loaded, so only the disable request
        // fails.
        backend.failing += "POST galmelor/insurance/request/notifications/disableVehicles"

        screen.requireViewById<View>(R.id.ivSettings).performClick()
        tap("Отключить для А123ВС77")

        // A failed disable leads to the dialog explaining how notifications work, and leaves
        // nothing muted.
        runUntil(::state) { dialog("Как работают уведомления") != null }
        assertEquals(emptySet<String>(), backend.mutedPlates)
    }

    @Test
    fun aCarRemovedFromTheCardIsBroughtBackAndCanBeRemovedAgain() {
        openPolicyCard()
        screen.requireViewById<View>(R.id.ivPolicyInfo).performClick()
        tap("Указать другой номер автомобиля")
        tap("Вернуть автомобиль")

        runUntil(::state) { dialog("Автомобиль снова в списке")?.let { texts(it).any { text -> "А123ВС77" in text } } == true }
        // The filter keeps only vehicle delete and restore calls, and these must be exactly one
        // delete followed by one restore.
        assertEquals(listOf("POST galmelor/insurance/request/vehicle/delete", "POST galmelor/insurance/request/vehicle/restore"),
            backend.calls.filter { "insurance/request/vehicle" in it })
        assertEquals(emptySet<String>(), backend.removedPlates)

        tap("Это не мой автомобиль")
        runUntil(::state) { dialog("Вернуть автомобиль") != null }
        assertEquals(setOf("А123ВС77"), backend.removedPlates)
    }

    private fun openPolicyCard() {
        allowNotificationsAndGoOnline(app)
        val activity = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, tag = "tag_feed")).setup().get()
        screen = activity.window.decorView
        // Elvis binds tighter than the comparison, so a missing list or adapter counts as 0 items
        // and the wait goes on until more than six widgets exist.
        runUntil(::state) { screen.findViewById<RecyclerView>(R.id.rvWidgets)?.adapter?.itemCount ?: 0 > 6 }
        val list = screen.requireViewById<RecyclerView>(R.id.rvWidgets)
        // The scroll sits inside the condition so it is repeated on every check, because the item
        // count can grow while widgets are still loading.
        runUntil(::state) {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            "XXX0123456789" in texts(screen)
        }
    }

    private fun tap(text: String) {
        // Waits until a dialog with the text is showing, then looks it up again to click the
        // matching view.
        runUntil(::state) { dialog(text) != null }
        viewWithText(dialog(text), text).performClick()
    }

    /**
     * Takes the first showing dialog whose texts contain the given text, or null if none does.
     */
    private fun dialog(text: String): View? =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window?.decorView }.firstOrNull { text in texts(it) }

    /**
     * Snapshot of screen texts, each showing dialog's texts and the backend calls, used by
     * runUntil while waiting.
     */
    private fun state() = listOf(texts(screen), ShadowDialog.getShownDialogs().filter { it.isShowing }.map { texts(it.window?.decorView) }, backend.calls)

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
