/*
 * Robolectric tests of an organization's card and of moving a car between a profile's organization
 * and its personal documents. Each test puts matching rows in the backend stub's data and in the
 * app's local database, opens a ProfileCommonDocumentActivity by document type and id, and drives
 * toolbar menus, dialogs and a sheet. It then waits for the backend's data, its recorded calls or
 * the screen to change. The backend is a class rule, so one instance serves all three tests and
 * any change a test makes to its profiles or cars stays for the next.
 */
package ui.profile.organization

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import android.view.View
import app.card.DocumentType
import features.FeatureManager
import managers.PreferencesManager
import ru.syredex.android.common.entities.Feature
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.profile.top.common.ProfileCommonDocumentActivity
import stubs.backend.BackendStub
import testing.openVehicleCard
import testing.runUntil
import testing.tapText
import testing.texts
import testing.views

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class OrganizationFragmentFactoryTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun organizationIsShownAndDeletedFromTheProfile() {
        // The backend's first profile gets organization 801 with this INN, so the card's delete
        // has something to remove there.
        backend.profiles.first()["profileOrganizations"] = listOf(mapOf("id" to 801, "type" to 1, "name" to "ООО Ромашка", "inn" to "7701234567"))
        // Local rows that match the backend's: profile 2001 owns organization 801, the id the card
        // is then opened with.
        App.appComponent().database().openHelper.writableDatabase.run {
            execSQL("INSERT INTO profile (_id) VALUES (?)", arrayOf(2001))
            execSQL("INSERT INTO organization (_id, profile_id, name, inn, kpp, address, type) VALUES (?, ?, ?, ?, ?, ?, ?)",
                arrayOf(801, 2001, "ООО Ромашка", "7701234567", "", "", 1))
        }
        val intent = ProfileCommonDocumentActivity.createDocumentIntent(app, DocumentType.ORGANIZATION, 801)
        val activity = Robolectric.buildActivity(ProfileCommonDocumentActivity::class.java, intent).setup().get()
        val root = { activity.window.decorView }
        // The INN is the text waited on; once it shows, the name is asserted at once rather than
        // waited on.
        runUntil({ texts(root()) }) { texts(root()).any { "7701234567" in it } }
        assertTrue(texts(root()).toString(), texts(root()).any { "ООО Ромашка" in it })

        // The toolbar with a non-empty menu is picked, so other toolbars in the window are
        // skipped, and the delete item is run through that menu.
        views(root()).filterIsInstance<Toolbar>().first { it.menu.size() > 0 }.menu.performIdentifierAction(R.id.menuOrganizationDelete, 0)
        // The confirmation dialog may appear later, so the wait polls until it is showing before
        // its positive button is pressed.
        runUntil({ texts(root()) }) { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // Finishing the card is the sign that the delete went through. Afterwards the backend's
        // list must be empty and the local organization table must have no rows.
        runUntil({ backend.calls }) { activity.isFinishing }
        assertEquals(emptyList<Any>(), backend.profiles.first()["profileOrganizations"])
        assertEquals(0, App.appComponent().database().openHelper.readableDatabase.query("SELECT * FROM organization").count)
    }

    @Test
    fun aCarMovedToTheOrganizationFromItsCardIsListedOnTheOrganizationsCard() {
        // Saved in the app's preferences before the card is opened, with the feature set to on.
        FeatureManager(PreferencesManager(app)).saveFeatures(listOf(Feature(FEATURE_GROUPING, true)))
        backend.profiles.first()["profileOrganizations"] = listOf(mapOf("id" to 801, "type" to 1, "name" to "ООО Ромашка", "inn" to "7701234567"))
        // openVehicleCard stores profile 2001 and car 2301 and opens the car's card. Organization
        // 801 is inserted only after that, under the same profile.
        val card = openVehicleCard()
        App.appComponent().database().openHelper.writableDatabase.execSQL("INSERT INTO organization (_id, profile_id, name, inn, kpp, address, type) VALUES (?, ?, ?, ?, ?, ?, ?)",
            arrayOf(801, 2001, "ООО Ромашка", "7701234567", "", "", 1))
        val toolbar = card.findViewById<Toolbar>(R.id.toolbar)!!
        // The info item appears only after the card has loaded, so the menu is polled before it is
        // used.
        runUntil({ toolbar.menu.size() }) { toolbar.menu.findItem(R.id.menuShowTransportInfo) != null }

        toolbar.menu.performIdentifierAction(R.id.menuShowTransportInfo, 0)
        runUntil({ texts(ShadowDialog.getLatestDialog()?.window?.decorView) }) { "Перенести в организацию" in texts(ShadowDialog.getLatestDialog()?.window?.decorView) }
        // The wait above confirmed that the dialog offers the move to an organization;
        // secondOption is then pressed.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.secondOption)!!.performClick()
        // A lambda, so each call reads the latest dialog: the sheet opened by secondOption is
        // newer than the info dialog.
        val sheet = { ShadowDialog.getLatestDialog().window!!.decorView }
        runUntil({ texts(sheet()) }) { "ООО Ромашка" in texts(sheet()) }
        // tapText clicks the nearest clickable ancestor of the name, as a row in a list takes the
        // tap rather than its text.
        tapText(sheet(), "ООО Ромашка")
        sheet().findViewById<View>(R.id.acceptButton)!!.performClick()

        // The move counts as sent once the backend has recorded the PATCH for car 2301. A fresh
        // card of organization 801 must then list the car by its plate and region.
        runUntil({ backend.calls }) { "PATCH profile/car/2301/organization" in backend.calls }
        val organization = Robolectric.buildActivity(ProfileCommonDocumentActivity::class.java,
            ProfileCommonDocumentActivity.createDocumentIntent(app, DocumentType.ORGANIZATION, 801)).setup().get()
        runUntil({ texts(organization.window.decorView) }) { "А123ВС 77" in texts(organization.window.decorView) }
    }

    @Test
    fun aCarOfTheOrganizationIsMovedBackToPersonalFromItsCard() {
        val car = backend.cars.first { (it["id"] as Number).toLong() == 2301L }
        // The backend's car 2301 is tied to organization 801 by giving its sts map an
        // organizationId. The map is replaced with a copy plus the key.
        car["sts"] = (car["sts"] as Map<*, *>) + ("organizationId" to 801L)
        App.appComponent().database().openHelper.writableDatabase.run {
            execSQL("INSERT INTO profile (_id) VALUES (?)", arrayOf(2001))
            execSQL("INSERT INTO transport (_id, profile_id, custom_name, plate_number, plate_region, fines_count, is_fines_loaded) VALUES (?, ?, ?, ?, ?, ?, ?)",
                arrayOf(2301, 2001, "", "А123ВС", "77", 0, 1))
            execSQL("INSERT INTO organization (_id, profile_id, name, inn, kpp, address, type) VALUES (?, ?, ?, ?, ?, ?, ?)",
                arrayOf(801, 2001, "ООО Ромашка", "7701234567", "", "", 1))
            // The local sts row points at organization 801 as well, so the phone and the backend
            // agree that the car belongs to it.
            execSQL("INSERT INTO sts (_id, transport_id, number, issue_date, mark, model, vin, body_number, organization_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                arrayOf(2401, 2301, "7700111222", "", "Lada", "", "", "", 801))
        }
        val card = Robolectric.buildActivity(ProfileCommonDocumentActivity::class.java,
            ProfileCommonDocumentActivity.createDocumentIntent(app, DocumentType.TRANSPORT, 2301)).setup().get()
        val toolbar = card.findViewById<Toolbar>(R.id.toolbar)!!
        // Both the menu item and the shown sts block are waited on, so the card has loaded the sts
        // before the menu is used.
        runUntil({ texts(card.window.decorView) }) { toolbar.menu.findItem(R.id.menuShowTransportInfo) != null && card.findViewById<View?>(R.id.llExistsSts)?.isShown == true }

        toolbar.menu.performIdentifierAction(R.id.menuShowTransportInfo, 0)
        runUntil({ texts(ShadowDialog.getLatestDialog()?.window?.decorView) }) { "Перенести в личные" in texts(ShadowDialog.getLatestDialog()?.window?.decorView) }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.secondOption)!!.performClick()
        runUntil({ texts(ShadowDialog.getLatestDialog()?.window?.decorView) }) { "Транспорт будет перенесён в личный профиль" in texts(ShadowDialog.getLatestDialog()?.window?.decorView) }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // Done once the backend has dropped organizationId from the car's sts. The map is read
        // again from car on each pass, because it may be replaced.
        runUntil({ car["sts"] }) { (car["sts"] as Map<*, *>)["organizationId"] == null }
    }

    companion object {
        private const val FEATURE_GROUPING = 386

        /**
         * The companion's init runs when the class loads, so the property is set before any test
         * builds a screen.
         */
        init {
            System.setProperty("robolectric.useRealSpinnerSelection", "true")
        }

        /**
         * One BackendStub for the whole class, reached through a static getter as JUnit requires
         * of a class rule.
         */
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
