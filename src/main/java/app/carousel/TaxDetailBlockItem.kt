/*
 * Shows a carousel block as a horizontal, spaced list inside a nested RecyclerView driven by its
 * own CarouselAdapter. Each bind stores the block and replaces the nested list, so a reused holder
 * shows the new block's items.
 */
package app.carousel

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseViewHolder
import app.recycler.SpacingDecoration
import viewobject.ViewObject
import adapter.ContactFormItem

class TaxDetailBlockItem(parent: ViewGroup) : BaseViewHolder<CarouselBlockVO>(parent) {
    override val layoutId = 2131558836

    private val recyclerView: RecyclerView = findView(2131363037)

    /**
     * Null until the first bind, so any nested click that arrives before then is dropped.
     */
    private var block: CarouselBlockVO? = null

    // Clicks on nested items are reported to the outer listener with the whole block
    private val adapter = CarouselAdapter { _, args ->
        val targetItem = block
        if (targetItem != null) {
            listener?.invoke(targetItem, args)
        }
    }

    init {

        with(recyclerView) {
            layoutManager = LinearLayoutManager(
                this@TaxDetailBlockItem.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )

            adapter = this@TaxDetailBlockItem.adapter

            addItemDecoration(SpacingDecoration(2131166639))

        }
    }

    override fun bind(item: CarouselBlockVO) {
        block = item

        // A block with three items gives five rows: a contact-form item, the three items, then
        // another contact-form item.
        val data: MutableList<Any> = mutableListOf()

        data.add(ContactFormItem(2131166525))

        with(data) {
            addAll(item.items)
        }

        data.add(ContactFormItem(2131166525))

        adapter.replaceItems(data)
        adapter.notifyDataSetChanged()
    }
}
