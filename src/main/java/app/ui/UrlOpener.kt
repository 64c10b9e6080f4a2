/*
 * Turns a URL into an Intent and starts it, choosing between an external browser and in-app
 * screens. resolveIntent uses a browser VIEW intent when isExternalOpen approves the URI.
 * Otherwise createFallbackIntent sends known hosts to a titled web view or the notifications
 * screen, and any other host to an untitled web view. The instance launches through an activity
 * result launcher so its callback receives the result, while the companion methods start
 * activities directly from a Context.
 */
package app.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import app.activity.contract.PassThroughContract
import ru.syredex.android.R
import ru.syredex.android.common.ui.activity.TrustedWebViewActivity
import ru.syredex.android.feed.notifications.user.UserNotificationsActivity

/**
 * View helper to open urls in default browser activity and handle internal links.
 */
class UrlOpener(
    activityResultCaller: ActivityResultCaller,

    callback: ActivityResultCallback<ActivityResult>,
) {

    /**
     * Registration runs during construction, so an instance must be created before the caller
     * reaches the started state, as the Activity Result API requires.
     */
    private val launcher: ActivityResultLauncher<Intent> = activityResultCaller
        .registerForActivityResult(PassThroughContract(), callback)

    /**
     * Ignore blank urls.
     */
    fun open(context: Context, url: String) {
        if (url.isBlank()) return
        val intent = UrlIntentFactory.resolveIntent(context, url)
        try {
            launcher.launch(intent)
        } catch (ignored: ActivityNotFoundException) {
            // When no activity matches, the in-app fallback goes through the same launcher, so the
            // callback still gets its result.
            ignoreError(ignored)
            launcher.launch(UrlIntentFactory.createFallbackIntent(context, url))
        } catch (ignored: Exception) {
            // Any other failure is only logged at debug level.
            ignoreError(ignored)
            logMessage(Log.DEBUG, "Couldn't open browser!")
        }
    }

    companion object UrlIntentFactory {

        fun createBrowserIntent(uri: Uri): Intent =
            Intent().apply {
                action = Intent.ACTION_VIEW
                // Data and type are set together because setting one alone clears the other.
                setDataAndType(uri, "text/html")
                addCategory(Intent.CATEGORY_BROWSABLE)
            }

        private fun createWebViewIntent(
            context: Context,
            url: String,
            title: String = ""
        ): Intent = TrustedWebViewActivity.newIntent(context, url, title)

        private fun createNotificationsIntent(
            context: Context,
            url: String
        ): Intent {
            return UserNotificationsActivity.createIntent(context, url)
        }

        fun createFallbackIntent(context: Context, url: String): Intent {
            // A URL without a host, such as a bare path, yields null here and ends up in the
            // untitled web view.
            val uri = Uri.parse(url).host?.let {
                when (it) {
                    "finance.service.example" -> createWebViewIntent(
                        context, url, context.getString(R.string.term_credit)
                    )
                    "insurance.service.example" -> createWebViewIntent(
                        context, url, context.getString(R.string.term_dms)
                    )
                    "galmelor.service.example" -> createWebViewIntent(
                        context, url, context.getString(R.string.term_galmelor)
                    )
                    "communications.service.example" -> createNotificationsIntent(context, url)
                    else -> null
                }
            }
            return uri ?: createWebViewIntent(context, url)
        }

        /**
         * Ignore blank urls.
         */
        fun startBrowser(context: Context, url: String) {
            if (url.isBlank()) return
            try {
                context.startActivity(resolveIntent(context, url))
            } catch (ignored: ActivityNotFoundException) {
                context.startActivity(createFallbackIntent(context, url))
            } catch (ignored: Exception) {
                logMessage(Log.DEBUG, "Couldn't open browser!")
            }
        }

        /**
         * Ignore blank urls.
         */
        fun startBrowserWithUri(context: Context, url: String) {
            if (url.isBlank()) return
            try {
                // Unlike startBrowser, this skips isExternalOpen and always tries the browser
                // intent first.
                context.startActivity(createBrowserIntent(Uri.parse(url)))
            } catch (ignored: ActivityNotFoundException) {
                context.startActivity(createFallbackIntent(context, url))
            } catch (ignored: Exception) {
                logMessage(Log.DEBUG, "Couldn't open browser!")
            }
        }

        /**
         * Ignore blank urls.
         */
        fun startFallbackBrowser(context: Context, url: String) {
            if (url.isBlank()) return
            // There is no try here, so a launch failure reaches the caller.
            context.startActivity(createFallbackIntent(context, url))
        }

        fun resolveIntent(context: Context, url: String): Intent {
            val uri = Uri.parse(url)
            // Only a true result sends the URL to the browser; every other URL goes through the
            // host mapping.
            return if (isExternalOpen(uri)) {
                createBrowserIntent(uri)
            } else createFallbackIntent(context, url)
        }
    }
}
