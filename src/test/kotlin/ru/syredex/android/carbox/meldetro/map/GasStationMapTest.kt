/*
 * Tests the gas station map in MeldetroActivity against the shared backend stub. openMap grants
 * fine location, stores coordinates in the geo_location preferences and starts the activity. Tests
 * read the activity's texts, the newest showing dialog and the stub's call log, bundled by state
 * for runUntil. They cover the nearest-first list with distance and price, filtering by brand, and
 * a failed station load that is retried. The failing entry is removed in finally, so the static
 * backend is not left broken.
 */
package ru.syredex.android.carbox.meldetro.map

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.Context
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import ru.syredex.android.carbox.meldetro.main.MeldetroActivity
import ru.syredex.android.common.app.App
import stubs.backend.BackendStub
import testing.runUntil
import testing.texts
import testing.tapText

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class GasStationMapTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: Activity

    @Test
    fun theMapListsTheStationsInItsRegionNearestFirstWithTheirDistanceAndLowestPrice() {
        openMap()

        runUntil(::state) { "АЗС №12 Тверская" in screen() }
        // The first text starting with "АЗС" is the nearest station, which shows the list sorted
        // nearest first.
        assertEquals("АЗС №12 Тверская", screen().first { it.startsWith("АЗС") })
        assertTrue(screen().toString(), listOf("АЗС №12 Тверская", "АИ-92", "52,90 ₽").all { it in screen() })
        // The distance must read 600 to 699 metres, as matched by "6\d\d м".
        assertTrue(screen().toString(), screen().any { it.matches(Regex("6\\d\\d м")) })
        assertTrue(backend.calls.toString(), "GET fuel/stations" in backend.calls)
    }

    @Test
    fun aBrandChosenInTheFiltersLeavesOnlyItsStations() {
        openMap()
        runUntil(::state) { "АЗС №12 Тверская" in screen() }

        // ibClose opens the filter sheet, where the brand is picked and applied.
        activity.findViewById<View>(R.id.ibClose)!!.performClick()
        runUntil(::state) { "Роснефть" in texts(sheet()) }
        tapText(sheet(), "Роснефть")
        tapText(sheet(), "Применить")

        runUntil(::state) { "АЗС №7 Садовое кольцо" in screen() }
        // After filtering, the station of the other brand must be gone.
        assertFalse(screen().toString(), "АЗС №12 Тверская" in screen())
        assertTrue(screen().toString(), "Роснефть" in screen())
    }

    @Test
    fun aFailedStationLoadOffersToRetry() {
        // The stub fails station loads until the finally block removes the key.
        backend.failing += "GET fuel/stations"
        try {
            openMap()
            runUntil(::state) { screen().any { it.startsWith(app.getString(R.string.meldetro_map_error_title)) } }
            // No station may appear while the load is failing.
            assertFalse(screen().any { it.startsWith("АЗС") })
        } finally {
            backend.failing -= "GET fuel/stations"
        }
        // Tapping the error view retries, and the stations load now that the failure is lifted.
        activity.findViewById<View>(R.id.tvInternetError)!!.performClick()
        runUntil(::state) { "АЗС №12 Тверская" in screen() }
    }

    /** The user allows location and stands at the stand-in position, a few hundred meters from the Tverskaya station. */
    private fun openMap() {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        // commit writes the coordinates synchronously, before the activity is built.
        app.getSharedPreferences("geo_location", Context.MODE_PRIVATE).edit()
            .putString("latitude", "55.7600").putString("longitude", "37.6100").commit()
        activity = Robolectric.buildActivity(MeldetroActivity::class.java, MeldetroActivity.createIntent(app)).setup().get()
    }

    private fun screen() = texts(activity.window.decorView)

    /**
     * The newest dialog still showing, or null when none is.
     */
    private fun sheet(): View? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window?.decorView

    private fun state() = Triple(screen(), texts(sheet()), backend.calls)

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
