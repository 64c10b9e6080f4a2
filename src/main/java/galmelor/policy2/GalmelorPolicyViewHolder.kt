/*
 * Binds a feed card for a policy in a RecyclerView: title, link, corner icons, a horizontal row of
 * plates, the content of the selected plate (texts, images, an offers row and a button) and an
 * add-car button. currentItem is set on each bind and is read by both adapters' click callbacks,
 * so clicks always refer to the item bound last. On bind the first plate's content is shown and
 * marked selected. Clicking a plate with no action swaps the content in place. Every click reaches
 * the listener as the item plus a bundle with an action URI and an event under the companion keys.
 * Both rows put a spacer item before and after their entries.
 */
package galmelor.policy2

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.BaseViewHolder
import galmelor.policy2.GalmelorPolicyItemVO as GalmelorPolicyItem
import app.recycler.SpacingDecoration
import app.adapter2.DelegatesAdapter
import app.binding.bindBigImage
import app.binding.bindButton
import app.binding.bindIcon
import app.binding.bindImage
import app.binding.bindLink
import app.binding.bindText
import app.binding2.RfFeedItemGalmelor2Binding
import adapter.ContactFormItem
import app.offer.PolicyOfferItem
import app.popup.adapter.PopupDelegateAdapter
import app.popup.item.CustomPopupItem
import app.review.diff.ItemDiffCallback
import app.ui.ColorUtils
import app.ui.getDrawableCompat
import app.ui.setBackgroundTint
import app.ui.setImageTintRes
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.feed.widget.galmelor.GalmelorPolicyItemWidget.Plate
import ru.syredex.android.feed.widget.galmelor.GalmelorPolicyItemWidget.PlateContent
import ru.syredex.android.feed.widget.galmelor.GalmelorPolicyItemWidget.PolicyOffer

class GalmelorPolicyViewHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {

    override val layoutId = R.layout.rf_feed_item_galmelor2
    /**
     * Binds the view supplied by BaseViewHolder for the layout above.
     */
    private val binding = RfFeedItemGalmelor2Binding.bind(itemView)
    private val analytics = App.appComponent().analyticsManager()
    /**
     * Null before the first bind, and then adapter clicks are dropped.
     */
    private var currentItem: GalmelorPolicyItem? = null
    private val plateAdapter = PopupDelegateAdapter(onActionHandle = ::handlePlateClick)
    /**
     * Offer clicks pass their data on unchanged, together with the bound item.
     */
    private val offersAdapter = DelegatesAdapter { _, data -> currentItem?.let { listener?.invoke(it, data) } }

    init {
        binding.rvPlates.apply {
            layoutManager = LinearLayoutManager(this@GalmelorPolicyViewHolder.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = plateAdapter
        }
        binding.rvPolicyOffers.apply {
            layoutManager = LinearLayoutManager(this@GalmelorPolicyViewHolder.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = offersAdapter
            addItemDecoration(SpacingDecoration(R.dimen.offers_item_spacing))
        }
    }

    override fun bind(item: Any) {
        // Any other item type fails the cast with a ClassCastException.
        bindGalmelorItem(item as GalmelorPolicyItem)
    }

    fun bindGalmelorItem(item: GalmelorPolicyItem) {
        currentItem = item

        binding.run {
            tvTitle.bindText(item.title)
            tvSecondTitle.bindLink(item.secondTitle, this@GalmelorPolicyViewHolder, item, analytics)
            ivTopLeft.bindIcon(item.imageTopLeft, R.dimen.feed_top_left_icon_size, R.dimen.feed_top_left_icon_size)
        }

        bindTopLeftIcon(item)
        bindAddCarVisibility(item)
        // The tag name is read from tvTitle after bindText has run, so this must come after the
        // title is bound.
        bindPlates(item, item.plates, binding.tvTitle.text.toString())

        // Tints the card background only when the color parses; otherwise the tint from an earlier
        // bind stays.
        applyTopMargin(item.backgroundColor)
        bindPlateAction(item)
        bindAddCarClick(item)
    }

    private fun bindPlates(item: GalmelorPolicyItem?, plates: List<Plate>?, tagName: String?) {
        // A null list hides the row. An empty list shows a row with only the two spacers and binds
        // no plate content.
        plates?.run {
            binding.rvPlates.isVisible = true
            val items = mutableListOf<Any>()
            // With three plates the list holds five entries, and the first plate sits at index 1
            // between the spacers.
            items.add(ContactFormItem(R.dimen.margin_standard))
            items.addAll(map { CustomPopupItem(it) })
            items.add(ContactFormItem(R.dimen.margin_double))
            updatePlates(items)

            if (isNotEmpty()) {
                bindPlateContent(item, firstOrNull()?.content, tagName)
                // Finds the first plate entry in the adapter after the update, so the first plate
                // starts out selected.
                val selectedItemPosition = plateAdapter.currentItems().indexOfFirst { it is CustomPopupItem }
                markSelectedPlate(plateAdapter.currentItems().getOrNull(selectedItemPosition))
            }
        } ?: run { binding.rvPlates.isGone = true }
    }

    private fun bindTopLeftIcon(item: GalmelorPolicyItem) {
        binding.ivSettings.run {
            when {
                // The close icon wins when both flags are true; a null flag counts as false.
                item.isShowCloseWidgetIcon == true -> {
                    setImageDrawable(context.getDrawableCompat(R.drawable.ic_close))
                    setImageTintRes(R.color.white)
                    isVisible = true
                }
                item.isShowSettingsIcon == true -> {
                    setImageDrawable(context.getDrawableCompat(R.drawable.ic_gear_white))
                    setImageTintRes(R.color.purpleLightBg)
                    isVisible = true
                }
                else -> isGone = true
            }
        }
    }

    private fun bindPlateContent(item: GalmelorPolicyItem?, content: PlateContent?, tagName: String?) {
        content?.run {
            binding.run {
                tvPlatesComment.bindText(platesComment)
                tvPolicyNumber.bindText(policyNumber)
                // A null flag hides the info icon.
                ivPolicyInfo.isVisible = isShowPolicyInfo == true
                tvPolicyNumberComment.bindText(policyNumberComment)
                tvInfoTitle.bindText(infoTitle)
                tvInfoText.bindText(infoText)
                ivInfoImage.bindImage(
                    infoImage,
                    maxSize = R.dimen.galmelor_2021_small_policy_icon_size,
                    size = R.dimen.galmelor_2021_small_policy_icon_min_size,
                    resize = true
                )
                bindOffers(offers)
                btnButton.bindButton(this@GalmelorPolicyViewHolder, analytics, item, button, tagName)
            }

            // The big image is sized by its measured width, so it is bound after layout
            Handler(Looper.getMainLooper()).post { bindBigPolicyImage(binding, this@run) }

            // Replaces the click listener each time, so it uses this content's event.
            bindPolicyNumberClick(item, policyNumberEvent)
        }
    }

    /**
     * The measured width caps the image size; it is zero if the view has not been measured yet.
     */
    private fun bindBigPolicyImage(binding: RfFeedItemGalmelor2Binding, content: PlateContent) {
        binding.ivBigPolicy
            .bindBigImage(
                content.bigImage,
                maxSize = binding.ivBigPolicy.measuredWidth,
                size = 0,
                resize = true
            )
    }

    private fun bindPolicyNumberClick(item: GalmelorPolicyItem?, policyNumberAction: String?) {
        binding.ivPolicyInfo.setOnClickListener { onPolicyInfoClick(item, policyNumberAction, it) }
    }

    private fun onPolicyInfoClick(item: GalmelorPolicyItem?, policyNumberAction: String?, v: View?) {
        item?.run {
            listener?.invoke(
                this, bundleOf(
                    KEY_WIDGET_ACTION to ACTION_SHOW_POLICY_NUMBER_INFO,
                    KEY_EVENT to policyNumberAction
                )
            )
        }
    }

    private fun bindAddCarClick(item: GalmelorPolicyItem) {
        binding.ivAddCar.setOnClickListener { onAddCarClick(item, it) }
    }

    private fun bindAddCarVisibility(item: GalmelorPolicyItem) {
        // The button is resized only when it is about to be shown.
        if (item.isShowAddCarPolicyIcon == true) {
            resizeBigPolicy()
        }

        binding.groupAddCarPolicy.isVisible = item.isShowAddCarPolicyIcon == true
    }

    // Makes the add-car button a square matching the plates row height, once the view is laid out
    private fun resizeBigPolicy() {
        binding.run {
            // If layout has not happened or is pending, the sizing waits for the next layout
            // change. The listener removes itself, so it runs once.
            if (!ViewCompat.isLaidOut(itemView) || itemView.isLayoutRequested) {
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        v?.removeOnLayoutChangeListener(this)
                        val marginTop = context.resources.getDimensionPixelSize(R.dimen.galmelor_2021_plate_view_margin)
                        binding.ivAddCar.layoutParams.apply {
                            // Division binds first, so the side is the row height minus half the
                            // margin: 120 px and a 16 px margin give 112 px.
                            width = rvPlates.height - marginTop / 2
                            height = rvPlates.height - marginTop / 2
                        }
                    }
                }.also { itemView.addOnLayoutChangeListener(it) }
            } else {
                // Already laid out, so the row height is known and the sizing is applied at once.
                val marginTop = context.resources.getDimensionPixelSize(R.dimen.galmelor_2021_plate_view_margin)
                binding.ivAddCar.layoutParams.apply {
                    width = rvPlates.height - marginTop / 2
                    height = rvPlates.height - marginTop / 2
                }
            }
        }
    }

    private fun onAddCarClick(item: GalmelorPolicyItem, v: View?) {
        // The event is an analytics string read from resources.
        item.run {
            listener?.invoke(
                this, bundleOf(
                    KEY_WIDGET_ACTION to ACTION_ADD_CAR_OR_POLICY,
                    KEY_EVENT to context.getString(R.string.rf_analytics_add_car_or_policy_widget_click)
                )
            )
        }
    }

    private fun bindPlateAction(item: GalmelorPolicyItem) {
        binding.ivSettings.setOnClickListener { onPlateActionClick(item, it) }
    }

    private fun onPlateActionClick(item: GalmelorPolicyItem, v: View?) {
        // The action depends on which corner icon is shown, matching bindTopLeftIcon.
        item.run {
            listener?.invoke(
                this, bundleOf(
                    KEY_WIDGET_ACTION to getActionClickUri(),
                    KEY_EVENT to context.getString(R.string.rf_analytics_add_car_or_policy_widget_expand)
                )
            )
        }
    }

    private fun updateOffers(itemList: List<*>) {
        // The diff is computed against the old items before they are replaced, then dispatched.
        // Reversing these steps would diff the new list against itself.
        val utilCallback = ItemDiffCallback(offersAdapter.currentItems(), itemList)
        val diffResult = DiffUtil.calculateDiff(utilCallback)
        offersAdapter.replaceItems(itemList.filterNotNull())
        diffResult.dispatchUpdatesTo(offersAdapter)
    }

    /**
     * Same diff-then-replace order as updateOffers, for the plates adapter.
     */
    private fun updatePlates(itemList: List<*>) {
        val utilCallback = ItemDiffCallback(plateAdapter.currentItems(), itemList)
        val diffResult = DiffUtil.calculateDiff(utilCallback)
        plateAdapter.replaceItems(itemList.filterNotNull())
        diffResult.dispatchUpdatesTo(plateAdapter)
    }

    private fun applyTopMargin(backgroundColor: String?) {
        ColorUtils.parseColor(backgroundColor)?.let { itemView.setBackgroundTint(it) }
    }

    private fun bindOffers(offers: List<PolicyOffer>?) {
        offers?.run {
            binding.rvPolicyOffers.isVisible = true
            val items = mutableListOf<Any>()
            items.add(ContactFormItem(R.dimen.margin_double))
            items.addAll(map { PolicyOfferItem(it) })
            items.add(ContactFormItem(R.dimen.margin_double))
            updateOffers(items)
        } ?: run { binding.rvPolicyOffers.isGone = true }
    }

    private fun markSelectedPlate(selected: Any?) {
        // Every plate entry is replaced by a copy whose selected flag is true only when it equals
        // the given entry. Passing null clears all selections.
        for (i in 0 until plateAdapter.itemCount) {
            val item = plateAdapter.currentItems()[i]
            if (item is CustomPopupItem) {
                (plateAdapter.currentItems() as MutableList<Any>)[i] = item.copy(selected = item == selected)
            }
        }

        // A full refresh redraws every row, so the dispatched diff animations are overridden.
        plateAdapter.notifyDataSetChanged()
    }

    /**
     * The close action takes precedence, in the same order as the icon choice in bindTopLeftIcon.
     */
    private fun GalmelorPolicyItem.getActionClickUri() =
        if (isShowCloseWidgetIcon == true) ACTION_CLOSE_GALMELOR_WIDGET
        else ACTION_OPEN_GALMELOR_SETTINGS

    /**
     * Clicks on anything other than a plate entry pass their data straight to the listener.
     */
    private fun handlePlateClick(plateItem: Any, data: Bundle) {
        (plateItem as? CustomPopupItem)?.run {
            // A plate without its own action is shown in place; otherwise the click goes to the listener
            if (plate.action == null) {
                // Uses the bound item's current title text as the tag name, as the initial bind
                // does.
                currentItem?.let { bindPlateContent(it, plate.content, binding.tvTitle.text.toString()) }
                markSelectedPlate(plateItem)
                currentItem?.let {
                    listener?.invoke(
                        it,
                        bundleOf(KEY_WIDGET_ACTION to ACTION_PLATE_CLICK)
                    )
                }
            } else currentItem?.let { listener?.invoke(it, data) }
        } ?: currentItem?.let { listener?.invoke(it, data) }
    }

    /**
     * Bundle keys and action URIs read by the listener.
     */
    companion object {
        private const val KEY_WIDGET_ACTION = "widget_action"
        private const val KEY_EVENT = "widget_event"
        private const val ACTION_ADD_CAR_OR_POLICY = "syredex://action/add_car_or_policy"
        private const val ACTION_PLATE_CLICK = "syredex://action/plate_click"
        private const val ACTION_SHOW_POLICY_NUMBER_INFO = "syredex://action/show_policy_number_info"
        private const val ACTION_CLOSE_GALMELOR_WIDGET = "syredex://action/close_galmelor_widget"
        private const val ACTION_OPEN_GALMELOR_SETTINGS = "syredex://action/open_galmelor_settings"
    }
}
