/*
 * Binds a PushItem to a news list row. Each optional part is shown or hidden depending on whether
 * its value is null, and colors are applied only when given. bindItem runs the setters, then
 * passes the item with its title, action and amount to bindViewObject together with the analytics
 * manager.
 */
package app.pushblock

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import adapter.BaseViewHolder
import analytics.AnalyticsManager
import extensions.formatAmount
import app.ui.setBackgroundTint
import ui.setImageTint
import app.viewobject.bindViewObject
import app.viewobject.setGradientBackground
import ru.syredex.android.R
import ru.syredex.android.common.app.App

class PushItemViewHolder(
    parent: ViewGroup
) : BaseViewHolder<Any>(parent) {

    override val layoutId: Int = R.layout.list_item_news

    /**
     * Fetched from the app component once per holder.
     */
    private val router: AnalyticsManager = App.appComponent().analyticsManager()

    /**
     * Child views are looked up once at construction and reused on every bind.
     */
    private val titleView = findView(R.id.title) as TextView
    private val iconView = findView(R.id.icon_close) as ImageView
    private val subTitleView = findView(R.id.subtitle) as TextView
    private val amountView = findView(R.id.amount) as TextView
    private val detailsView = findView(R.id.amount_crossed_details) as TextView
    private val discountView = findView(R.id.discount) as TextView

    override fun bind(item: Any) {
        // Any item that is not a PushItem throws ClassCastException here.
        bindItem(item as PushItem)
    }

    fun bindItem(item: PushItem) {
        titleView.text = item.title
        itemView.setGradientBackground(item.background1, item.background2, R.drawable.bg_person_list_item)
        setIcon(item.closeColor)
        setSubtitle(item.subtitle)
        setAmount(item.amount)
        setCrossedAmount(item.crossedAmount, item.crossedAmountColor)
        setTextColor(item.textColor)
        setDiscount(item.discount, item.discountBackground, item.discountColor)

        bindViewObject(router, item, item.title, item.action, item.amount)
    }

    private fun setAmount(amount: Long?) {
        // A null amount hides the field. Its previous text stays but is not shown.
        if (amount != null) {
            amountView.text = formatAmount(amount, context.resources)
            amountView.visibility = View.VISIBLE
        } else {
            amountView.visibility = View.GONE
        }
    }

    private fun setIcon(color: Int?) {
        if (color != null) {
            iconView.visibility = View.VISIBLE
            iconView.setImageTint(color)
        } else {
            iconView.visibility = View.GONE
        }
    }

    private fun setCrossedAmount(amount: Long?, color: Int?) {
        if (amount != null) {
            detailsView.text = formatAmount(amount, context.resources)
            // The strike-through flag is ORed in, so other paint flags stay set.
            detailsView.paintFlags = detailsView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // A null color leaves whatever text color the view already had.
            if (color != null) {
                detailsView.setTextColor(color)
            }
            detailsView.visibility = View.VISIBLE
        } else {
            detailsView.visibility = View.GONE
        }
    }

    private fun setDiscount(text: String?, background: Int?, color: Int?) {
        if (text != null) {
            discountView.text = text
            discountView.visibility = View.VISIBLE

            // Background tint and text color are optional and applied independently.
            if (background != null) {
                discountView.setBackgroundTint(background)
            }

            if (color != null) {
                discountView.setTextColor(color)
            }
        } else {
            discountView.visibility = View.GONE
        }
    }

    private fun setSubtitle(text: String?) {
        if (text != null) {
            subTitleView.text = text
            subTitleView.visibility = View.VISIBLE
        } else {
            subTitleView.visibility = View.GONE
        }
    }

    /**
     * Only the title, subtitle and amount take this color, while the crossed amount and discount
     * keep their own. A null color changes nothing.
     */
    private fun setTextColor(color: Int?) {
        if (color != null) {
            titleView.setTextColor(color)
            subTitleView.setTextColor(color)
            amountView.setTextColor(color)
        }
    }
}
