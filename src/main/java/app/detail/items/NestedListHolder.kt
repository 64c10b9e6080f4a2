/*
 * Shows a DocumentsModel's payment and fine documents in a horizontal inner list. The list is
 * rebuilt from the model on each bind, and scroll state is saved into the model on recycle. Clicks
 * in the inner list are forwarded to this holder's listener with their code and bundle.
 */
package app.detail.items

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemAdapter
import adapter.BaseViewHolder
import adapter.ContactFormItem
import ru.syredex.android.R
import ru.syredex.android.receipt.ReceiptActivity

class NestedListHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {
    override val layoutId: Int = R.layout.item_detail_nested_list

    private val layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
    private val recyclerView = findView<RecyclerView>(R.id.recyclerView).apply {
        layoutManager = this@NestedListHolder.layoutManager
    }
    /**
     * The inner adapter reports clicks through clickItem, which reads listener at click time
     * rather than when the holder is built.
     */
    private val adapter = ItemAdapter(this::clickItem).also {
        recyclerView.adapter = it
    }

    private var currentItem: DocumentsModel? = null

    override fun bind(any: Any) {
        val item = any as DocumentsModel
        currentItem = item
        // With both documents present the list has five entries: a half-margin item, the payment
        // document, a gap, the fine document and a gap. With neither present only the leading item
        // remains.
        val items = mutableListOf<Any>()
        items.add(ContactFormItem(R.dimen.margin_half))
        item.paymentDocument?.let {
            items.add(DocumentItem(item.id, it, ReceiptActivity.FileType.PAYMENT, R.drawable.ic_payments_24dp, R.string.a11y_payment_number))
            items.add(ContactFormItem(R.dimen.margin_default_x2))
        }
        item.fineDocument?.let {
            items.add(DocumentItem(item.id, it, ReceiptActivity.FileType.FINE, R.drawable.ic_balance_wallet_24dp, R.string.a11y_fine_number))
            items.add(ContactFormItem(R.dimen.margin_default_x2))
        }
        // Replacing the whole list and then calling notifyDataSetChanged redraws every entry; the
        // inner list does no diffing.
        adapter.replaceItems(items)
        adapter.notifyDataSetChanged()

        // Restores the offset saved for this same model object, so a row scrolled away and back
        // reopens where it was left.
        item.scrollState?.let {
            layoutManager.scrollToPositionWithOffset(it.first, it.second)
        }
    }

    override fun onViewRecycled(position: Int) {
        currentItem?.apply {
            // The first visible position and its left edge are stored. For example, position 2
            // shifted 40 px left saves Pair(2, -40), and bind then calls
            // scrollToPositionWithOffset(2, -40).
            val pos = layoutManager.findFirstVisibleItemPosition()
            val offset = layoutManager.findViewByPosition(pos)?.left ?: 0
            scrollState = Pair(pos, offset)
        }
    }

    private fun clickItem(id: Int, bundle: Bundle) {
        listener?.invoke(id, bundle)
    }

}
