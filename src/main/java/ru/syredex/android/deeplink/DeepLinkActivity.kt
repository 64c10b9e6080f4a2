/*
 * Routes incoming VIEW intents, either a deep link URI or a notification payload, to
 * DeepLinkPresenter, which answers through the view callbacks by showing a loader, starting a list
 * of activities or finishing. Intents arrive through onCreate, only on first creation, and through
 * onNewIntent, and links whose host is the fixed onelink host are skipped on both paths. The
 * companion builds the two launch intents: one carries the URI as its data, the other carries
 * notification data as an extra under EXTRA_NOTIFICATION_DATA.
 */
package ru.syredex.android.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.view.isVisible
import databinding.DeepLinkBinding
import deeplinkview.DeepLinkView
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.notification.NotificationProcessor
import ru.syredex.android.common.ui.activity.BindingActivity
import app.ui.logMessage

class DeepLinkActivity : BindingActivity<DeepLinkBinding>(), DeepLinkView {

    companion object {
        private const val EXTRA_NOTIFICATION_DATA = "EXTRA_NOTIFICATION_DATA"

        /**
         * Only isFresh == true adds FLAG_ACTIVITY_CLEAR_TASK; null and false both leave the flags
         * unchanged.
         */
        fun createDeepLinkIntent(context: Context, deeplink: String, isFresh: Boolean? = null): Intent {
            logMessage(3, "createIntent for deeplink: $deeplink")
            return Intent(context, DeepLinkActivity::class.java).apply {
                action = Intent.ACTION_VIEW
                data = Uri.parse(deeplink)

                if (isFresh == true) {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
            }
        }

        /**
         * These intents have no data URI, so the host check in isAppsFlyerLink never filters them
         * out.
         */
        fun createNotificationIntent(
            context: Context,
            notificationData: NotificationProcessor.NotificationData
        ): Intent {
            return Intent(context, DeepLinkActivity::class.java).apply {
                action = Intent.ACTION_VIEW
                putExtra(EXTRA_NOTIFICATION_DATA, notificationData)
            }
        }
    }

    private val presenter: DeepLinkPresenter by moxyPresenter { App.appComponent().deepLinkPresenter() }

    override fun inflateBinding(): DeepLinkBinding {
        return DeepLinkBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A non-null savedInstanceState means the activity is being recreated, so skipping here
        // stops the same launch intent from being handled twice.
        if (isAppsFlyerLink(intent).not() && savedInstanceState == null) {
            presenter.proceedDeeplink(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Replacing the stored intent makes later getIntent reads return this newest intent. There
        // is no saved-state check here because each call delivers a new intent.
        setIntent(intent)
        if (isAppsFlyerLink(intent).not()) {
            presenter.proceedDeeplink(intent)
        }
    }

    override fun onShowLoading() {
        with(binding) {
            window?.setBackgroundDrawableResource(R.drawable.surface_secondary_background)
            flContainer.isVisible = true
            loader.start()
        }
    }

    override fun onExit() {
        finish()
    }

    override fun onOpenIntents(intents: List<Intent>) {
        val firstIntent = intents.firstOrNull()
        val firstIntentExtras = firstIntent?.extras
        logMessage(3, "open intents: $intents, first intent extras: $firstIntentExtras")

        // The log runs before this check, so an empty list is still recorded; with no intents
        // nothing starts and the activity stays open.
        if (intents.isEmpty()) return

        startActivities(intents.toTypedArray())
        // Both branches pass zero animations. Below API 34 the deprecated
        // overridePendingTransition is used, and from API 34 overrideActivityTransition is used
        // with OVERRIDE_TRANSITION_CLOSE.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            @Suppress("DEPRECATION")
            overridePendingTransition(0, 0)
        } else {
            overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, 0, 0)
        }
    }

    @Suppress("ReturnCount")
    private fun isAppsFlyerLink(intent: Intent): Boolean {
        // The host must match exactly. An intent with no data gives a null host, which does not
        // match, so the method returns false.
        if (intent.data?.host == "app.onelink.example") {
            logMessage(3, "Ignoring AppsFlyer deeplink: ${intent.data}")
            return true
        }
        return false
    }
}
