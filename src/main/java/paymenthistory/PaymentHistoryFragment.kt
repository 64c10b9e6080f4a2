/*
 * Shows the payment history screen as a Moxy view whose presenter decides what is on screen.
 * setupViews wires the toolbar, the list and the retry button, and clicks there are passed on to
 * the presenter. The presenter then calls the show methods. showPayments fills the adapter, and
 * showContent, showEmptyState and showErrorState switch which of the list, the no-history text and
 * the error block is visible. showProgress toggles a separate overlay.
 */
package paymenthistory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.meldetro.details.PaymentDetailsFragment
import app.binding2.PaymentHistoryBinding
import app.decoration.VerticalSpaceDecoration
import app.fragment.base.BaseMvpFragment2
import app.paymenthistory.PaymentHistoryAdapter
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.payment.history.adapter.PaymentHistoryItemVO
import ru.syredex.android.common.app.App

class PaymentHistoryFragment : BaseMvpFragment2<PaymentHistoryBinding>(), PaymentHistoryView {

    /**
     * moxyPresenter creates the presenter from the app component on first use and ties it to this
     * fragment's Moxy lifecycle.
     */
    private val presenter by moxyPresenter {
        App.appComponent().paymentHistoryPresenter()
    }

    /**
     * Assigned only in setupRecyclerView, so showPayments must not be called before setupViews has
     * run.
     */
    private lateinit var paymentsAdapter: PaymentHistoryAdapter

    override fun setupViews() {
        setupToolbar()
        setupRecyclerView()
        setupRetryButton()
    }

    private fun setupToolbar() {
        with(binding) {
            toolbar.title = getString(R.string.payment_history_title)
            toolbar.setNavigationOnClickListener(::onNavigationClick)
        }
    }

    private fun setupRecyclerView() {
        with(binding.rv) {
            paymentsAdapter = PaymentHistoryAdapter(presenter::onItemClicked)
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(
                VerticalSpaceDecoration(R.dimen.payment_history_item_spacing)
            )
            adapter = paymentsAdapter
        }
    }

    private fun setupRetryButton() {
        binding.emptyState.retryButton.setOnClickListener(::onRetryClick)
    }

    private fun onNavigationClick(@Suppress("UNUSED_PARAMETER") v: View) {
        presenter.onRetryClicked()
    }

    private fun onRetryClick(@Suppress("UNUSED_PARAMETER") v: View) {
        presenter.reload()
    }

    override fun showPayments(items: List<Any>) {
        paymentsAdapter.submitList(items)
    }

    /**
     * Both this and showEmptyState also hide the error block, so a successful reload clears an
     * earlier error.
     */
    override fun hideEmptyState() {
        binding.tvNoPaymentsHistory.isGone = true
        binding.rv.isVisible = true
        binding.emptyState.clContent.isGone = true
    }

    override fun showEmptyState() {
        binding.rv.isGone = true
        binding.tvNoPaymentsHistory.isVisible = true
        binding.emptyState.clContent.isGone = true
    }

    override fun showError() {
        // Fills the shared empty-state block with the network error icon and texts; the retry
        // button inside it calls presenter.reload.
        binding.emptyState.clContent.isVisible = true
        binding.emptyState.icon.setImageResource(R.drawable.ic_error_state_icon)
        binding.emptyState.title.setText(R.string.common_error_network_title)
        binding.emptyState.subtitle.setText(R.string.common_error_network_subtitle)
    }

    override fun showLoading(show: Boolean) {
        binding.flProgress.isVisible = show
    }

    override fun openPaymentDetails(args: PaymentHistoryItemVO) {
        // Opens the details as a dialog on the parent fragment manager, with no tag.
        PaymentDetailsFragment.newInstance(args).show(parentFragmentManager, null)
    }

    override fun hideError() {
        parentFragmentManager.popBackStack()
    }

    /**
     * attachToParent is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        PaymentHistoryBinding.inflate(inflater, container, false)
}
