/*
 * Picks a holder for each item by its exact class. The sixteen row kinds registered first go to
 * FinesRowHolder. The remaining registered kinds, and any class that matches no pair, go to
 * FinesSpaceHolder.
 */
package ru.syredex.android.fines.list.adapter

import adapter.BaseDelegateAdapter
import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import commonitems.SpaceItem
import fineitems.AppRateItem
import fineitems.BailiffFineItem
import fineitems.BailiffOrderItem
import fineitems.CanceledFineItem
import fineitems.ContextOfferItem
import fineitems.EmptyOfferItem
import fineitems.EmptyTransportItem
import fineitems.HeaderItem
import fineitems.LoadingItem
import fineitems.PaidFineItem
import fineitems.PaidOrderItem
import fineitems.ProcessingFineItem
import fineitems.ProcessingOrderItem
import fineitems.PromoOfferItem
import fineitems.TransportBannerItem
import fineitems.UnpaidFineItem
import fineitems.UnpaidOrderItem
import listitems.DividerItem
import ru.syredex.android.common.network.response.WidgetDataResponse

/**
 * Rows of one fines tab (fineitems.*, the banner placements' widgets, spaces and dividers). Items of
 * other kinds get an empty row.
 */
class FinesListAdapter(listener: (Any, Bundle) -> Unit) : BaseDelegateAdapter(listener) {

    init {
        listOf(
            UnpaidFineItem::class, ProcessingFineItem::class, PaidFineItem::class, BailiffFineItem::class,
            CanceledFineItem::class, UnpaidOrderItem::class, ProcessingOrderItem::class, PaidOrderItem::class,
            BailiffOrderItem::class, HeaderItem::class, ContextOfferItem::class, PromoOfferItem::class,
            AppRateItem::class, TransportBannerItem::class, EmptyTransportItem::class, WidgetDataResponse::class
        ).forEach { delegates.add(it to { parent -> FinesRowHolder(parent) }) }
        // Whatever pair is added last serves every unmatched item, since getItemViewType falls
        // back to delegates.lastIndex.
        listOf(SpaceItem::class, DividerItem::class, LoadingItem::class, EmptyOfferItem::class, Any::class)
            .forEach { delegates.add(it to { parent -> FinesSpaceHolder(parent) }) }
    }

    override fun getItemViewType(position: Int): Int {
        val item = currentItems()[position]
        // Matching compares KClass for equality, so a subclass of a registered item does not match
        // its parent. For example, a String finds no pair and gets the last index, the Any entry,
        // so it shows an empty FinesSpaceHolder.
        return delegates.indexOfFirst { it.first == item::class }.takeIf { it >= 0 } ?: delegates.lastIndex
    }

    /** Without a diff the whole list is redrawn; the diff must be from the rows shown to [items]. */
    fun update(diffResult: DiffUtil.DiffResult?, items: List<Any>) {
        // A copy is stored so that later changes to the caller's list leave the shown rows alone.
        // It is set before the diff is dispatched, so the adapter already reports the new item
        // count.
        replaceItems(items.toList())
        diffResult?.dispatchUpdatesTo(this) ?: notifyDataSetChanged()
    }
}
