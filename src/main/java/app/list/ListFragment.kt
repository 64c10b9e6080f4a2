/*
 * Runs a transfer screen driven by a Moxy presenter that calls the TransferProcessView methods
 * below. Those methods toggle the progress bar, status text and retry button. The view getters
 * search the layout on each access, so these methods need the view to exist. Create the fragment
 * through newInstance so requireArguments finds a bundle.
 */
package app.list

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.registration.inner.transfer.process.TransferProcessView

/** The transfer screen the registration's transfer tab opens with the typed code: it moves the account to this phone. */
class ListFragment : MvpAppCompatFragment(R.layout.fragment_transfer_process), TransferProcessView {

    /**
     * Moxy's delegate runs this factory. requireArguments throws IllegalStateException if the
     * fragment has no arguments. The presenter gets the whole bundle, not just the code.
     */
    private val presenter by moxyPresenter {
        App.appComponent().userTransferProcessPresenter().apply { arguments = requireArguments() }
    }

    /**
     * requireView throws while no view exists, and requireViewById throws if the id is missing.
     * Nothing is cached.
     */
    private val progress get() = requireView().requireViewById<ProgressBar>(R.id.progress_bar)
    private val status get() = requireView().requireViewById<TextView>(R.id.text_view)
    private val retry get() = requireView().requireViewById<Button>(R.id.button)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Retry does not restart the transfer; it pops the top entry of the parent fragment
        // manager's back stack.
        retry.setOnClickListener { parentFragmentManager.popBackStack() }
        view.requireViewById<Button>(R.id.action_button).setOnClickListener { presenter.onCancelClicked() }
    }

    /**
     * Progress visibility is left as it was.
     */
    override fun finishTransfer() {
        status.setText(R.string.user_transfer_process_title)
        retry.isVisible = false
    }

    override fun showProcessing() {
        status.setText(R.string.user_transfer_process_finishing)
    }

    /**
     * The parameter shadows the property, hence this.status; a null value clears the text.
     */
    override fun showTransferStatus(status: String?) {
        this.status.text = status
    }

    override fun showError(message: String) {
        progress.isVisible = false
        status.text = message
        retry.isVisible = true
    }

    /**
     * Unlike showError, the current status text is kept.
     */
    override fun showRetry() {
        progress.isVisible = false
        retry.isVisible = true
    }

    override fun showLoading() {
        progress.isVisible = true
    }

    override fun showContent() {
        progress.isVisible = false
    }

    /**
     * A no-op, so errors sent as a Bundle change nothing on screen.
     */
    override fun showError(bundle: Bundle) = Unit

    companion object {
        private const val ARG_CODE = "argument_code"

        /**
         * The code, which may be null, is stored under ARG_CODE.
         */
        fun newInstance(code: String?) = ListFragment().apply {
            arguments = bundleOf(ARG_CODE to code)
        }
    }
}
