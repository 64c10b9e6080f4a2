/*
 * Shows a bound layout whose button click is forwarded to a Moxy presenter as onViewReady. The
 * presenter comes from the app-wide component, and the click listener is set in onViewBound, once
 * the binding exists.
 */
package app.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.fragment.base.BaseMvpFragment2
import app.binding2.JalbeTiaInProgressBinding
import moxy.MvpView
import moxy.ktx.moxyPresenter
import ru.syredex.android.common.app.App
import ru.syredex.android.fines.details.info.inner.progress.JalbeTiaInProgressPresenter

class JalbeTiaInProgressFragment : BaseMvpFragment2<JalbeTiaInProgressBinding>(), MvpView {

    private val presenter: JalbeTiaInProgressPresenter by moxyPresenter {
        App.Companion.appComponent().jalbeTiaInProgressPresenter()
    }

    override fun View.onViewBound() {
        with(binding) {
            button.setOnClickListener(::onButtonClick)
        }
    }

    private fun onButtonClick(view: View) {
        presenter.onViewReady()
    }

    /**
     * Because attachToParent is false, the returned root is not added to parent here.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        JalbeTiaInProgressBinding.inflate(inflater, parent, false)
}
