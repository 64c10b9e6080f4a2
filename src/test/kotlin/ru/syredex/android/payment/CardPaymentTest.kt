/*
 * Tests card payments on the prepay screen, its push handling, and the screens reached after
 * paying. Each prepay screen is built from the intent that prepayIntentFor gets by entering a UIN
 * on the pay-by-UIN screen, so it opens as the app would open it. Pressing the pay button brings
 * up the bank form in a WebView. The test then calls that form's client with the stub's last bank
 * page to play the bank's part, and paidByCard bundles these steps for reuse. Every wait pairs the
 * screen's texts with the class-rule stub's calls.
 */
package ru.syredex.android.payment

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationCompat
import features.FeatureManager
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
import ru.syredex.android.common.entities.Feature
import ru.syredex.android.common.notification.NotificationProcessor
import ru.syredex.android.prepay.PrepayActivity
import ru.syredex.android.profile.grz.AddOnlyGrzActivity
import ru.syredex.android.profile.top.common.ProfileCommonDocumentActivity
import ru.syredex.android.uin.RenbeLixActivity
import ru.syredex.android.uin.entity.UinInfoNumberData
import ru.syredex.android.uin.find.RenbeLixFindActivity
import stubs.backend.BackendStub
import testing.runUntil
import testing.tapText
import testing.texts
import testing.views

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h780dp")
class CardPaymentTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun payingAFineByCardEndsOnTheSuccessScreenAndTheServerMarksItPaid() {
        val prepay = Robolectric.buildActivity(PrepayActivity::class.java, prepayIntentFor("18810177230607654321")).setup().get()
        val root = { prepay.window.decorView }
        runUntil({ texts(root()) }) { "Проезд на запрещающий сигнал светофора" in texts(root()) }

        prepay.requireViewById<View>(R.id.btn_pay).performClick()
        // The bank form counts once a WebView has a client set; reaching it must have made the
        // card payment call.
        runUntil({ texts(root()) to backend.calls }) { views(root()).any { it is WebView && shadowOf(it).webViewClient != null } }
        assertTrue(backend.calls.toString(), "POST v1/payment/card" in backend.calls)

        val bankPage = views(root()).filterIsInstance<WebView>().first()
        // Tells the form's client that the bank's last page at the stub's URL has finished
        // loading, which must lead to the finish call and the success screen with a transaction
        // number.
        shadowOf(bankPage).webViewClient.onPageFinished(bankPage, "${backend.url}bank/step3.jsp")
        runUntil({ texts(root()) to backend.calls }) { texts(root()).any { it.startsWith("Номер транзакции: ") } }
        assertTrue(backend.calls.toString(), "POST v1/payment/finish" in backend.calls)

        // Searching the same UIN again on a fresh screen must find nothing unpaid, as the stub now
        // holds the fine as paid.
        val again = Robolectric.buildActivity(RenbeLixActivity::class.java, RenbeLixActivity.createIntent(app)).setup().get()
        again.requireViewById<EditText>(R.id.etUin).setText("18810177230607654321")
        again.requireViewById<View>(R.id.bottomBar).performClick()
        runUntil({ texts(again.window.decorView) }) {
            "По УИН 18810177230607654321 неоплаченных начислений не найдено" in texts(again.window.decorView)
        }
    }

    @Test
    fun aCardPaymentCancelledInTheBankFormReturnsToPrepayAndIsCancelledOnTheServer() {
        val prepay = Robolectric.buildActivity(PrepayActivity::class.java, prepayIntentFor("18810177230601234567")).setup().get()
        val root = { prepay.window.decorView }
        runUntil({ texts(root()) }) { "Превышение скорости на 20-40 км/ч" in texts(root()) }
        prepay.requireViewById<View>(R.id.btn_pay).performClick()
        runUntil({ texts(root()) to backend.calls }) { views(root()).any { it is WebView && shadowOf(it).webViewClient != null } }

        // Back during the bank form asks for confirmation, and its positive button cancels the
        // payment.
        prepay.onBackPressedDispatcher.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        runUntil({ texts(root()) to backend.calls }) { "POST v1/payment/cancel" in backend.calls }
        // The bank form must be gone and the pay button shown again.
        assertTrue(texts(root()).toString(), views(root()).none { it is WebView } && views(root()).any { it.id == R.id.btn_pay && it.isShown })
    }

    @Test
    fun prepayOpenedFromThePaymentsPushTakesThePushFromTheShadeAndReportsItOpened() {
        val shade = app.getSystemService(NotificationManager::class.java)!!
        // A channel is created first, as notifications on newer Android versions need one, and the
        // push is then posted under PUSH_ID.
        shade.createNotificationChannel(NotificationChannel("payments", "Платежи", NotificationManager.IMPORTANCE_DEFAULT))
        shade.notify(PUSH_ID, NotificationCompat.Builder(app, "payments").setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle("Оплатите штраф").build())
        // The notification data carries the same PUSH_ID as the posted push.
        val intent = prepayIntentFor("18810177230601234567")
            .putExtra(NotificationProcessor.EXTRA_NOTIFICATION_DATA, NotificationProcessor.NotificationData(PUSH_ID, 3, "payment-push", null))

        val prepay = Robolectric.buildActivity(PrepayActivity::class.java, intent).setup().get()
        runUntil({ texts(prepay.window.decorView) to backend.calls }) { "payment-push push_opened" in backend.pushEvents }
        // The shade must be empty, so the posted push was removed when prepay opened.
        assertTrue(shadowOf(shade).allNotifications.isEmpty())
    }

    @Test
    fun backFromTheSuccessScreenTheNumberTheFineNamesIsShownAndOpensItsCar() {
        val prepay = paidByCard("18810177230000000011", "Превышение скорости на 20-40 км/ч", backend)
        val root = { prepay.window.decorView }
        // Waits until the success screen's back button is shown after the card payment.
        runUntil({ texts(root()) }) { views(root()).any { it.id == R.id.btn_back && it.isShown } }

        prepay.requireViewById<View>(R.id.btn_back).performClick()
        // The screen that back starts is taken with nextStartedActivity and opened here as a real
        // activity.
        val found = shadowOf(app).nextStartedActivity
        assertEquals(RenbeLixFindActivity::class.java.name, found.component?.className)
        val screen = Robolectric.buildActivity(RenbeLixFindActivity::class.java, found).setup().get()
        runUntil({ texts(screen.window.decorView) }) { "Добавьте документ, чтобы получать начисления по нему" in texts(screen.window.decorView) }

        screen.requireViewById<View>(R.id.actionView).performClick()
        // peekNextStartedActivity leaves the intent in place so the wait can poll it;
        // nextStartedActivity below takes it.
        runUntil({ backend.calls }) { shadowOf(app).peekNextStartedActivity() != null }
        val car = shadowOf(app).nextStartedActivity
        assertEquals(ProfileCommonDocumentActivity::class.java.name, car.component?.className)
        // The car screen must open for document 2301 from the stub.
        assertEquals(2301L, car.extras?.get("argument_document_id"))
    }

    @Test
    fun withFeature338TheFoundNumbersActionOpensThePlateFormWhosePlateIsSavedOnThatCar() {
        // Flag 338 is saved straight into the app's preferences, not on the stub.
        FeatureManager(App.appComponent().preferences()).saveFeatures(listOf(Feature(338, true)))
        // The search screen is opened directly for an STS number, with no payment before it.
        val found = RenbeLixFindActivity.createIntent(app, UinInfoNumberData(0, false, "7700111222", "STS_NUMBER"))
        val screen = Robolectric.buildActivity(RenbeLixFindActivity::class.java, found).setup().get()
        runUntil({ texts(screen.window.decorView) }) { views(screen.window.decorView).any { it.id == R.id.actionView && it.isShown } }
        screen.requireViewById<View>(R.id.actionView).performClick()
        runUntil({ backend.calls }) { shadowOf(app).peekNextStartedActivity() != null }
        val started = shadowOf(app).nextStartedActivity
        assertEquals(AddOnlyGrzActivity::class.java.name, started.component?.className)
        val form = Robolectric.buildActivity(AddOnlyGrzActivity::class.java, started).setup().get()

        form.requireViewById<EditText>(R.id.input).setText("В456ОР 199")
        form.requireViewById<View>(R.id.grzSearchByNumber).performClick()

        // The form finishes once the plate has been saved.
        runUntil({ backend.calls }) { form.isFinishing }
        val car = backend.cars.first { (it["id"] as Number).toLong() == 2301L }
        // The stub keeps plate number and region apart; joined with a space they must give back
        // what was typed.
        assertEquals("В456ОР 199", "${car["vehiclePlateNumber"]} ${car["vehiclePlateRegion"]}")
    }

    @Test
    fun aSavedCardAskedForMoreThanItsLimitEndsOnTheErrorScreenWhoseRetryReturnsToPrepay() {
        val prepay = Robolectric.buildActivity(PrepayActivity::class.java, prepayIntentFor("18810177230604500000")).setup().get()
        val root = { prepay.window.decorView }
        runUntil({ texts(root()) }) { "Отказ от медицинского освидетельствования" in texts(root()) }
        // tv_pay_method opens a sheet of payment methods, from which the saved card is chosen.
        prepay.requireViewById<View>(R.id.tv_pay_method).performClick()
        val sheet = { ShadowDialog.getLatestDialog()?.window?.decorView }
        runUntil({ texts(sheet()) }) { "Карта •• 4242" in texts(sheet()) }
        tapText(sheet(), "Карта •• 4242")
        prepay.requireViewById<View>(R.id.btn_pay).performClick()
        val bankPage = { views(root()).filterIsInstance<WebView>().firstOrNull { shadowOf(it).webViewClient != null } }
        runUntil({ texts(root()) to backend.calls }) { bankPage() != null }
        shadowOf(bankPage()!!).webViewClient.onPageFinished(bankPage()!!, "${backend.url}bank/step3.jsp")

        // With the saved card the bank step must end in the decline screen with its retry button.
        runUntil({ texts(root()) to backend.calls }) { "Платёж отклонён, деньги не списаны" in texts(root()) }
        assertTrue(texts(root()).toString(), texts(root()).containsAll(listOf("Не удалось оплатить", "Повторить")))

        // Retry must lead back to the prepay screen with the fine and its pay button.
        prepay.requireViewById<View>(R.id.primary_button).performClick()
        runUntil({ texts(root()) }) { "Отказ от медицинского освидетельствования" in texts(root()) }
        assertTrue(texts(root()).toString(), views(root()).any { it.id == R.id.btn_pay && it.isShown })
    }

    companion object {
        /**
         * Used both to post the push and inside its notification data.
         */
        private const val PUSH_ID = 41

        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}

/** The prepay screen the pay-by-UIN screen opens for [uin]. */
internal fun prepayIntentFor(uin: String): Intent = RuntimeEnvironment.getApplication().let { app ->
    Robolectric.buildActivity(RenbeLixActivity::class.java, RenbeLixActivity.createIntent(app)).setup().get().let { screen ->
        screen.requireViewById<EditText>(R.id.etUin).setText(uin)
        screen.requireViewById<View>(R.id.bottomBar).performClick()
        // Waits until the screen queues a start; peeking leaves it in place so the wait can poll.
        runUntil({ texts(screen.window.decorView) }) { shadowOf(app).peekNextStartedActivity() != null }
        // Popping the intent means later peeks by the caller see only newer starts.
        shadowOf(app).nextStartedActivity
    }
}

/** Prepay for the fine [uin] names (titled [title]), paid by card: the bank's form reached its last page. */
internal fun paidByCard(uin: String, title: String, backend: BackendStub): PrepayActivity {
    val prepay = Robolectric.buildActivity(PrepayActivity::class.java, prepayIntentFor(uin)).setup().get()
    val root = { prepay.window.decorView }
    runUntil({ texts(root()) }) { title in texts(root()) }
    prepay.requireViewById<View>(R.id.btn_pay).performClick()
    val bankPage = { views(root()).filterIsInstance<WebView>().firstOrNull { shadowOf(it).webViewClient != null } }
    runUntil({ texts(root()) to backend.calls }) { bankPage() != null }
    shadowOf(bankPage()!!).webViewClient.onPageFinished(bankPage()!!, "${backend.url}bank/step3.jsp")
    // Returned right after the bank's last page is reported; callers wait for the success screen
    // themselves.
    return prepay
}
