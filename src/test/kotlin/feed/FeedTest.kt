package feed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.After
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.database.widget.WidgetEntity
import ru.syredex.android.main.MainActivity
import stubs.backend.BackendStub
import testing.allowNotificationsAndGoOnline
import testing.runUntil
import testing.texts
import testing.viewWithText

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w411dp-h1600dp")
class FeedTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var screen: View

    @After
    fun serverWorksAgain() = backend.failing.clear()

    @Test
    fun feedShowsTheServersWidgetsWithTheOnesItLoadsByUrl() {
        openFeed()

        runUntil(::state) { "Скидка 50% на штраф" in texts(screen) && "Оплата по УИН" in texts(screen) }
        val shown = texts(screen)
        listOf("Проверка штрафов", "Автоуслуги", "Топливо", "ОСАГО", "Налоговая задолженность", "Реклама. erid: 2VtzqwXbKc").forEach {
            assertTrue("$it not in $shown", it in shown)
        }
        assertTrue(backend.calls.toString(), backend.calls.containsAll(listOf("GET widgetList", "GET widget/1", "GET widget/2")))
    }

    @Test
    fun aWidgetThatFailsToLoadShowsItsErrorCellAndATapLoadsItAgain() {
        backend.failing += "GET widget/{id}"
        openFeed()
        val error = app.getString(R.string.tap_to_retry_message)
        runUntil(::state) { error in texts(screen) }

        backend.failing.clear()
        generateSequence(viewWithText(screen, error)) { it.parent as? View }.first { it.isClickable }.performClick()

        runUntil(::state) { "Скидка 50% на штраф" in texts(screen) }
    }

    @Test
    fun pullingTheFeedDownLoadsTheWidgetListAgain() {
        openFeed()
        runUntil(::state) { "Скидка 50% на штраф" in texts(screen) }
        val loads = backend.calls.count { it == "GET widgetList" }

        val refresh = screen.requireViewById<SmartRefreshLayout>(R.id.refreshLayout)
        refresh.autoRefresh()

        runUntil(::state) { backend.calls.count { it == "GET widgetList" } > loads && refresh.state == RefreshState.None }
        assertTrue("Скидка 50% на штраф" in texts(screen))
    }

    @Test
    fun aListStoredWithinTheHourIsShownWithoutAskingTheServerAgain() {
        val stored = """[{"type":"carouselBlock","items":[{"type":"carouselItem","title":{"text":"Сохранённая карточка"}}]}]"""
        runBlocking { App.appComponent().database().widgetDao().insert(WidgetEntity("widgetList", stored, System.currentTimeMillis())) }
        val callsBefore = backend.calls.size

        openFeed()

        runUntil(::state) { "Сохранённая карточка" in texts(screen) }
        assertFalse("GET widgetList" in backend.calls.drop(callsBefore))
    }

    private fun openFeed() {
        allowNotificationsAndGoOnline(app)
        val activity = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, tag = "tag_feed")).setup().get()
        screen = activity.window.decorView
        runUntil(::state) { screen.findViewById<RecyclerView>(R.id.rvWidgets) != null }
    }

    private fun state() = texts(screen) to backend.calls

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
