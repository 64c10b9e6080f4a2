/*
 * Tests entering an organization by hand from the adding screen when the search has no match.
 * openManualEntry searches, taps the row action and waits for the form. chooseType picks the legal
 * form from a popup menu, and enter types into a field, then idles the main looper so the form's
 * validation updates the save button before it is checked. organizations() reads back what the
 * stub holds across its profiles.
 */
package ru.syredex.android.registration.inner.organization.manual

import android.app.Activity
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.ListView
import android.widget.EditText
import app.card.DocumentType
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
import org.robolectric.util.ReflectionHelpers
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.profile.top.adding.AddingActivity
import stubs.backend.BackendStub
import testing.allowNotificationsAndGoOnline
import testing.runUntil
import testing.texts
import testing.views

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ManualOrganizationTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: Activity

    @Test
    fun anOrganizationTheSearchDoesNotFindIsEnteredByHandAndKeptInTheProfile() {
        // There is no @Before; each test prepares the device and opens the screen through this
        // call.
        openManualEntry()
        chooseType(R.id.radioButtonOoo)
        enter(R.id.etName, "ООО Лютик")
        enter(R.id.etInn, "7712345678")
        enter(R.id.etKpp, "771201001")
        shown(R.id.submitButton)!!.performClick()

        // Polls until a profile holds the organization with this INN; single() below also fails if
        // that INN was stored twice.
        runUntil(::screen) { organizations().any { it["inn"] == "7712345678" } }
        val organization = organizations().single { it["inn"] == "7712345678" }
        assertTrue(organization.toString(), organization["name"] == "ООО Лютик" && organization["kpp"] == "771201001" && organization["type"] == 2)
    }

    @Test
    fun saveStaysOffUntilAnOooHasTenOrTwelveInnDigitsAndANineDigitKppWhileASoleTraderNeedsNoKpp() {
        openManualEntry()
        chooseType(R.id.radioButtonOoo)
        enter(R.id.etName, "ООО Лютик")
        // Nine INN digits, "771234567", keep save off even with a nine-digit KPP; the ten-digit
        // "7712345678" turns it on.
        enter(R.id.etInn, "771234567")
        enter(R.id.etKpp, "771201001")
        assertFalse(shown(R.id.submitButton)!!.isEnabled)
        enter(R.id.etInn, "7712345678")
        assertTrue(shown(R.id.submitButton)!!.isEnabled)

        // Switching to sole trader removes the KPP field from the tree, and save stays on without
        // it.
        chooseType(R.id.radioButtonPhysicalPerson)
        assertTrue(shown(R.id.etKpp) == null && shown(R.id.submitButton)!!.isEnabled)
    }

    private fun openManualEntry() {
        allowNotificationsAndGoOnline(app)
        // Built straight from the intent for the organization document type, without going through
        // registration.
        activity = Robolectric.buildActivity(AddingActivity::class.java, AddingActivity.createIntent(app, DocumentType.ORGANIZATION)).setup().get()
        runUntil(::screen) { shown(R.id.etSearch) != null }
        enter(R.id.etSearch, "Лютик")
        shown(R.id.btnSubmit)!!.performClick()
        // Tapping the first item_action view found in the results leads to the manual form.
        runUntil(::screen) { shown(R.id.item_action) != null }
        shown(R.id.item_action)!!.performClick()
        runUntil(::screen) { shown(R.id.etName) != null }
    }

    /** Picks the type from the popup menu the type field opens, as a finger on its row would. */
    private fun chooseType(id: Int) {
        shown(R.id.etType)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The popup lives in its own window, outside the activity's decor view, so every window's
        // views are read from WindowManagerGlobal by reflection; the last ListView is taken as the
        // one just opened.
        val list = ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews")
            .flatMap { views(it) }.filterIsInstance<ListView>().last()
        // Rows are matched by menu item id rather than by a fixed position; first() throws if no
        // item has that id.
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).itemId == id }
        // performItemClick with a null view still reaches the list's item listener, and the idle
        // after it lets the choice apply.
        list.performItemClick(null, position, list.adapter.getItemId(position))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun enter(id: Int, text: String) {
        (shown(id) as EditText).setText(text)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Suppress("UNCHECKED_CAST")
    private fun organizations() = backend.profiles.flatMap { (it["profileOrganizations"] as List<Map<String, Any?>>?).orEmpty() }

    private fun shown(id: Int): View? = views(activity.window.decorView).firstOrNull { it.id == id }

    private fun screen() = texts(activity.window.decorView) + backend.calls

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
