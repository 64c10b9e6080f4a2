/*
 * Hosts the app's screens in the root container and shows either the showcase fragment or the main
 * fragment, as its Moxy presenter directs through the MainView callbacks. The presenter is built
 * lazily from the launch intent's extras. The first intent and any later intent both go through
 * processLaunchIntent. It enqueues token sending unless the launch came from the splash screen,
 * and it opens any web link in a custom tab. Lifecycle and permission events are passed on to the
 * hosted fragments and the presenter.
 */
package ru.syredex.android.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import app.ui.logMessage
import app.ui.openInCustomTab
import appupdate.RuStoreUpdateStarter
import appupdate.UpdateEvent
import base.BaseMvpActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.snackbar.Snackbar
import moxy.ktx.moxyPresenter
import navigation.MainRouter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.notification.SendTokenWorker
import screen.MainView
import showcase.ShowcaseFragment
import tabs.TabsHost
import java.util.Locale

class MainActivity : BaseMvpActivity(R.layout.activity_main), MainView, MainRouter, TabsHost {

    companion object {
        /**
         * By default adds CLEAR_TOP and NEW_TASK, so a running instance further down the task is
         * brought forward rather than stacked again.
         */
        fun createIntent(
            context: Context,
            tag: String? = null,
            arguments: Bundle = Bundle(),
            fromSplash: Boolean = false,
            webLink: String? = null,
            addClearTopAndNewTaskFlags: Boolean = true
        ): Intent = Intent(context, MainActivity::class.java).apply {
            val extras = putArguments(tag, arguments, fromSplash, webLink)

            putExtras(extras)

            if (addClearTopAndNewTaskFlags) {
                addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_NEW_TASK
                )
            }
        }

        /**
         * Writes into the given bundle itself and returns it, so the caller's bundle is changed. A
         * null tag or link is still stored under its key.
         */
        fun putArguments(
            tag: String? = null,
            arguments: Bundle = Bundle(),
            fromSplash: Boolean = false,
            webLink: String? = null
        ): Bundle = arguments.apply {
            putString("extra_tag", tag)
            putBoolean("extra_from_splash", fromSplash)
            putString("extra_web_link", webLink)
        }
    }

    /**
     * Created on first access, with the launch extras, or an empty bundle when the intent carries
     * none.
     */
    private val presenter by moxyPresenter {
        App.appComponent().mainActivityPresenter()
            .also { presenter ->
                presenter.setArguments(intent.extras ?: Bundle.EMPTY)
            }
    }

    /**
     * The callback reaches the presenter only when an update result arrives, not when this field
     * is set up.
     */
    private val updateDelegate = RuStoreUpdateStarter(
        mainActivity = this,
        resultCallback = { presenter.onUpdateStatusResult(it) }
    )

    private fun handleWebLink(intent: Intent) {
        val webLink = intent.extras?.getString("extra_web_link")
        webLink?.let { openInCustomTab(this, it) }
    }

    private fun clearLaunchExtras() {
        // Runs only when the activity is rebuilt from saved state, so a restored instance does not
        // handle the same launch link again.
        intent?.removeExtra("extra_deeplink_doc_number")
        intent?.removeExtra("extra_web_link")
    }

    private fun findContentFragment() = supportFragmentManager.findFragmentById(R.id.root)

    /**
     * Gives null when the content is not a MainFragment or the index is negative, for example -1
     * becomes null.
     */
    override fun findTabId(tag: String): Int? = (findContentFragment() as? MainFragment)?.findTabIndex(tag)?.takeIf { it >= 0 }

    private fun processLaunchIntent(intent: Intent?) {
        val extras = intent?.extras

        // A null intent or missing extras counts as not coming from the splash screen, so the
        // worker is enqueued then too.
        if (intent == null || extras == null || !extras.getBoolean("extra_from_splash")) {
            SendTokenWorker.enqueue(this)
        }

        intent?.let { handleWebLink(it) }
    }

    override fun showStartFragment() {
        supportFragmentManager.commit {
            setReorderingAllowed(true)
            replace<ShowcaseFragment>(R.id.root, args = intent.extras)
        }
    }

    override fun checkPlayServices() {
        val availability = GoogleApiAvailability.getInstance()
        val resultCode = availability.isGooglePlayServicesAvailable(this)

        if (
            resultCode != ConnectionResult.SUCCESS
            && availability.isUserResolvableError(resultCode)
        ) {

            // A null dialog is skipped, and nothing is shown for errors the user cannot resolve.
            availability.getErrorDialog(this, resultCode, 100)
                ?.show()
        }
    }

    override fun showRetrySnackbar() {
        with(
            Snackbar.make(requireViewById<View>(R.id.root), R.string.server_error, Snackbar.LENGTH_INDEFINITE)
        ) {
            // The snackbar stays up until dismissed, and its only action hands the retry to the
            // presenter.
            setAction(getString(R.string.retry).uppercase(Locale.getDefault())) { presenter.onRetryClicked() }

            show()
        }
    }

    override fun showUpdate(updateData: UpdateEvent.UpdateData) {
        updateDelegate.startUpdate(updateData)
    }

    override fun closeApp() {
        finishAffinity()
    }

    override fun showMainFragment() {
        supportFragmentManager.commit {
            setReorderingAllowed(true)
            replace<MainFragment>(R.id.root, args = intent.extras)
        }
    }

    override fun addTaskFlags(intents: List<Intent>): List<Intent> {
        val contentFragment = findContentFragment() as? MainFragment
        // Intents are flagged when the main fragment is on a content tab, and also when no main
        // fragment is shown.
        if (contentFragment != null && contentFragment.isContentTab.not()) {
            return intents
        }

        // Intents back to this activity reuse the existing instance instead of stacking a new one
        for (intent in intents) {
            if (MainActivity::class.java.name == intent.component?.className) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
        }

        return intents
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Clearing runs before processLaunchIntent, so the stale link is already gone when the
        // intent is read.
        if (savedInstanceState != null) clearLaunchExtras()
        processLaunchIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // setIntent is not called, so this logs the intent the activity was started with, not the
        // new one.
        val currentIntent = getIntent()
        val extras = getIntent().extras
        logMessage(Log.DEBUG, "onNewIntent intent: $currentIntent, $extras")

        processLaunchIntent(intent)

        val fragment = findContentFragment()

        if (fragment is MainFragment) {
            // The existing MainFragment gets the new extras and re-initialises its presenter
            // instead of being replaced.
            fragment.setArguments(intent?.extras)
            fragment.initPresenter()
        }
    }

    override fun onPause() {
        super.onPause()
        // The content fragment's onStop is called by hand when the activity pauses, and onStart
        // calls its onResume.
        findContentFragment()?.onStop()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only fragments directly in the support manager get the result, not their child
        // fragments.
        supportFragmentManager.fragments.forEach {
            it.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onStart() {
        super.onStart()
        findContentFragment()?.onResume()
    }
}
