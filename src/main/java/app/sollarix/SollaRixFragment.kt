/*
 * Shows cards in a two-column staggered grid as the Moxy view of SollaRixPresenter. The presenter
 * drives it through the view methods, which toggle the progress overlay, grid, no-cards group and
 * empty layout, submit items, and open payment or card details. Clicks, payment results and
 * fragment results go back to the presenter.
 */
package app.sollarix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding2.SollaRixBinding
import app.ui.showToastMessage
import adapters.CardsAdapter
import app.fragment.base.BaseMvpFragment2
import meldetro.ui.MeldetroCardDetailsFragment
import moxy.ktx.moxyPresenter
import ui.cards.SpaceItemDecoration
import ui.openFragment
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.payment.webview.MeldetroPaymentCardArgs
import ru.syredex.android.carbox.meldetro.payment.webview.PaymentResultContract as PaymentCardContract
import ru.syredex.android.carbox.meldetro.profile.cards.SollaRixPresenter
import ru.syredex.android.carbox.meldetro.profile.cards.adapter.MeldetroCardVO
import ru.syredex.android.common.app.App

class SollaRixFragment : BaseMvpFragment2<SollaRixBinding>(), SollaRixView {

    /**
     * Moxy keeps the presenter across configuration changes; it is created from the app component
     * on first access.
     */
    private val presenter: SollaRixPresenter by moxyPresenter { App.appComponent().sollaRixPresenter() }

    /**
     * Registered as a property initializer because the Activity Result API requires launchers to
     * be registered before the fragment is started.
     */
    private val paymentLauncher = registerForActivityResult(PaymentCardContract()) { result ->
        presenter.onPaymentResult(result!!)
    }

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any result under "request_key" triggers onReturnFromDetails; the key and bundle are
        // ignored.
        setFragmentResultListener("request_key") { _, _ ->
            presenter.onReturnFromDetails()
        }
    }

    override fun setupViews() {
        setupToolbar()
        setupRecycler()
        bindClickListeners()
    }

    private fun setupToolbar() = with(binding.toolbar) {
        setTitle(R.string.meldetro_card_toolbar)
        // Navigation clicks go to presenter.onRetry instead of popping the back stack here.
        setNavigationOnClickListener { presenter.onRetry() }
    }

    private fun setupRecycler() = with(binding.rv) {
        layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)

        val space = resources.getDimensionPixelSize(R.dimen.value_06px)
        addItemDecoration(SpaceItemDecoration(space))
        // Only the clicked card reaches the presenter; the second callback argument is dropped.
        adapter = CardsAdapter { card, _ ->
            presenter.onItemClick(card)
        }
    }

    private fun bindClickListeners() = with(binding) {
        layoutEmpty.btnAction.setOnClickListener { presenter.onAddCard() }
        btnAddCard.setOnClickListener { presenter.onAddCard() }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SollaRixBinding = SollaRixBinding.inflate(inflater, container, false)

    /**
     * If the adapter is not a CardsAdapter, the as? cast makes this call do nothing.
     */
    override fun showItems(items: List<Any>) {
        (binding.rv.adapter as? CardsAdapter)?.submitItems(items)
    }

    override fun setLoading(show: Boolean) {
        binding.flProgress.isVisible = show
    }

    /**
     * Hides the grid and shows the no-cards group, keeping the empty layout's content hidden until
     * showEmpty fills it.
     */
    override fun hideCards() = with(binding) {
        rv.isVisible = false
        groupNoCards.isVisible = true
        layoutEmpty.clContent.isVisible = false
    }

    /**
     * Only visibility changes here; the adapter keeps its current items.
     */
    override fun clearItems() = with(binding) {
        groupNoCards.isVisible = false
        rv.isVisible = true
        layoutEmpty.clContent.isVisible = false
    }

    /**
     * Leaves rv and groupNoCards visibility alone, so the grid stays visible unless hideCards also
     * ran.
     */
    override fun showEmpty() = with(binding.layoutEmpty) {
        clContent.isVisible = true
        ivImage.setImageResource(R.drawable.ic_size_60_empty_card)
        tvTitle.setText(R.string.meldetro_card_empty_title)
        tvDescription.setText(R.string.meldetro_card_empty_description)
    }

    override fun openPaymentCard(args: MeldetroPaymentCardArgs) {
        paymentLauncher.launch(args)
    }

    override fun showErrorMessage(message: String) {
        // requireContext throws if the fragment is no longer attached.
        requireContext().showToastMessage(message)
    }

    override fun openCardDetails(card: MeldetroCardVO) {
        openFragment(fragment = MeldetroCardDetailsFragment.newInstance(card))
    }

    override fun retry() {
        parentFragmentManager.popBackStack()
    }

}
