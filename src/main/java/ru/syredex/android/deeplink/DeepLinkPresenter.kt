/*
 * Handles a deep link in one synchronous pass: proceedDeeplink takes the link from the push data,
 * or else from the intent data. It tracks and logs the link, has resolve build the intent list,
 * then asks the view to start those intents and to exit. Only the push tracking runs in a
 * coroutine, and its failures are ignored. resolve picks one branch by the link's form and host,
 * then may append the communal screen.
 */
package ru.syredex.android.deeplink

import analytics.AnalyticsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import app.ui.ignoreError
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import deeplinkview.DeepLinkView
import extensions.startsWithHttp
import kotlinx.coroutines.launch
import moxy.InjectViewState
import navigation.NavigationHelper
import ru.syredex.android.R
import ru.syredex.android.communal.CommunalActivity
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter
import ru.syredex.android.common.notification.NotificationModel
import ru.syredex.android.common.notification.NotificationProcessor
import ru.syredex.android.taxes.ndflka.landing.NdflkaLandingActivity
import ru.syredex.android.taxes.ndflka.signin.NdflkaSignInActivity

/**
 * Turns a deep link or an opened push into the activities to start: the main screen on the
 * tab the link names (host or `tab` parameter, e.g. `syredex://fines` -> "tag_fines"), followed by
 * the browser for web links, or by the tax-deduction sign-in for `syredex://ndflka` (on its login tab for
 * `syredex://ndflka/login`). The main screen already open is reused.
 */
@InjectViewState
class DeepLinkPresenter(
    private val context: Context,
    private val analyticsManager: AnalyticsManager,
    private val notificationModel: NotificationModel,
    private val navigationHelper: NavigationHelper,
    coDispatcherProvider: CoroutineDispatcherProvider,
) : BaseCoroutineWithRxPresenter<DeepLinkView>(coDispatcherProvider) {

    fun proceedDeeplink(intent: Intent) {
        viewState.onShowLoading()

        val notificationData = intent.notificationData()
        if (notificationData != null) {
            trackOpened(notificationData)
        }
        // A push's own deep link takes priority over the intent data. With neither, the link is
        // null, and resolve returns only the main screen with no tab tag.
        val link = notificationData?.deeplink ?: intent.dataString
        analyticsManager.logEvent(R.string.event_deeplink_opened, mapOf("link" to link))

        viewState.onOpenIntents(resolve(link))
        viewState.onExit()
    }

    private fun resolve(link: String?): List<Intent> {
        val intents = mutableListOf<Intent>()
        val uri = link?.let(Uri::parse)
        // A link that startsWithHttp accepts opens the main screen on its default tab, with an
        // ACTION_VIEW intent for the same URI started after it.
        if (link != null && link.startsWithHttp()) {
            intents += mainIntent(tag = null)
            intents += Intent(Intent.ACTION_VIEW, uri)
        } else if (uri?.host == NDFLKA_HOST) {
            intents += mainIntent(tag = null)
            intents += NdflkaSignInActivity.createIntent(context, isDeeplinkToLogin = uri.path == "/login")
        } else {
            intents += mainIntent(tag = uri?.tabTag())
            if (uri?.host == "deduction") intents += Intent(context, NdflkaLandingActivity::class.java)
        }
        if (uri?.host == "communal") intents += CommunalActivity.createIntent(context)
        // When findMainActivity returns an activity, the list goes through its addTaskFlags.
        // Otherwise the list is returned as built.
        return navigationHelper.findMainActivity()?.addTaskFlags(intents) ?: intents
    }

    private fun mainIntent(tag: String?): Intent =
        Intent().apply {
            component = ComponentName(context, MAIN_ACTIVITY)
            putExtra(EXTRA_TAG, tag)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Without a live main activity, CLEAR_TASK makes the new main screen the root of a
            // fresh task.
            if (!navigationHelper.hasLiveMainActivity()) {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
        }

    private fun Uri.tabTag(): String? {
        val name = getQueryParameter("tab") ?: host ?: return null
        return TAB_TAGS[name]
    }

    private fun trackOpened(data: NotificationProcessor.NotificationData) {
        presenterScope.launch {
            // Wrapped in runCatching so a failed tracking call is passed to ignoreError instead of
            // failing the coroutine.
            runCatching {
                notificationModel.trackNotification(data.category, data.trackingId, NotificationProcessor.EVENT_OPENED)
            }.onFailure { it.ignoreError() }
        }
    }

    private fun Intent.notificationData(): NotificationProcessor.NotificationData? =
        if (Build.VERSION.SDK_INT >= 33) {
            getParcelableExtra(NotificationProcessor.EXTRA_NOTIFICATION_DATA, NotificationProcessor.NotificationData::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelableExtra(NotificationProcessor.EXTRA_NOTIFICATION_DATA)
        }

    private companion object {
        /** Named, not imported: the main activity and this screen start each other. */
        const val MAIN_ACTIVITY = "ru.syredex.android.main.MainActivity"
        /**
         * Extra key under which the main intent carries the tab tag, which is null when the link
         * names no known tab.
         */
        const val EXTRA_TAG = "extra_tag"
        const val NDFLKA_HOST = "ndflka"

        /**
         * Keys are the host or tab-parameter values a link can carry; values are the tags put
         * under EXTRA_TAG.
         */
        val TAB_TAGS = mapOf(
            "feed" to "tag_feed",
            "fines" to "tag_fines",
            "taxes" to "tag_taxes",
            "insurance" to "tag_insurance",
            "finance" to "tag_finance",
            "profile" to "tag_profile",
            "help" to "tag_help",
        )
    }
}
