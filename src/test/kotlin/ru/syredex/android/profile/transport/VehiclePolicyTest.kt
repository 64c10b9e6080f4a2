/*
 * Robolectric tests of insurance policies on a vehicle card, run on a 2000dp-high screen. One test
 * adds a policy through the sheet, sees it on the card, and deletes it from its details. The
 * others first put a policy into the stub's policies list. They then check the file URL in the web
 * view, the download and share intents, the file preview among the photos, and an edit of the
 * number. noPolicies empties that list after every test.
 */
package ru.syredex.android.profile.transport

import android.app.DownloadManager
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.galmelor.policy.ShowPolicyActivity
import stubs.backend.BackendStub
import java.net.URL
import testing.nextActivity
import testing.openVehicleCard
import testing.runUntil
import testing.tap
import testing.tapText
import testing.texts

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "h2000dp")
class VehiclePolicyTest {

    @Test
    fun aPolicyAddedOnTheVehicleCardIsShownThereAndDeletedFromItsDetails() {
        val card = openVehicleCard()
        val root = { card.window.decorView }
        // Waits for the add button, which shows once the card has loaded.
        runUntil({ texts(root()) }) { "Добавить полис" in texts(root()) }

        tapText(root(), "Добавить полис")
        runUntil({ texts(root()) }) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        // The series as its menu puts it into the field.
        sheet.findViewById<EditText>(R.id.etSeries)!!.setText("ХХХ")
        // The series typed into etSeries is shown joined with this number on the card.
        sheet.findViewById<TextInputLayout>(R.id.tilNumber)!!.editText!!.setText("0123456789")
        // Tapping the expiration field opens a picker; its confirm_button is waited for and
        // pressed to accept the date it offers.
        sheet.findViewById<View>(R.id.etExpirationDate)!!.performClick()
        runUntil({ ShadowDialog.getLatestDialog() }) { ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(R.id.confirm_button) != null }
        ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(R.id.confirm_button)!!.performClick()
        sheet.findViewById<View>(R.id.btnAdd)!!.performClick()

        // The card lists the policy as series and number joined by a space.
        runUntil({ texts(root()) }) { "ХХХ 0123456789" in texts(root()) }
        // The stub's policy must carry the plate with no space, А123ВС77, together with the typed
        // number.
        assertEquals(listOf("А123ВС77" to "0123456789"), backend.policies.map { it["vehiclePlate"] to it["number"] })
        // Exactly one policy must be stored locally for transport 2301.
        assertEquals(1, App.appComponent().database().policyDao().observeByTransportId(2301).blockingFirst().size)

        tapText(root(), "ХХХ 0123456789")
        runUntil({ texts(root()) }) { "Добавить фото" in texts(root()) && "0123456789" in texts(root()) }
        // The server keeps no status for it: the details don't show it archived.
        assertTrue(texts(root()).toString(), "Полис в архиве" !in texts(root()))
        card.findViewById<View>(R.id.btnDelete)!!.performClick()
        // The delete is confirmed by tapping the dialog's Удалить text.
        tapText(ShadowDialog.getLatestDialog().window!!.decorView, "Удалить")

        runUntil({ texts(root()) }) { "Добавить полис" in texts(root()) && "ХХХ 0123456789" !in texts(root()) }
        // Deletion reaches the stub as POST insurance/v2/mapi/rsa/remove-policy, after which the
        // stub's list must be empty.
        assertTrue(backend.calls.toString(), "POST insurance/v2/mapi/rsa/remove-policy" in backend.calls)
        assertTrue(backend.policies.isEmpty())
    }

    @Test
    fun aPolicysFileOpensFromTheVehicleCardToBeDownloadedAndShared() {
        // rsaId 9001 is the number the file URL below ends with.
        backend.policies += mapOf("vehiclePlate" to "А123ВС77", "series" to "ТТТ", "number" to "7770001122", "source" to "rsa", "rsaId" to 9001L)
        val card = openVehicleCard()
        runUntil({ texts(card.window.decorView) }) { "ТТТ 7770001122" in texts(card.window.decorView) }

        tapText(card.window.decorView, "Открыть")
        // Waits until the tap on Открыть has started an activity.
        runUntil({ texts(card.window.decorView) }) { shadowOf(card).peekNextStartedActivity() != null }
        val policy = nextActivity(RuntimeEnvironment.getApplication()) as ShowPolicyActivity
        // The file URL is built from the stub's base url and the rsaId:
        // insurance/policy-file/9001.
        val file = "${backend.url}insurance/policy-file/9001"
        assertEquals(file, shadowOf(policy.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        // Fetches the file from the stub over HTTP; it must contain the series, number and plate.
        assertTrue(URL(file).readText().contains("ТТТ 7770001122 А123ВС77"))
        policy.findViewById<View>(R.id.downloadButton)!!.performClick()
        val downloads = shadowOf(policy.getSystemService(DownloadManager::class.java))
        // The request at index requestCount - 1 is the last one enqueued, and it must point at the
        // same file.
        assertEquals(file, shadowOf(downloads.getRequest(downloads.requestCount - 1L)).uri.toString())
        policy.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.menuItemShare, 0)
        // Sharing starts a chooser whose EXTRA_INTENT must carry the file URL as EXTRA_TEXT.
        assertEquals(file, shadowOf(policy).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aPolicysFilePreviewIsAmongItsPhotosAndOpensInThePhotoScreen() {
        // A separate rsaId, 9002, so this test's file URL is told apart from the other tests'.
        backend.policies += mapOf("vehiclePlate" to "А123ВС77", "series" to "ТТТ", "number" to "7770001122", "source" to "rsa", "rsaId" to 9002L)
        val card = openVehicleCard()
        runUntil({ texts(card.window.decorView) }) { "ТТТ 7770001122" in texts(card.window.decorView) }

        tapText(card.window.decorView, "ТТТ 7770001122")
        runUntil({ texts(card.window.decorView) }) { card.findViewById<View>(R.id.ivPhoto) != null }
        tap(card.findViewById(R.id.ivPhoto)!!)
        runUntil({ texts(card.window.decorView) }) { card.findViewById<View>(R.id.btnShare)?.isShown == true }
        card.findViewById<View>(R.id.btnShare)!!.performClick()
        val file = "${backend.url}insurance/policy-file/9002"
        // The share button on the photo screen must pass the file URL of rsaId 9002 as the text
        // inside the chooser's EXTRA_INTENT.
        assertEquals(file, shadowOf(card).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun anRsaPolicysNumberEditedInItsDetailsIsSentWithItsRsaIdAndShownOnTheCard() {
        backend.policies += mapOf("vehiclePlate" to "А123ВС77", "series" to "ХХХ", "number" to "1112223334", "source" to "rsa", "rsaId" to 9003L, "expirationDate" to "2030-01-31")
        val card = openVehicleCard()
        runUntil({ texts(card.window.decorView) }) { "ХХХ 1112223334" in texts(card.window.decorView) }

        tapText(card.window.decorView, "ХХХ 1112223334")
        // Waits until the details show both the number and the delete button.
        runUntil({ texts(card.window.decorView) }) { "1112223334" in texts(card.window.decorView) && card.findViewById<View>(R.id.btnDelete) != null }
        val number = card.findViewById<TextInputLayout>(R.id.tilNumber)!!.editText!!
        assertTrue(number.isEnabled)
        number.requestFocus()
        number.setText("5556667778")
        // The save button is waited for until it shows after the number changes.
        runUntil({ texts(card.window.decorView) }) { card.findViewById<View>(R.id.btnSave)!!.isShown }
        card.findViewById<View>(R.id.btnSave)!!.performClick()

        // Waits until the stub's only policy has the new number; it must keep rsaId 9003, so the
        // edit updated that same policy.
        runUntil({ backend.policies }) { backend.policies.single()["number"] == "5556667778" }
        assertEquals(9003L, backend.policies.single()["rsaId"])
        // Back leaves the details, and the card must then list the new number with the old series.
        card.onBackPressed()
        runUntil({ texts(card.window.decorView) }) { "ХХХ 5556667778" in texts(card.window.decorView) }
    }

    /**
     * Runs after each test, because the class-wide stub would otherwise keep seeded or added
     * policies for the next test.
     */
    @After
    fun noPolicies() = backend.policies.clear()

    companion object {
        init {
            System.setProperty("robolectric.useRealSpinnerSelection", "true")
        }

        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
