/*
 * Shows the user's profile documents in a two-column grid and acts as the Moxy view for a profile
 * presenter, which drives it back through the CardEditView callbacks. The adapter pairs each item
 * class with a holder factory, and clicks on items and on transport block actions all go to the
 * presenter. Presenter calls replace the list contents and decide which positions take half a row.
 * Two hints are offered: a spotlight around the add button, and a bubble pinned beside a list item
 * that follows scrolling. Results from the bottom sheet, the adding screen and the browser tab all
 * return to the presenter.
 */
package ru.syredex.android.profile.top

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.activity.result.ActivityResult
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager

import com.daasuu.bl.ArrowDirection
import com.daasuu.bl.BubbleLayout

import app.fragment.base.BaseMvpFragment2
import bottomsheets.AddBottomDialog
import commonitems.BannerBlockLoaderHolder
import app.banner.BannerBlockLoaderItem
import commonitems.EmptyStateVO
import commonitems.EmptyStateViewHolder
import fineitems.LoadingItem
import commonitems.LoadingViewHolder
import viewobject.ViewObject
import commonitems.ViewObjectHolder
import databinding.ProfileBinding
import dialogs.ActionDialog
import app.card.CardEditView
import app.card.DocumentType
import com.takusemba.spotlight.Spotlight as SbpHintPopup
import com.takusemba.spotlight.Target as SbpHintPopupItem
import profileitems.AddDocumentHolder
import profileitems.AddDocumentVO
import profileitems.BlockViewHolder
import profileitems.DocumentComparator
import profileitems.DocumentComparatorHolder
import profileitems.DocumentHolder
import profileitems.DocumentVO
import profileitems.ExtraBlockHolder
import profileitems.ExtraBlockVO
import profileitems.HeaderHolder
import profileitems.HeaderVO
import profileitems.OrganizationHolder
import profileitems.OrganizationVO
import profileitems.TransportVO
import profilelist.GridSpacingItemDecoration
import profilelist.ProfileAdapter
import com.takusemba.spotlight.shape.RoundedRectangle as HighlightShape
import utils.BubbleSide
import app.ui.UrlOpener
import utils.alignToAnchor
import utils.attachToAnchor
import app.ui.getErrorMessage
import app.ui.setImageTintRes
import app.ui.showToastMessage

import kotlin.collections.listOf

import moxy.ktx.moxyPresenter

import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.promo.PromoDataPresenter
import ru.syredex.android.deeplink.DeepLinkActivity
import ru.syredex.android.feed.notifications.user.UserNotificationsActivity
import ru.syredex.android.prepay.entity.PaymentRecurringInfoResponse
import ru.syredex.android.profile.top.adding.AddingActivity
import ru.syredex.android.profile.top.adding.AddingContract
import ru.syredex.android.profile.top.common.ProfileCommonDocumentActivity
import ru.syredex.android.taxes.add.TaxDocType
import ru.syredex.android.taxes.add.combo.AddTaxDocsActivity

class ProfileFragment :
    BaseMvpFragment2<ProfileBinding>(),
    CardEditView {

    /**
     * Built through the Moxy delegate from the app component, so the instance is owned by Moxy
     * rather than by this fragment instance.
     */
    private val presenter by moxyPresenter { App.appComponent().profilePresenter() }

    /**
     * Handles promo banner data; onCreate links it to the main presenter.
     */
    private val promoBannerPresenter by moxyPresenter { App.appComponent().promoDataPresenter() }

    /**
     * Registered while the fragment is being constructed, since the Activity Result API rejects
     * registration after the fragment is created; the Boolean result goes to onBooleanResult.
     */
    private val addingLauncher = registerForActivityResult(AddingContract(), ::onBooleanResult)

    /**
     * Created in onCreate because it needs the fragment; while null, openWebUrl does nothing.
     */
    private var customTabsLauncher: UrlOpener? = null

    /**
     * Kept so hideTooltip can finish the spotlight; null until showAddTransportTooltip runs.
     */
    private var tooltip: SbpHintPopup? = null

    /**
     * Every item click is passed with its Bundle to presenter.handleItem. Each register call pairs
     * an item class with a lambda that builds its holder from the parent view group.
     */
    private val adapter: ProfileAdapter by lazy {
        ProfileAdapter { item: Any, params: Bundle ->
            presenter.handleItem(item, params)
        }.apply {
            factories().register(EmptyStateVO::class to { parent: ViewGroup ->
                EmptyStateViewHolder(parent)
            })
            factories().register(BannerBlockLoaderItem::class to { parent: ViewGroup ->
                BannerBlockLoaderHolder(parent)
            })
            factories().register(LoadingItem::class to { parent: ViewGroup ->
                LoadingViewHolder(parent)
            })
            factories().register(ViewObject::class to { parent: ViewGroup ->
                ViewObjectHolder(parent)
            })
            factories().register(AddDocumentVO::class to { parent: ViewGroup ->
                AddDocumentHolder(parent)
            })
            factories().register(DocumentVO::class to { parent: ViewGroup ->
                DocumentHolder(parent)
            })
            factories().register(HeaderVO::class to { parent: ViewGroup ->
                HeaderHolder(parent)
            })
            factories().register(OrganizationVO::class to { parent: ViewGroup ->
                OrganizationHolder(parent)
            })
            // Transport blocks get their own holder with three action callbacks, each forwarding
            // the action and its event name to the matching presenter method.
            factories().register(TransportVO::class to { parent: ViewGroup ->
                BlockViewHolder(parent,
                    onShareClick = { action, eventClick ->
                        presenter.onShareAction(action, eventClick)
                    },
                    onEditClick = { action, eventClick ->
                        presenter.onEditAction(action, eventClick)
                    },
                    onDeleteClick = { action, eventClick ->
                        presenter.onDeleteAction(action, eventClick)
                    }
                )
            })
            factories().register(DocumentComparator::class to { parent: ViewGroup ->
                DocumentComparatorHolder(parent)
            })
            factories().register(ExtraBlockVO::class to { parent: ViewGroup ->
                ExtraBlockHolder(parent)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A page opened through this launcher reports back when it closes, which ends in
        // presenter.onUrlClosed.
        customTabsLauncher = UrlOpener(this) { result -> onActivityResult(result) }
        // Links the promo presenter to the main presenter so both work on the same screen.
        PromoDataPresenter.bind(promoBannerPresenter, presenter)
    }

    /**
     * attachToRoot is false because the fragment machinery adds the returned view to the container
     * itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ProfileBinding =
        ProfileBinding.inflate(inflater, container, false)

    override fun setupViews() {
        binding.toolbar.apply {
            setTitle(R.string.menu_profile)
            setNavigationOnClickListener { activity?.onBackPressed() }
        }
        binding.rvDocuments.apply {
            adapter = this@ProfileFragment.adapter
            // Two spans per row; setupRecyclerView later decides which positions take one span.
            layoutManager = GridLayoutManager(context, 2)
        }
        binding.fabAddDocs.setOnClickListener {
            presenter.onAddDocsClick()
            AddBottomDialog.newInstance(R.string.profile_add_document).show(parentFragmentManager, null)
            // The listener is tied to this fragment's lifecycle and is registered under a fixed
            // key; registering again under the same key replaces the earlier listener rather than
            // adding a second one.
            parentFragmentManager.setFragmentResultListener(
                "request_key_bottom_adding",
                this
            ) { _, args ->
                val result = if (Build.VERSION.SDK_INT >= 33) {
                    args.getParcelable("arg_bottom_adding_result", ProfilePresenter.AddingResult::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    args.getParcelable<Parcelable>("arg_bottom_adding_result") as? ProfilePresenter.AddingResult
                }
                result?.let { presenter.onBottomAddingResult(it) }
            }
        }
        // The bubble text is fixed here; its visibility is controlled later by showBubbleAt and
        // hideLanneNoTooltip.
        binding.layoutTooltip.apply {
            tvTitle.setText(R.string.rf_profile_hint)
            tvSubtitle.setText(R.string.rf_profile_tooltip)
            blContainer.setOnClickListener { presenter.onLanneNoTooltipClick() }
        }
    }

    /**
     * Does nothing when the fragment has no activity.
     */
    override fun showPolicy(policyLink: String) {
        activity?.let { activity ->
            startActivity(DeepLinkActivity.createDeepLinkIntent(activity, policyLink))
        }
    }

    /**
     * Uses requireContext, so calling it while detached throws instead of being skipped.
     */
    override fun openEditing(type: DocumentType, id: Long) =
        startActivity(ProfileCommonDocumentActivity.createDocumentIntent(requireContext(), type, id))

    override fun hideTooltip() {
        tooltip?.finish()
    }

    /**
     * INN, PASSPORT and SNILS open the tax document screen with the matching TaxDocType; TRANSPORT
     * and DL open AddingActivity, and DL also passes transportTypeAll resolved as a string
     * resource. ORGANIZATION goes through addingLauncher so its result comes back, and any other
     * type throws. Nothing happens if the fragment has no context.
     */
    override fun openAdding(type: DocumentType, transportTypeAll: Int) {
        context?.let { context ->
            when (type) {
                DocumentType.INN -> startActivity(
                    AddTaxDocsActivity.createIntent(context, type = TaxDocType.INN))
                DocumentType.PASSPORT -> startActivity(
                    AddTaxDocsActivity.createIntent(context, type = TaxDocType.PASSPORT))
                DocumentType.SNILS -> startActivity(
                    AddTaxDocsActivity.createIntent(context, type = TaxDocType.SNILS))
                DocumentType.TRANSPORT -> startActivity(
                    AddingActivity.createIntent(context, type = DocumentType.TRANSPORT))
                DocumentType.DL -> startActivity(
                    AddingActivity.createIntent(
                        context,
                        type = DocumentType.DL,
                        from = getString(transportTypeAll)))
                DocumentType.ORGANIZATION -> addingLauncher.launch(
                    AddingContract.Params(DocumentType.ORGANIZATION))
                else -> throw IllegalArgumentException("Unsupported DocumentType")
            }
        }
    }

    /**
     * Hides the whole widget, not only its loading placeholder.
     */
    override fun hideSupportWidgetLoading() {
        binding.layoutSupportWidget.root.isVisible = false
    }

    override fun openDeepLink(deeplink: String) {
        startActivity(DeepLinkActivity.createDeepLinkIntent(requireContext(), deeplink))
    }

    // The list has to be laid out before the bubble can be placed next to an item
    override fun showLanneNoTooltipAfterRecyclerReady(position: Int) {
        binding.rvDocuments.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                showBubbleAt(position)
                binding.rvDocuments.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * The list alone reflects state, so these callbacks have nothing to do.
     */
    override fun showContent() = Unit

    override fun showLoading() = Unit

    /**
     * Swaps the loading placeholder for filled content; tapping the content hands the url to the
     * presenter instead of opening it directly.
     */
    override fun showSupportWidget(url: String) {
        binding.layoutSupportWidget.apply {
            layoutLoading.root.isVisible = false
            layoutContent.apply {
                tvTitle.setText(R.string.rf_support_widget_title)
                tvSubtitle.setText(R.string.rf_support_widget_description)
                ivImageLeft.setImageResource(R.drawable.ic_img_support_arrows)
                ivIconRight.apply {
                    setImageResource(R.drawable.ic_arrow_forward)
                    setImageTintRes(R.color.gray500)
                }
                tvTitle.isVisible = true
                tvSubtitle.isVisible = true
                ivImageLeft.isVisible = true
                ivIconRight.isVisible = true
                clContainer.setBackgroundResource(R.drawable.bg_support_widget)
                root.apply {
                    setOnClickListener {
                        presenter.onSupportWidgetClick(url)
                    }
                    isVisible = true
                }
            }
            // The outer widget is shown last, after its content is ready.
            root.isVisible = true
        }
    }

    /**
     * Shown in the child fragment manager, so the dialog belongs to this fragment.
     */
    override fun showPayScreen(action: String, eventClick: String) {
        ActionDialog.newInstance(action, eventClick).show(childFragmentManager, null)
    }

    override fun openBankCardEditing(
        type: DocumentType,
        bankCard: PaymentRecurringInfoResponse.BankCard
    ) {
        startActivity(ProfileCommonDocumentActivity.createBankCardIntent(requireContext(), type, bankCard))
    }

    private fun hideEmptyState() = Unit

    /**
     * Acts only while the bubble is visible. With force it fades out over 300 ms, then hides and
     * restores alpha to 1 so the next show is fully opaque; without force it disappears at once.
     */
    override fun hideLanneNoTooltip(force: Boolean) {
        binding.layoutTooltip.blContainer.apply {
            if (visibility == View.VISIBLE) {
                if (force) {
                    animate()
                        .alpha(0f)
                        .setDuration(300)
                        .withEndAction {
                            binding.layoutTooltip.blContainer.isVisible = false
                            binding.layoutTooltip.blContainer.alpha = 1f
                        }
                } else {
                    isVisible = false
                }
            }
        }
    }

    override fun updateList(items: MutableList<Any?>) {
        adapter.update(items)
        // Rebinds every visible row with no diffing, so no item change animations run.
        adapter.notifyDataSetChanged()
    }

    override fun showAddTransportTooltip() {
        // The spotlight is stored in tooltip before start so hideTooltip can close it;
        // setDuration(0L) makes it show without an animated transition.
        tooltip = SbpHintPopup.Builder(requireActivity())
            .setTargets(listOf(createTooltip()))
            .setBackgroundColorRes(R.color.primaryBlue)
            .setDuration(0L)
            .setAnimation(DecelerateInterpolator(2f))
            .build()
            .also {
                it?.start()
            }
    }

    /**
     * gridPositions holds adapter positions that take a single span. Example: for [1, 2],
     * positions 1 and 2 share a row while 0 and 3 fill a whole row each. contains compares with
     * equals against a boxed Int, so only Int entries match.
     */
    override fun setupRecyclerView(gridPositions: MutableList<Any?>) {
        val marginSize = resources.getDimensionPixelSize(R.dimen.rf_14dp)
        repeat(binding.rvDocuments.itemDecorationCount) { index ->
            binding.rvDocuments.removeItemDecorationAt(index)
        }
        // The spacing decoration uses the same positions with a 14dp margin.
        binding.rvDocuments.addItemDecoration(GridSpacingItemDecoration(
            gridPositions,
            marginSize
        ))
        // Relies on setupViews having installed a GridLayoutManager first.
        val layoutManager = binding.rvDocuments.layoutManager as GridLayoutManager
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                if (gridPositions.contains(position)) 1 else 2
        })
    }

    override fun openSupportScreen(url: String) {
        startActivity(UserNotificationsActivity.createIntent(requireContext(), url))
    }

    override fun showSupportWidgetLoading() {
        binding.layoutSupportWidget.apply {
            layoutLoading.root.isVisible = true
            layoutContent.root.isVisible = false
            root.isVisible = true
        }
    }

    override fun openWebUrl(url: String) {
        customTabsLauncher?.open(requireContext(), url)
    }

    /**
     * The message comes from the payload for the current context; nothing is shown while detached.
     */
    override fun showError(payload: Bundle) {
        context?.let { context ->
            context.showToastMessage(payload.getErrorMessage(context))
        }
    }

    /**
     * The Boolean from the adding screen is passed on unchanged.
     */
    private fun onBooleanResult(hasData: Boolean) {
        presenter.onAddingResult(hasData)
    }

    /**
     * The highlight is a rounded rectangle one 16dp gap larger than the add button on each axis.
     * Example: a 168 px wide button with a 48 px gap gives a 216 px wide highlight, with a 28dp
     * corner radius.
     */
    private fun createTooltip(): SbpHintPopupItem {
        val gapSize = resources.getDimensionPixelSize(R.dimen.rf_16dp)
        val cornerRadius = resources.getDimensionPixelSize(R.dimen.rf_28dp)
        return SbpHintPopupItem.Builder()
            .setAnchor(binding.fabAddDocs)
            .setShape(
                HighlightShape(
                    height = gapSize.toFloat() + binding.fabAddDocs.height.toFloat(),
                    width = gapSize.toFloat() + binding.fabAddDocs.width.toFloat(),
                    radius = cornerRadius.toFloat(),
                    duration = 0L
                )
            )
            .setOffset(1)
            .setOverlay(layoutInflater
                .inflate(R.layout.view_bubble_tooltip, FrameLayout(requireContext()))
                .apply {
                    // The two-argument inflate with a non-null root attaches the layout and
                    // returns that root, so this click listener sits on the new FrameLayout
                    // wrapping the bubble and reports its own analytic path.
                    setOnClickListener {
                        presenter.onTooltipClick(R.string.analytic_path_profile_add_transport_tooltip)
                    }
                    // The close and add buttons report separate analytic paths; the non-null
                    // assertions throw if the layout lacks these ids.
                    val tooltipDialog = findViewById<BubbleLayout>(R.id.tooltipBubble)!!
                    tooltipDialog.findViewById<ImageView>(R.id.close)!!.setOnClickListener {
                        presenter.onTooltipClick(R.string.analytic_path_profile_add_transport_tooltip_close)
                    }
                    tooltipDialog.findViewById<View>(R.id.add_button)!!.setOnClickListener {
                        presenter.onTooltipClick(R.string.analytic_path_profile_add_transport)
                    }
                    // The bubble can only be placed once its size is known, so this runs after the
                    // first layout, puts it 16dp above the add button with a bottom arrow, shows
                    // it and removes itself so it runs once.
                    tooltipDialog.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            tooltipDialog.alignToAnchor(
                                binding.fabAddDocs,
                                offsetY = this@ProfileFragment.resources.getDimensionPixelSize(R.dimen.rf_16dp),
                                side = BubbleSide.TOP
                            )
                            tooltipDialog.setArrowDirection(ArrowDirection.BOTTOM_CENTER)
                            tooltipDialog.isVisible = true
                            tooltipDialog.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    })
                })
            .build()
    }

    /**
     * Only the page closing matters; the result itself is not read.
     */
    private fun onActivityResult(result: ActivityResult) {
        presenter.onUrlClosed()
    }

    private fun showBubbleAt(position: Int) {
        // Returns without showing anything when no holder is bound at that position, for example
        // when the item is off screen.
        val itemView = binding.rvDocuments.findViewHolderForAdapterPosition(position)?.itemView ?: return
        val padding = resources.getDimensionPixelSize(R.dimen.rf_12dp)
        // The first placement uses a 12dp padding, while scroll updates use twice 8dp. Example: on
        // a 2x screen 8dp is 16 px, giving a 32 px margin.
        binding.layoutTooltip.blContainer.attachToAnchor(itemView, padding)
        val extraMargin = resources.getDimensionPixelSize(R.dimen.rf_8dp) * 2
        // Keeps the bubble next to the item while the list scrolls
        val listener = ViewTreeObserver.OnScrollChangedListener {
            binding.layoutTooltip.blContainer.alignToAnchor(itemView, extraMargin)
        }
        itemView.viewTreeObserver.addOnScrollChangedListener(listener)
        binding.layoutTooltip.blContainer.isVisible = true
        // A detached item never scrolls, so its listener is removed at once and the bubble stays
        // where first placed. Otherwise the listener is removed when the row leaves the window, so
        // it stops moving the bubble for a row that may be recycled.
        if (!itemView.isAttachedToWindow) {
            itemView.viewTreeObserver.removeOnScrollChangedListener(listener)
        } else {
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) = Unit

                override fun onViewDetachedFromWindow(v: View) {
                    itemView.removeOnAttachStateChangeListener(this)
                    v.viewTreeObserver.removeOnScrollChangedListener(listener)
                }
            })
        }
    }

    companion object
}
