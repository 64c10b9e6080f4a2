/*
 * Runs the feed tab of MainActivity end to end against one BackendStub shared by the class. The
 * tests cover widget loading, banners and their links, dialogs, refresh, offline retry, the
 * notifications badge, bonuses, and the policy and licence flows. Tests enter through openFeed,
 * which allows notifications, goes online and opens the feed tab. Tests that need feature flags
 * use openFeedAfterStart instead, which first runs the splash screen so the flags switched on in
 * the stub are fetched. Each wait passes ::state, made of the screen texts, the showing dialogs'
 * texts and the stub's calls, as what runUntil reports. Activities the app starts are taken from
 * the application shadow and built by hand. Because the stub lives as long as the class, the
 * @After method resets what tests change on it.
 */
package feed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.google.android.material.textfield.TextInputLayout
import android.webkit.WebView
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewRootImpl
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.AppRateManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.After
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import android.widget.TextView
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
import ru.syredex.android.communal.CommunalActivity
import ru.syredex.android.common.ui.webview.ValvaRoActivity
import ru.syredex.android.common.ui.webview.ValvaRoPresenter
import ru.syredex.android.common.database.widget.WidgetEntity
import ru.syredex.android.deeplink.DeepLinkActivity
import ru.syredex.android.feed.notifications.user.UserNotificationsActivity
import ru.syredex.android.main.MainActivity
import ru.syredex.android.profile.ProfileActivity
import ru.syredex.android.profile.top.adding.AddingActivity
import ru.syredex.android.splash.SplashActivity
import stubs.backend.BackendStub
import testing.PageWebView
import testing.allowNotificationsAndGoOnline
import java.net.HttpURLConnection
import java.net.URL
import testing.runUntil
import testing.tapText
import testing.webRequest
import testing.texts
import testing.viewWithText

/**
 * The tall screen qualifier lays out more of the widget list at once, so more texts down the feed
 * are found by texts(screen).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w411dp-h1600dp")
class FeedTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Both are set by openFeed, and every test calls it before touching either.
     */
    private lateinit var screen: View
    private lateinit var activity: MainActivity

    @After
    fun serverWorksAgain() {
        // Clears request failures, the feature flags these tests switch on, and invalidated
        // policies, so the next test sees a normal server.
        backend.failing.clear()
        backend.features.remove(FEATURE_PROMO_TOP)
        backend.features.remove(FEATURE_TIMEFRAME_PROMPT)
        backend.features.remove(FEATURE_BONUSES)
        backend.features.remove(FEATURE_REVIEW)
        backend.features.remove(FEATURE_NOTIFICATIONS)
        backend.invalidatedPolicies.clear()
        // Licences with NEW_LICENCE are deleted through the stub's own HTTP endpoint, one request
        // per match. Reading responseCode is what actually sends each DELETE.
        backend.licences.filter { it["driverLicense"] == NEW_LICENCE }.forEach {
            (URL("${backend.url}profile/document/driverLicense/${it["id"]}").openConnection() as HttpURLConnection).apply { requestMethod = "DELETE" }.responseCode
        }
    }

    @Test
    fun feedShowsTheServersWidgetsWithTheOnesItLoadsByUrl() {
        openFeed()

        // Waits for both a widget fetched by its url and the carousel payment item, so the whole
        // list has arrived before anything is checked.
        runUntil(::state) { "Скидка 50% на штраф" in texts(screen) && "Оплата по УИН" in texts(screen) }
        val shown = texts(screen)
        listOf("Проверка штрафов", "Автоуслуги", "Топливо", "ОСАГО", "Налоговая задолженность", "Реклама. erid: 2VtzqwXbKc").forEach {
            assertTrue("$it not in $shown", it in shown)
        }
        // Once the widgets are shown, the updating progress text must be gone.
        assertFalse(shown.toString(), app.getString(R.string.progress_updating) in shown)
        // The list request followed by the widget/1 and widget/2 requests shows that widgets are
        // loaded one by one through their urls.
        assertTrue(backend.calls.toString(), backend.calls.containsAll(listOf("GET widgetList", "GET widget/1", "GET widget/2")))
    }

    @Test
    fun theTopPromoPlacementShowsItsBannerAboveTheWidgets() {
        openFeedAfterStart(FEATURE_PROMO_TOP)

        runUntil(::state) { "Скидка 50% на оплату штрафов" in texts(screen) && "Проверка штрафов" in texts(screen) }
        val shown = texts(screen)
        // Order is checked by index in the text list, which assumes texts(screen) lists texts in
        // on-screen order.
        assertTrue(shown.toString(), shown.indexOf("Скидка 50% на оплату штрафов") < shown.indexOf("Проверка штрафов"))
        assertTrue(backend.calls.toString(), backend.calls.containsAll(listOf("GET feature/$FEATURE_PROMO_TOP", "GET sale-placement/select/10104")))
    }

    @Test
    fun theToolbarInfoTellsHowLongTheDataTakes() {
        openFeedAfterStart(FEATURE_TIMEFRAME_PROMPT)

        // Opens the info menu item on the feed's toolbar. That item is expected only with
        // FEATURE_TIMEFRAME_PROMPT on.
        screen.requireViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_item_info, 0)

        runUntil(::state) { "Сроки обработки данных" in texts(dialog("Сроки обработки данных")) }
    }

    @Test
    fun thePolicyCardsAddIconAddsAPolicyToTheCarChosen() {
        openFeed()

        // Calls the fragment directly with two plates instead of tapping a card. The car chooser
        // that follows must list the second plate plus an add-car entry.
        feedFragment().showAddCarOrPolicy(listOf("А123ВС77", "В456ОР99"))
        runUntil(::state) { dialog("Добавить полис") != null }
        tapText(dialog("Добавить полис")!!, "Добавить полис")
        runUntil(::state) { dialog("Ваш автомобиль") != null }
        assertTrue(texts(dialog("Ваш автомобиль")).containsAll(listOf("В456ОР99", "Добавить автомобиль")))
        // Climbs from the plate's text through its parents to the first view with a click
        // listener, since the text itself takes no taps.
        generateSequence(viewWithText(dialog("Ваш автомобиль")!!, "А123ВС77")) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

        runUntil(::state) { ShadowDialog.getLatestDialog()?.window?.decorView?.findViewById<View>(R.id.btnAdd) != null }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        sheet.findViewById<EditText>(R.id.etSeries)!!.setText("ХХХ")
        sheet.findViewById<TextInputLayout>(R.id.tilNumber)!!.editText!!.setText("0123456789")
        // The expiry field opens a picker, and its confirm button must be pressed before the
        // sheet's add button.
        sheet.findViewById<View>(R.id.etExpirationDate)!!.performClick()
        runUntil(::state) { ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(R.id.confirm_button) != null }
        ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(R.id.confirm_button)!!.performClick()
        // sheet still points at the add sheet captured earlier, even though the picker was the
        // latest dialog in between.
        sheet.findViewById<View>(R.id.btnAdd)!!.performClick()

        runUntil(::state) { backend.policies.isNotEmpty() }
        assertEquals(listOf("А123ВС77" to "0123456789"), backend.policies.map { it["vehiclePlate"] to it["number"] })
        // Removes the added policy from the stub so later tests in the class do not see it.
        backend.policies.clear()
    }

    @Test
    fun thePolicyCardsSettingsMarkThePolicyOfThePlatePickedNotTheUsers() {
        // The @After method does not remove this flag, so it is switched off again at the end of
        // this test.
        backend.features[FEATURE_POLICY_SETTINGS] = true
        openFeed()
        val list = screen.requireViewById<RecyclerView>(R.id.rvWidgets)
        // The policy card is near the end of the list. The test waits until the adapter holds more
        // than six items, then scrolls to the last so that card is laid out.
        runUntil(::state) { list.adapter!!.itemCount > 6 }
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        runUntil(::state) { "XXX0123456789" in texts(screen) }

        screen.requireViewById<View>(R.id.ivSettings).performClick()
        runUntil(::state) { dialog("Неверные данные полиса") != null }
        tapText(dialog("Неверные данные полиса"), "Неверные данные полиса")
        runUntil(::state) { dialog("Выберите номер автомобиля") != null }
        tapText(dialog("Выберите номер автомобиля"), "В456ОР99")

        runUntil(::state) { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.bottom_close_button) != null } }
        // The stub must have recorded the policy of the plate picked in the dialog, not the XXX
        // policy the card showed.
        assertEquals(setOf("YYY9876543210"), backend.invalidatedPolicies)
        backend.features.remove(FEATURE_POLICY_SETTINGS)
    }

    @Test
    fun theInfoBlockTheBannerLoadedByItsUrlAndTheCardShowAndTheCardFollowsItsAction() {
        openFeed()
        val list = screen.requireViewById<RecyclerView>(R.id.rvWidgets)
        runUntil(::state) {
            // Items keep arriving while the feed loads, so the scroll to the last one is repeated
            // on every pass of the wait.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            listOf("Полис ОСАГО действует", "КАСКО со скидкой", "Штраф за превышение скорости").all { it in texts(screen) }
        }
        assertTrue(backend.calls.toString(), "GET widget/3702" in backend.calls)
        generateSequence(viewWithText(screen, "Штраф за превышение скорости")) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

        // Drains started intents until one for DeepLinkActivity appears. nextStartedActivity
        // returns null once none are left, which ends the sequence, so a missing link shows up as
        // a null in the assertion.
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == DeepLinkActivity::class.java.name }
        assertEquals("syredex://fines", opened?.dataString)
    }

    @Test
    fun aBannerOfTheFeedShowsItsTextsAndItsButtonFollowsItsLink() {
        val stored = """[{"type":"bannerBlock","items":[{"type":"bannerItem","title":{"text":"Каско со скидкой"},
            "subtitle":{"text":"Только до конца месяца"},"mainButton":{"title":{"text":"Подробнее"},"action":"syredex://insurance"}}]}]"""
        // Stores a one-banner list as the cached widgetList with the current time, so the feed
        // shows it instead of the server's list.
        runBlocking { App.appComponent().database().widgetDao().insert(WidgetEntity("widgetList", stored, System.currentTimeMillis())) }

        openFeed()
        runUntil(::state) { "Каско со скидкой" in texts(screen) && "Только до конца месяца" in texts(screen) }
        viewWithText(screen, "Подробнее").performClick()

        val opened = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == DeepLinkActivity::class.java.name }
        assertEquals("syredex://insurance", opened?.dataString)
    }

    @Test
    fun aBannerImageOfTheFeedFollowsItsLink() {
        // This banner has no texts of its own apart from its erid label, so the tap goes to the
        // label's parent.
        val stored = """[{"type":"bannerBlock","items":[{"type":"bannerImageItem","erid":{"text":"Реклама. erid: 1"},"action":"syredex://insurance"}]}]"""
        runBlocking { App.appComponent().database().widgetDao().insert(WidgetEntity("widgetList", stored, System.currentTimeMillis())) }

        openFeed()
        runUntil(::state) { "Реклама. erid: 1" in texts(screen) }
        (viewWithText(screen, "Реклама. erid: 1").parent as View).performClick()

        val opened = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == DeepLinkActivity::class.java.name }
        assertEquals("syredex://insurance", opened?.dataString)
    }

    @Test
    @Config(shadows = [PageWebView::class])
    fun aBannerWithAWebLinkOpensItsPageInABottomSheetOnceLoadedWhoseCloseLinkClosesIt() {
        openFeed()
        runUntil(::state) { "Реклама. erid: 2VtzqwXbKc" in texts(screen) }
        (viewWithText(screen, "Реклама. erid: 2VtzqwXbKc").parent as View).performClick()

        // The web view stays hidden while the page loads and must show only after progress reaches
        // 100.
        val web = PageWebView.loading!!
        assertEquals("https://promo.example/osago", shadowOf(web).lastLoadedUrl)
        assertFalse(web.isShown)
        shadowOf(web).webChromeClient.onProgressChanged(web, 100)
        runUntil(::state) { web.isShown }

        // Loading the close link through the web view client must hide the sheet again.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, webRequest("exampleapp://action/close"))
        runUntil(::state) { !web.isShown }
    }

    @Test
    fun theNotificationsCardOpensTheNotificationsPageWhoseCloseLinkClosesIt() {
        openFeed()
        runUntil(::state) { "Ваши уведомления" in texts(screen) }
        tapText(screen, "Ваши уведомления")

        // The notifications page is started for a result, so it is read from the activity shadow
        // rather than the application.
        val opened = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(UserNotificationsActivity::class.java.name, opened.component?.className)
        val page = Robolectric.buildActivity(UserNotificationsActivity::class.java, opened).setup().get()
        val web = page.window.decorView.findViewById<WebView>(R.id.webView)
        assertEquals("https://communications.app.example/notifications", shadowOf(web).lastLoadedUrl)

        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, webRequest("syredex://action/close"))
        runUntil({ page.isFinishing }) { page.isFinishing }
        // Closing through the page's link must finish it with RESULT_OK for the feed.
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
    }

    @Test
    fun aCarouselButtonOpensItsLinkThroughTheFeed() {
        openFeed()
        runUntil(::state) { "Оплата по УИН" in texts(screen) }
        // A carousel button follows its link through DeepLinkActivity, as the checks below expect.
        viewWithText(screen, "Оплатить").performClick()

        val opened = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == DeepLinkActivity::class.java.name }
        assertEquals("syredex://uin", opened?.dataString)
    }

    @Test
    fun theCommunalTileOpensTheAddressFormWhichMarksABlankFlatAndOpensTheThanksPageOnceFilled() {
        openFeed()
        runUntil(::state) { "ЖКХ" in texts(screen) }
        tapText(screen, "ЖКХ")
        // The tile first goes through DeepLinkActivity, which must be built before it starts the
        // communal form.
        val link = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == DeepLinkActivity::class.java.name }
        Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup()
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == CommunalActivity::class.java.name }
        val form = Robolectric.buildActivity(CommunalActivity::class.java, opened).setup().get()
        val flat = form.requireViewById<TextInputLayout>(R.id.tilFlat)
        form.requireViewById<TextInputLayout>(R.id.tilStreet).editText!!.setText("Лесная")
        form.requireViewById<TextInputLayout>(R.id.tilBuilding).editText!!.setText("12")
        // Street and building are filled but the flat is blank, so submitting must mark the flat
        // field.
        form.requireViewById<View>(R.id.submit).performClick()
        assertTrue(flat.isErrorEnabled)

        flat.editText!!.setText("34")
        // Typing a flat clears the error right away, before submitting again.
        assertFalse(flat.isErrorEnabled)
        form.requireViewById<View>(R.id.submit).performClick()
        runUntil({ texts(form.window.decorView) }) { "Спасибо!" in texts(form.window.decorView) }
        form.requireViewById<View>(R.id.btnClose).performClick()
        assertTrue(form.isFinishing)
    }

    @Test
    fun aWidgetThatFailsToLoadShowsItsErrorCellAndATapLoadsItAgain() {
        // The failing entry covers the per-widget requests, while the widget list still loads, so
        // each widget shows its retry cell.
        backend.failing += "GET widget/{id}"
        openFeed()
        val error = app.getString(R.string.tap_to_retry_message)
        runUntil(::state) { error in texts(screen) }

        backend.failing.clear()
        // Failures are cleared before the tap, which is sent to the first clickable ancestor of
        // the retry text.
        generateSequence(viewWithText(screen, error)) { it.parent as? View }.first { it.isClickable }.performClick()

        runUntil(::state) { "Скидка 50% на штраф" in texts(screen) }
    }

    @Test
    fun theFeedPulledDownOfflineSaysSoAndItsRetryLoadsTheWidgetsOnline() {
        openFeed()
        runUntil(::state) { "Скидка 50% на штраф" in texts(screen) }
        val network = shadowOf(app.getSystemService(ConnectivityManager::class.java))

        // Turning the default network off before a pull makes the feed report no internet.
        network.setDefaultNetworkActive(false)
        screen.requireViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        runUntil(::state) { app.getString(R.string.error_no_internet) in texts(screen) }

        network.setDefaultNetworkActive(true)
        // List requests are counted before the retry, so the wait can tell that a new load
        // happened and the error container is hidden.
        val loads = backend.calls.count { it == "GET widgetList" }
        screen.requireViewById<View>(R.id.retryButton).performClick()
        runUntil(::state) { backend.calls.count { it == "GET widgetList" } > loads && !screen.requireViewById<View>(R.id.errorContainer).isShown }
        assertTrue("Скидка 50% на штраф" in texts(screen))
    }

    @Test
    fun pullingTheFeedDownLoadsTheWidgetListAgain() {
        openFeed()
        runUntil(::state) { "Скидка 50% на штраф" in texts(screen) }
        val loads = backend.calls.count { it == "GET widgetList" }

        val refresh = screen.requireViewById<SmartRefreshLayout>(R.id.refreshLayout)
        refresh.autoRefresh()

        // RefreshState.None means the pull-to-refresh finished, not merely that the request was
        // sent.
        runUntil(::state) { backend.calls.count { it == "GET widgetList" } > loads && refresh.state == RefreshState.None }
        assertTrue("Скидка 50% на штраф" in texts(screen))
        assertFalse(texts(screen).toString(), app.getString(R.string.progress_updating) in texts(screen))
    }

    @Test
    fun theUnreadNotificationsCountBadgesTheHelpItemAndLeavesTheListAtItsTop() {
        openFeedAfterStart(FEATURE_NOTIFICATIONS)
        (screen.parent as ViewRootImpl).dispatchAppVisibility(true)
        val help = screen.requireViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_item_help)

        // The help item's badge must show exactly "1" unread notification.
        runUntil(::state) { help.actionView?.findViewById<TextView>(R.id.menuActionAmount)?.let { it.isShown && it.text.toString() == "1" } == true }
        runUntil(::state) { "Скидка 50% на штраф" in texts(screen) }
        val list = screen.requireViewById<RecyclerView>(R.id.rvWidgets)
        // Showing the badge must leave the widget list scrolled to its first item.
        assertEquals(0, (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
    }

    @Test
    fun aListStoredWithinTheHourIsShownWithoutAskingTheServerAgain() {
        val stored = """[{"type":"carouselBlock","items":[{"type":"carouselItem","title":{"text":"Сохранённая карточка"}}]}]"""
        // A cache entry stamped now counts as fresh, so the feed must not request widgetList
        // again. Only calls made after callsBefore are checked.
        runBlocking { App.appComponent().database().widgetDao().insert(WidgetEntity("widgetList", stored, System.currentTimeMillis())) }
        val callsBefore = backend.calls.size

        openFeed()

        runUntil(::state) { "Сохранённая карточка" in texts(screen) }
        assertFalse("GET widgetList" in backend.calls.drop(callsBefore))
    }

    @Test
    fun theFinesCellSumsUpTheUnpaidFinesOfTheUsersDocuments() {
        openFeed()

        runUntil(::state) { "Найдено 3 штрафа" in texts(screen) }
        // The sum is compared by its digits alone, so formatting and currency signs don't matter.
        assertTrue(texts(screen).toString(), texts(screen).any { it.filter(Char::isDigit) == "300000" })
    }

    @Test
    fun theServicesCounterShowsTheBonusesBalanceAndOpensItsPage() {
        openFeedAfterStart(FEATURE_BONUSES)
        // The counter is looked up inside the feed fragment's own view.
        val counter = feedFragment().requireView().requireViewById<View>(R.id.servicesCounter)

        // Only the digits of the shown count are compared with the balance expected from the stub.
        runUntil(::state) { counter.requireViewById<TextView>(R.id.tvCount).text.toString().filter { it.isDigit() } == "740" }
        counter.performClick()

        val opened = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == ValvaRoActivity::class.java.name }
        // The counter opens its page in the in-app web activity, with the url passed as an extra.
        assertEquals("https://bonuses.example/balance", opened?.getStringExtra(ValvaRoPresenter.EXTRA_URL))
        assertTrue(backend.calls.toString(), "GET bonuses/balance" in backend.calls)
    }

    @Test
    fun notMyPolicyOnThePolicyCardTellsTheServerAndTheCardDropsItsPlate() {
        openFeed()
        val list = screen.requireViewById<RecyclerView>(R.id.rvWidgets)
        runUntil(::state) { list.adapter!!.itemCount > 6 }
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        // The card must show both the policy number and its plate before the info button is
        // tapped.
        runUntil(::state) { "XXX0123456789" in texts(screen) && "А123ВС" in texts(screen) }

        screen.requireViewById<View>(R.id.ivPolicyInfo).performClick()
        runUntil(::state) { dialog("Это не мой полис") != null }
        viewWithText(dialog("Это не мой полис"), "Это не мой полис").performClick()

        runUntil(::state) { dialog("Спасибо, полис отмечен как чужой") != null }
        // Marking the policy as not mine must reach the stub as an invalidated policy.
        assertEquals(setOf("XXX0123456789"), backend.invalidatedPolicies)
        // After that, the policy section must still show, but without the plate; the list is
        // scrolled again on each pass because it reloads.
        runUntil(::state) {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            "Полисы ОСАГО" in texts(screen) && "А123ВС" !in texts(screen)
        }
    }

    @Test
    fun aLicenceAddedFromTheFeedsAddButtonCountsInTheFinesCellBackOnTheFeed() {
        openFeed()
        runUntil(::state) { "Найдено 3 штрафа" in texts(screen) }
        // The add button leads to the profile's documents tab, then to the add-licence sheet and
        // its form. Each activity on the way is built by started.
        screen.requireViewById<View>(R.id.menu_action_add_vehicle).performClick()
        val profile = started(ProfileActivity::class.java)
        tapText(profile.window.decorView, "Документы")
        runUntil(::state) { profile.findViewById<View>(R.id.fabAddDocs)?.isShown == true }
        profile.requireViewById<View>(R.id.fabAddDocs).performClick()
        runUntil(::state) { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.addDl) != null }
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.addDl).performClick()
        val form = started(AddingActivity::class.java)
        runUntil(::state) { form.findViewById<EditText>(R.id.etDl) != null }
        form.requireViewById<EditText>(R.id.etDl).setText(NEW_LICENCE)
        form.requireViewById<View>(R.id.btnAdd).performClick()
        runUntil(::state) { backend.licences.any { it["driverLicense"] == NEW_LICENCE } }

        // openFeed is called again to build a new feed, so the fines cell counts the added
        // licence: 3 fines become 4.
        openFeed()
        runUntil(::state) { "Найдено 4 штрафа" in texts(screen) }
        assertTrue(texts(screen).toString(), texts(screen).any { it.filter(Char::isDigit) == "400000" })
    }

    @Test
    fun theFeedAsksForAReviewOnceItShowsItsWidgets() {
        // Clears the rated flag so the review prompt may appear.
        AppRateManager.setRated(false)
        openFeedAfterStart(FEATURE_REVIEW)

        runUntil(::state) { dialog("Нравится приложение?") != null }
        assertTrue(texts(dialog("Нравится приложение?")).containsAll(listOf("Оценить", "Есть замечания")))
    }

    /** Builds and shows the activity of [type] the app started last, as the system would. */
    private fun <T : Activity> started(type: Class<T>): T {
        var intent: Intent? = null
        // Drains started intents until one for type is found. Other started intents are skipped
        // along the way.
        runUntil(::state) { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == type.name }?.also { intent = it } != null }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun openFeed() {
        allowNotificationsAndGoOnline(app)
        // tag_feed opens MainActivity straight on the feed tab.
        activity = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, tag = "tag_feed")).setup().get()
        screen = activity.window.decorView
        // The feed is treated as ready once its widget list view exists.
        runUntil(::state) { screen.findViewById<RecyclerView>(R.id.rvWidgets) != null }
    }

    /** From the launcher, so the app loads the server's feature flags with [features] switched on, then to the feed. */
    private fun openFeedAfterStart(vararg features: Int) {
        // Flags must be on in the stub before the splash screen fetches them.
        features.forEach { backend.features[it] = true }
        allowNotificationsAndGoOnline(app)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The splash screen starting MainActivity shows that startup is done. That intent is only
        // drained, and openFeed builds a new MainActivity.
        runUntil({ backend.calls }) { shadowOf(app).nextStartedActivity?.component?.className == MainActivity::class.java.name }
        openFeed()
    }

    /**
     * Walks the fragment tree one level at a time through child fragment managers. ifEmpty(null)
     * ends the walk at the first empty level, and the first FeedFragment found is returned.
     */
    private fun feedFragment() = generateSequence(activity.supportFragmentManager.fragments) { level -> level.flatMap { it.childFragmentManager.fragments }.ifEmpty { null } }
        .flatten().filterIsInstance<FeedFragment>().first()

    /** The window of the dialog on screen that shows [text], if any. */
    private fun dialog(text: String): View? =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window?.decorView }.firstOrNull { text in texts(it) }

    /**
     * What runUntil reports: the screen texts, the texts of each showing dialog, and the stub's
     * calls.
     */
    private fun state() = listOf(texts(screen), ShadowDialog.getShownDialogs().filter { it.isShowing }.map { texts(it.window?.decorView) }, backend.calls)

    companion object {
        // Feature ids the tests switch on in the stub. The @After method removes all of them
        // except FEATURE_POLICY_SETTINGS.
        private const val FEATURE_PROMO_TOP = 10100
        private const val FEATURE_TIMEFRAME_PROMPT = 342
        private const val FEATURE_BONUSES = 12005
        private const val FEATURE_REVIEW = 451
        private const val FEATURE_NOTIFICATIONS = 457
        // The licence number typed in the licence test. The @After method deletes any stub licence
        // carrying it.
        private const val NEW_LICENCE = "7700654321"
        private const val FEATURE_POLICY_SETTINGS = 9002

        // One stub serves the whole class, which is why tests count calls from a point onward and
        // reset what they change.
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
