package taxes.united

import adapter.BaseViewHolder
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import ru.syredex.android.R

/** Shows a TaxNoticeItem; a tap passes the item and an empty bundle to the listener. */
class TaxInfoItem(parent: ViewGroup) : BaseViewHolder<TaxNoticeItem>(parent) {

    override val layoutId: Int = R.layout.item_tax_text

    private val textView: TextView = findView(R.id.tvText)

    override fun bind(item: TaxNoticeItem) {
        textView.text = item.text
        itemView.setOnClickListener { listener?.invoke(item, Bundle.EMPTY) }
    }
}
