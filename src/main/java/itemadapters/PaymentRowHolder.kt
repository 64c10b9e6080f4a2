/*
 * Binds any payment result item into one title-and-value row. It first resets what an earlier bind
 * may have set, then picks the texts, value colour and click behaviour by the item's class.
 */
package itemadapters

import adapter.BaseViewHolder
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import banners.FineBanner
import banners.HintBanner
import app.items.ItemsBanner
import app.items.PaymentDataWrapper
import app.items.ToggleItem
import descriptions.DescriptionItem
import extensions.formatAmount
import listitems.CardItem
import listitems.DividerItem
import listitems.ListHeaderItem
import listitems.SpacerItem
import paymentitems.LinkItem
import ru.syredex.android.R

/** One row of the payment result list: a title with an optional value on the right. */
class PaymentRowHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {

    override val layoutId: Int = R.layout.item_payment_row

    private val titleView = findView<TextView>(R.id.title)
    private val valueView = findView<TextView>(R.id.value)
    /**
     * Captured once at construction, before any bind has recoloured the view, so each bind can
     * restore the layout's own colours.
     */
    private val defaultValueColors = valueView.textColors

    override fun bind(item: Any) {
        // Holders are reused, so each bind first undoes the previous one: no listener, not
        // clickable, value hidden in its default colour, title shown.
        itemView.setOnClickListener(null)
        // This is needed besides the null listener, because setOnClickListener marks the view
        // clickable even when given null.
        itemView.isClickable = false
        valueView.isVisible = false
        valueView.setTextColor(defaultValueColors)
        titleView.isVisible = true
        when (item) {
            is CardItem -> {
                titleView.text = item.title
                showValue(item.value)
                // Only a card with a colour resource overrides the value colour; otherwise the
                // default restored above stays.
                item.valueColorRes?.let { valueView.setTextColor(ContextCompat.getColor(context, it)) }
            }
            is ListHeaderItem -> {
                titleView.text = item.title
                item.backgroundColor?.let { itemView.setBackgroundResource(it) }
            }
            is DescriptionItem -> titleView.text = item.text
            is PaymentDataWrapper -> {
                titleView.text = item.data.name
                showValue(formatAmount(item.data.amount, context.resources))
            }
            is ToggleItem -> {
                titleView.text = item.title
                // Toggle and link rows and the item and fine banners become clickable; the other
                // rows stay inert after the reset.
                onClick(item)
            }
            is LinkItem -> {
                titleView.text = item.title
                onClick(item)
            }
            is ItemsBanner -> titleView.text = item.title.also { onClick(item) }
            is FineBanner -> titleView.text = item.title.also { onClick(item) }
            is HintBanner -> titleView.text = item.title
            is DividerItem, is SpacerItem -> {
                titleView.text = null
                titleView.isVisible = false
            }
        }
    }

    private fun showValue(value: CharSequence) {
        valueView.text = value
        valueView.isVisible = true
    }

    private fun onClick(item: Any) {
        // The listener gets the item itself with an empty bundle, so it tells rows apart by the
        // item's class.
        itemView.setOnClickListener { listener?.invoke(item, Bundle.EMPTY) }
    }
}
