package ru.syredex.android.registration.inner.preload

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import android.widget.ProgressBar
import base.BaseActivity
import moxy.ktx.moxyPresenter
import preloadview.FinesPreloadView
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.main.MainActivity

/**
 * Waits on a progress screen while the first fines sync runs, then opens the main screen's fines
 * tab with the fines and events the sync found (or with none when it failed).
 */
class FinesPreloadActivity : BaseActivity(R.layout.activity_fines_preload), FinesPreloadView {

    private val presenter by moxyPresenter { App.appComponent().finesPreloadPresenter() }

    override fun showPreloadResult(fineIds: List<Long>, message: String, eventCodes: List<String>) {
        findViewById<ProgressBar>(R.id.preloadProgress)?.isVisible = false
        findViewById<TextView>(R.id.preloadMessage)?.text = message
        openFines(
            bundleOf(
                "is_from_registration" to true,
                "argument_preload_fine_ids" to fineIds.toLongArray(),
                "argument_preload_event_codes" to ArrayList(eventCodes),
            )
        )
    }

    override fun showPreloadFailed() {
        openFines(bundleOf("is_from_registration" to true))
    }

    private fun openFines(arguments: android.os.Bundle) {
        startActivity(MainActivity.createIntent(this, "tag_fines", arguments))
        finish()
    }

    companion object {

        fun createIntent(context: Context): Intent = Intent(context, FinesPreloadActivity::class.java)
    }
}
