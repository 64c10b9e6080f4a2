/*
 * The sheet's two buttons forward to the Moxy presenter, which answers through ProgressDialogView
 * with progress, errors, completion or closing. Completion is passed on to the host activity when
 * it implements ResultListener. Errors replace the sheet's own text instead of opening another
 * dialog.
 */
package ru.syredex.android.registration.inner.car.sts.remind

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import app.progress.ProgressDialogView
import mainscreenui.ResultListener
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App

/** Offers to add the STS later: the server reminds the user of the car added by its plate. */
class AddStsRemindBottomDialog : MvpBottomSheetDialogFragment(), ProgressDialogView {

    /**
     * Built from the app component; moxyPresenter keeps the same presenter across configuration
     * changes.
     */
    private val presenter by moxyPresenter { App.appComponent().addStsRemindBottomPresenter() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_add_sts_remind, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<View>(R.id.button).setOnClickListener { presenter.sendRemindRequest() }
        view.requireViewById<View>(R.id.action_button).setOnClickListener { presenter.closeView() }
    }

    override fun showProgressBar(progress: Boolean) {
        // The change is posted to the view's message queue, so it runs on the UI thread; nothing
        // happens once the view is gone.
        view?.let { view -> view.post { view.requireViewById<View>(R.id.progress_bar).isVisible = progress } }
    }

    override fun close() = dismiss()

    override fun complete() {
        (activity as? ResultListener)?.onResult()
    }

    override fun showError(errorMessage: String) {
        // Does nothing when the view is already destroyed.
        view?.requireViewById<TextView>(R.id.text_view)?.text = errorMessage
    }
}
