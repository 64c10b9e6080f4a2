/*
 * Binds any row item in two steps: reset returns every view and listener to the layout's look,
 * then one branch per item class fills in text, colors and a click handler. The nine fine and
 * order kinds share bindCharge and differ only in the id key. Views are looked up lazily, and the
 * default colors and button background are captured on first use so that reset can restore them.
 */
package ru.syredex.android.fines.list.adapter

import adapter.BaseViewHolder
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import extensions.formatAmount
import fineitems.AppRateItem
import fineitems.BailiffFineItem
import fineitems.BailiffOrderItem
import fineitems.CanceledFineItem
import fineitems.ContextOfferItem
import fineitems.EmptyTransportItem
import fineitems.HeaderItem
import fineitems.PaidFineItem
import fineitems.PaidOrderItem
import fineitems.ProcessingFineItem
import fineitems.ProcessingOrderItem
import fineitems.PromoOfferItem
import fineitems.TransportBannerItem
import fineitems.UnpaidFineItem
import fineitems.UnpaidOrderItem
import ru.syredex.android.R
import ru.syredex.android.common.network.response.WidgetDataResponse

/**
 * A text row of the fines list: a fine or order, a section header, an offer, a banner placement's
 * widget, the rate-the-app row or a vehicle prompt. A tap reports the item with the arguments FinesListPresenter.onItemClick reads.
 */
class FinesRowHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {

    override val layoutId: Int = R.layout.item_fines_row

    private val title: TextView by lazy { findView(R.id.rowTitle) }
    private val subtitle: TextView by lazy { findView(R.id.rowSubtitle) }
    private val amount: TextView by lazy { findView(R.id.rowAmount) }
    private val rating: RatingBar by lazy { findView(R.id.rowRating) }
    private val button: Button by lazy { findView(R.id.rowButton) }
    /**
     * These lazies are first read inside reset during the first bind, before any branch changes a
     * color, so they hold the layout's original colors. Reading them for the first time after a
     * color change would capture the changed color instead.
     */
    private val titleColors by lazy { title.textColors }
    private val subtitleColors by lazy { subtitle.textColors }
    private val buttonTextColors by lazy { button.textColors }
    /**
     * The drawable's constant state is kept so that each reset makes a fresh copy, undoing an
     * offer's setBackgroundColor. A button with no background ends up with none.
     */
    private val buttonBackground by lazy { button.background?.constantState }

    override fun bind(item: Any) {
        // Holders are reused across item kinds, so everything a branch may change is undone first.
        reset()
        // There is no else branch, so an item of an unlisted class keeps the blank row that reset
        // leaves.
        when (item) {
            is UnpaidFineItem -> bindCharge(item, "fine_id", item.id, item.title, item.number, item.date, item.amount)
            is ProcessingFineItem -> bindCharge(item, "fine_id", item.id, item.title, item.number, item.date, item.amount)
            is PaidFineItem -> bindCharge(item, "fine_id", item.id, item.title, item.number, item.date, item.amount)
            is BailiffFineItem -> bindCharge(item, "fine_id", item.id, item.title, item.number, item.date, item.amount)
            is CanceledFineItem -> bindCharge(item, "fine_id", item.id, item.title, item.number, item.date, item.amount)
            is UnpaidOrderItem -> bindCharge(item, "order_id", item.id, item.title, item.number, item.date, item.amount)
            is ProcessingOrderItem -> bindCharge(item, "order_id", item.id, item.title, item.number, item.date, item.amount)
            is PaidOrderItem -> bindCharge(item, "order_id", item.id, item.title, item.number, item.date, item.amount)
            is BailiffOrderItem -> bindCharge(item, "order_id", item.id, item.title, item.number, item.date, item.amount)
            is HeaderItem -> {
                title.text = item.title
                title.setTypeface(null, Typeface.BOLD)
                // Header colors are resource ids, and 0 means none. The offer colors below are
                // instead color values applied directly.
                if (item.titleColor != 0) title.setTextColor(ContextCompat.getColor(context, item.titleColor))
                if (item.backgroundColor != 0) itemView.setBackgroundResource(item.backgroundColor)
            }
            is ContextOfferItem -> {
                title.text = item.title
                item.titleColor?.let { title.setTextColor(it) }
                showSubtitle(item.subtitle)
                item.subtitleColor?.let { subtitle.setTextColor(it) }
                amount.text = item.badge
                button.isVisible = true
                // Without a buttonText the button shows the fines_list_open string. Only the
                // button reports clicks; the row itself gets no click listener.
                button.text = item.buttonText ?: context.getString(R.string.fines_list_open)
                item.buttonColor?.let { button.setBackgroundColor(it) }
                item.buttonTextColor?.let { button.setTextColor(it) }
                button.setOnClickListener {
                    // A missing link is sent as an empty string under "offer_link".
                    listener?.invoke(item, bundleOf("offer_id" to item.id, "offer_link" to (item.link ?: "")))
                }
            }
            is PromoOfferItem -> {
                val data = item.offerData
                // Without offerData the row stays blank and reports no clicks.
                if (data != null) {
                    title.text = context.getString(
                        R.string.fines_list_promo_paid, data.paidCount, formatAmount(data.paidAmount, context.resources))
                }
            }
            is AppRateItem -> {
                title.setText(R.string.fines_list_rate_app)
                rating.isVisible = true
                // Only changes made by the user are reported, with the rating cut to an Int, so
                // 3.5 stars is sent as 3.
                rating.setOnRatingBarChangeListener { _, value, fromUser ->
                    if (fromUser) listener?.invoke(item, bundleOf("app_rate" to value.toInt()))
                }
            }
            is TransportBannerItem -> {
                title.setText(R.string.fines_list_transport_banner)
                itemView.setOnClickListener { listener?.invoke(item, bundleOf("transport_id" to item.transportId)) }
            }
            is WidgetDataResponse -> {
                title.text = item.title
                showSubtitle(item.subtitle)
                itemView.setOnClickListener { listener?.invoke(item, bundleOf("widget_action" to item.action)) }
            }
            is EmptyTransportItem -> {
                title.setText(R.string.fines_list_empty_transport)
                // Reports the same "transport_id" key as the transport banner row.
                itemView.setOnClickListener { listener?.invoke(item, bundleOf("transport_id" to item.transportId)) }
            }
        }
    }

    private fun bindCharge(item: Any, idKey: String, id: Long, name: String, number: String?, date: String?, sum: String) {
        title.text = name
        // The number and date are joined with " · " and null parts are skipped, so number "N1"
        // with no date gives "N1". With both null the subtitle is empty and hidden.
        showSubtitle(listOfNotNull(number, date).joinToString(" · "))
        amount.text = sum
        itemView.setOnClickListener { listener?.invoke(item, bundleOf(idKey to id)) }
    }

    private fun showSubtitle(text: String?) {
        subtitle.text = text
        // The subtitle is gone for null or empty text, so an absent subtitle takes no space.
        subtitle.isVisible = !text.isNullOrEmpty()
    }

    private fun reset() {
        title.text = null
        title.setTypeface(null, Typeface.NORMAL)
        title.setTextColor(titleColors)
        subtitle.setTextColor(subtitleColors)
        amount.text = null
        subtitle.isVisible = false
        rating.isVisible = false
        // The listener is removed before the rating is zeroed, so the old item's listener never
        // runs for that change.
        rating.setOnRatingBarChangeListener(null)
        rating.rating = 0f
        button.isVisible = false
        button.setOnClickListener(null)
        button.setTextColor(buttonTextColors)
        button.background = buttonBackground?.newDrawable()
        itemView.setOnClickListener(null)
        // This also clears any background a header set through setBackgroundResource.
        itemView.background = null
    }
}
