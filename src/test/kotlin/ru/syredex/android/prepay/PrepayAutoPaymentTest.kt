/*
 * Follows a tax from its details screen into prepay with FEATURE_NEW_FLOW on, and checks the
 * auto-payment offer. It starts SplashActivity with notifications granted and waits until
 * MainActivity is launched. It then adds a profile with one INN to the stub and saves documents
 * through the app's taxes updater, so that tax 7002 can be opened. Paying with the switch already
 * checked must first show the auto-payment dialog, and the card payment is posted only after its
 * Подключить автоплатёж button is tapped.
 */
package ru.syredex.android.prepay

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Activity
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import kotlinx.coroutines.runBlocking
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
import ru.syredex.android.splash.SplashActivity
import ru.syredex.android.taxes.details.TaxDetailsActivity
import ru.syredex.android.taxes.details.TaxDetailsArgs
import stubs.backend.BackendStub
import testing.nextActivity
import testing.runUntil
import testing.tapText
import testing.texts

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h780dp")
class PrepayAutoPaymentTest {

    private val app = RuntimeEnvironment.getApplication()
    private val dialog get() = ShadowDialog.getLatestDialog()?.window?.decorView

    @Test
    fun withTheAutoPaymentSwitchOnPayingOffersAutoPaymentThenPaysByCard() {
        backend.features[FEATURE_NEW_FLOW] = true
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // MainActivity being started marks the end of the splash step, and the profile is added
        // only after it.
        runUntil({ backend.calls }) { shadowOf(app).nextStartedActivity?.component?.className == MainActivity::class.java.name }
        // The document's profileId 81 points back to the profile's id, and its single INN entry is
        // the only document given.
        backend.profiles += mutableMapOf<String, Any?>("id" to 81L, "profileDocuments" to mutableListOf(mapOf("id" to 82L, "profileId" to 81L,
            "inns" to listOf(mapOf("id" to 83L, "inn" to "500100732259", "name" to "", "surname" to "", "patronymic" to "")),
            "passports" to emptyList<Any>(), "snilss" to emptyList<Any>())))
        // runBlocking waits for the suspending saveDocuments to finish before the details screen
        // opens.
        runBlocking { App.appComponent().taxesUpdater().saveDocuments() }
        val details = Robolectric.buildActivity(TaxDetailsActivity::class.java, TaxDetailsActivity.createIntent(app, TaxDetailsArgs(7002))).setup().get()
        runUntil({ texts(details.window.decorView) }) { "ОПЛАТИТЬ" in texts(details.window.decorView) }
        tapText(details.window.decorView, "ОПЛАТИТЬ")
        var prepay: Activity? = null
        // Once a non-null activity is kept in prepay, the elvis no longer calls nextActivity, and
        // the wait ends when that activity is a PrepayActivity.
        runUntil({ backend.calls }) { (prepay ?: nextActivity(app).also { prepay = it }) is PrepayActivity }
        // findViewById with ?.isShown allows for the switch not being in the layout yet.
        runUntil({ texts(prepay!!.window.decorView) }) { prepay!!.findViewById<SwitchCompat>(R.id.switch_auto_payment)?.isShown == true }
        assertTrue(prepay!!.requireViewById<SwitchCompat>(R.id.switch_auto_payment).isChecked)

        prepay!!.requireViewById<View>(R.id.btn_pay).performClick()
        runUntil({ texts(dialog) }) { "Оплатить без автоплатежа" in texts(dialog) }
        // No card payment is posted while the offer dialog is open.
        assertEquals(0, backend.calls.count { it == "POST v1/payment/card" })
        tapText(dialog, "Подключить автоплатёж")
        runUntil({ texts(prepay!!.window.decorView) to backend.calls }) { "POST v1/payment/card" in backend.calls }
    }

    companion object {
        private const val FEATURE_NEW_FLOW = 443

        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
