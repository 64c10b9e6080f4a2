/*
 * Robolectric tests of the My Documents profile screen and the adding flows reached from it, run
 * on a 360dp by 1600dp screen. Each test either seeds the database or relies on the class-wide
 * BackendStub. It then drives ProfileActivity or AddingActivity through the testing helpers that
 * find views and texts. The checks cover the texts shown, the next started activity, the dialogs
 * shown, and the calls and data the stub holds.
 */
package ru.syredex.android.profile.top

import android.content.DialogInterface
import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import app.card.DocumentType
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
import ru.syredex.android.profile.top.adding.AddingActivity
import ru.syredex.android.profile.ProfileActivity
import ru.syredex.android.profile.top.common.ProfileCommonDocumentActivity
import stubs.backend.BackendStub
import testing.allowNotificationsAndGoOnline
import testing.nextActivity
import testing.runUntil
import testing.scrolledTo
import testing.tapText
import testing.texts
import testing.viewWithText

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h1600dp")
class ProfileFragmentTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun documentsShowTheSavedVehicleAndPassportAndOpenThem() {
        // Seeds profile 1 with passport 4510123456 through document 1, and car 7 named Моя машина
        // with plate А123ВС in region 77.
        App.appComponent().database().openHelper.writableDatabase.run {
            execSQL("INSERT INTO profile (_id) VALUES (?)", arrayOf(1))
            execSQL("INSERT INTO document (_id, profile_id) VALUES (?, ?)", arrayOf(1, 1))
            execSQL("INSERT INTO passport (_id, profile_document_id, name, surname, patronymic, number) VALUES (?, ?, ?, ?, ?, ?)",
                arrayOf(1, 1, "Иван", "Иванов", "Иванович", "4510123456"))
            execSQL("INSERT INTO transport (_id, profile_id, custom_name, plate_number, plate_region, fines_count, is_fines_loaded) VALUES (?, ?, ?, ?, ?, ?, ?)",
                arrayOf(7, 1, "Моя машина", "А123ВС", "77", 0, 1))
        }
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, ProfileActivity.newIntent(app, "tag_profile")).setup().get()
        val root = { activity.window.decorView }

        // Waits until both the passport number and the car's custom name are among the texts
        // shown.
        runUntil({ texts(root()) }) { "4510123456" in texts(root()) && "Моя машина" in texts(root()) }
        // Plate and region are stored apart but shown joined by a space: А123ВС and 77 give А123ВС
        // 77.
        assertTrue(texts(root()).toString(), "А123ВС 77" in texts(root()))

        (viewWithText(root(), "4510123456").parent as View).performClick()

        // Clicking the passport row must start ProfileCommonDocumentActivity with
        // argument_document_id 1, the seeded document; the -1 default shows up if the extra is
        // missing.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(ProfileCommonDocumentActivity::class.java.name, opened.component!!.className)
        assertEquals(1L, opened.getLongExtra("argument_document_id", -1))
    }

    @Test
    fun aLicenceAddedWithThePhoneOfflineIsNotSentAndTheFormSaysThereIsNoConnection() {
        // The helper is called first, and the network is switched off only once the form is on
        // screen.
        allowNotificationsAndGoOnline(app)
        val activity = Robolectric.buildActivity(AddingActivity::class.java, AddingActivity.createIntent(app, DocumentType.DL)).setup().get()
        // Looks up the first view with this id that is shown, so hidden views with the same id are
        // passed over.
        val view = { id: Int -> testing.views(activity.window.decorView).firstOrNull { it.id == id && it.isShown } }
        runUntil({ texts(activity.window.decorView) }) { view(R.id.etDl) != null }
        (view(R.id.etDl) as EditText).setText("7700654321")
        // The default network is marked inactive just before tapping add.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)

        view(R.id.btnAdd)!!.performClick()

        // Collects the texts of the last dialog that is still showing.
        val notice = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window?.decorView.let(::texts) }
        runUntil(notice) { notice().any { "Нет соединения с интернетом" in it } }
        // No recorded call may mention driverLicense, which shows the licence was not sent.
        assertTrue(backend.calls.toString(), backend.calls.none { "driverLicense" in it })
    }

    @Test
    fun aCarAddedByItsPlateAndStsOutsideRegistrationShowsInMyDocuments() {
        val adding = Robolectric.buildActivity(AddingActivity::class.java, AddingActivity.createIntent(app, DocumentType.TRANSPORT)).setup().get()
        val root = { adding.window.decorView }
        runUntil({ texts(root()) }) { "Укажите госномер автомобиля, чтобы проверять штрафы" in texts(root()) }
        // Plate and region are typed into one field as В321ОР 199, the same form in which My
        // Documents must show them later.
        root().requireViewById<EditText>(R.id.input).setText("В321ОР 199")
        tapText(root(), "Далее")
        runUntil({ texts(root()) }) { root().findViewById<View>(R.id.etSts) != null }
        root().requireViewById<EditText>(R.id.etSts).setText("99АА765432")
        root().requireViewById<View>(R.id.acceptButton).performClick()
        // The flow ends by starting MainActivity, and the test takes that as the sign that the car
        // was accepted.
        runUntil({ texts(root()) }) { shadowOf(app).nextStartedActivity?.component?.className == MainActivity::class.java.name }

        // A new ProfileActivity is built to check that the car is now listed.
        val documents = Robolectric.buildActivity(ProfileActivity::class.java, ProfileActivity.newIntent(app, "tag_profile")).setup().get()
        runUntil({ texts(documents.window.decorView) }) { "В321ОР 199" in texts(documents.window.decorView) }
    }

    @Test
    fun aBankCardOpenedFromMyDocumentsIsUnlinkedOnTheServer() {
        val documents = Robolectric.buildActivity(ProfileActivity::class.java, ProfileActivity.newIntent(app, "tag_profile")).setup().get()
        // Nothing is seeded here; the card ending 4242 comes from the stub, and the test waits
        // until a view with that text can be scrolled to.
        runUntil({ texts(documents.window.decorView) }) { scrolledTo(documents.window.decorView, "•• 4242") != null }
        tapText(documents.window.decorView, "•• 4242")
        val card = nextActivity(app)!!
        runUntil({ texts(card.window.decorView) }) { "4242" in texts(card.window.decorView) }

        // Fires menuBankCardSupport on the card's toolbar; the dialog it opens is confirmed with
        // the positive button.
        card.requireViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menuBankCardSupport, 0)
        // Evaluated on each call, taking the last dialog still showing as an AlertDialog.
        val dialog = { ShadowDialog.getShownDialogs().last { it.isShowing } as AlertDialog }
        runUntil({ texts(card.window.decorView) }) { ShadowDialog.getShownDialogs().any { it.isShowing } }
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Once the card screen finishes, the stub's recurringCards must hold no card with id 4101.
        runUntil({ backend.recurringCards }) { card.isFinishing }
        assertTrue(backend.recurringCards.toString(), backend.recurringCards.none { it["id"] == "4101" })
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
