/*
 * Compares an old and a new inner-item list for DiffUtil.
 */
package feed.infoitem

import androidx.recyclerview.widget.DiffUtil

internal class InfoHorizontalBlockDiffCallback(
    private val oldList: List<Any>,
    private val newList: List<Any>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size
    override fun getNewListSize(): Int = newList.size

    /**
     * Identity is only the item's class, so two TaxLinkItem entries at matched positions count as
     * one row whose contents may have changed.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return old.javaClass == new.javaClass
    }

    /**
     * Contents match only for the four known classes with equal values; any other class always
     * reports a change and gets rebound.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        if (old.javaClass != new.javaClass) return false
        return when {
            old is InfoHorizontalItemVO && new is InfoHorizontalItemVO -> old == new
            old is InfoHorizontalBlockItemVO && new is InfoHorizontalBlockItemVO -> old == new
            old is TaxReasonItem && new is TaxReasonItem -> old == new
            old is TaxLinkItem && new is TaxLinkItem -> old == new
            else -> false
        }
    }
}
