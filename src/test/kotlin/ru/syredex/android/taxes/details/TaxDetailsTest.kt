package ru.syredex.android.taxes.details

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
import ru.syredex.android.common.app.App
import stubs.backend.BackendStub
import testing.allowNotificationsAndGoOnline
import testing.runUntil
import testing.tapText
import testing.texts

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h780dp")
class TaxDetailsTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aTaxShowsItsDetailRowsAndTheAdditionalOnesOnceTheirToggleIsTapped() {
        allowNotificationsAndGoOnline(app)
        backend.profiles += mutableMapOf<String, Any?>("id" to 1L, "profileDocuments" to mutableListOf(mapOf("id" to 2L, "profileId" to 1L,
            "inns" to listOf(mapOf("id" to 11L, "inn" to "770712345633", "name" to "", "surname" to "", "patronymic" to "")),
            "passports" to emptyList<Any>(), "snilss" to emptyList<Any>())))
        runBlocking { App.appComponent().taxesUpdater().saveDocuments() }
        val details = Robolectric.buildActivity(TaxDetailsActivity::class.java, TaxDetailsActivity.createIntent(app, TaxDetailsArgs(7006))).setup().get()
        val shown = { texts(details.window.decorView) }
        runUntil(shown) { "ИФНС № 7" in shown() }

        assertTrue(shown().toString(), listOf("Налоговый орган", "По этому УИН можно оплатить начисление в любом банке").all { it in shown() })
        assertFalse("Ставка" in shown())
        tapText(details.window.decorView, "Дополнительные сведения")
        runUntil(shown) { "Ставка" in shown() && "13%" in shown() }
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
