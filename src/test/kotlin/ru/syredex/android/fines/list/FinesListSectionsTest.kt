package ru.syredex.android.fines.list

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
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
import ru.syredex.android.fines.pager.FinesTabsPagerAdapter
import ru.syredex.android.main.MainActivity
import ru.syredex.android.splash.SplashActivity
import stubs.backend.BackendStub
import testing.allowNotificationsAndGoOnline
import testing.nextActivity
import testing.runUntil
import testing.scrolledTo
import testing.tapText
import testing.texts

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class FinesListSectionsTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: Activity

    @Test
    fun aLicencesTabListsItsFinesBySectionOfTheirStatusUnderTheServersBanner() {
        backend.features[298] = true
        allowNotificationsAndGoOnline(app)
        activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        runUntil { activity is MainActivity && "Штрафы" in texts() }
        val main = activity
        tapText(main.window.decorView, "Штрафы")
        runUntil { "7700123456" in texts() }
        main.findViewById<View>(R.id.action_add)!!.performClick()
        runUntil { addLicence() != null }
        addLicence()!!.performClick()
        runUntil { activity !== main && activity.findViewById<EditText>(R.id.etDl) != null }
        activity.findViewById<EditText>(R.id.etDl)!!.setText("7700888999")
        activity.findViewById<View>(R.id.btnAdd)!!.performClick()
        runUntil { "7700888999" in texts(main.window.decorView) }
        activity = main
        tapText(main.window.decorView, "7700888999")

        runUntil { "Скидка 50% на оплату штрафов" in texts(page()) }
        listOf(
            "Неоплаченные штрафы: 2", "Проезд по выделенной полосе", "Стоянка в неположенном месте", "800,00",
            "Отменённые штрафы: 1", "Превышение скорости на 40-60 км/ч", "Взыскиваются приставами: 1",
            "Неуплата штрафа в срок", "Оплаченные: 2", "Разговор по телефону за рулём", "Остановка на пешеходном переходе",
        ).forEach { text -> runUntil { scrolledTo(page(), text) != null } }

        page()!!.findViewById<RecyclerView>(R.id.recyclerView)!!.scrollToPosition(0)
        runUntil { "Скидка 50% на оплату штрафов" in texts(page()) }
        tapText(page(), "Скидка 50% на оплату штрафов")
        var opened: Intent? = null
        runUntil { shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.let { opened = it } != null }
        assertEquals("https://promo.example/fines/discount", opened!!.dataString)
    }

    /** The add menu's licence row, under the dialog telling there are no Google Play services if that one came later. */
    private fun addLicence(): View? = ShadowDialog.getShownDialogs().firstNotNullOfOrNull { it.takeIf { it.isShowing }?.findViewById<View>(R.id.addDl) }

    private fun page(): View? {
        val pager = activity.findViewById<ViewPager>(R.id.viewPager) ?: return null
        return (pager.adapter as FinesTabsPagerAdapter).getFragmentAt(pager.currentItem)?.view
    }

    /** Runs the app until [done], following the activities it starts. */
    private fun runUntil(done: () -> Boolean) = runUntil(::state) {
        if (activity !is MainActivity || activity.isFinishing) nextActivity(app)?.let { activity = it }
        done()
    }

    private fun texts(): List<String> = texts(activity.window.decorView)

    private fun state() = activity.javaClass.simpleName to texts()

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
