package diff

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import ru.syredex.android.common.entities.Tax

/** Taxes are the same row when their ids match; any other item when it is of the same class and equal. */
object TaxListDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when {
        oldItem is Tax && newItem is Tax -> oldItem.id == newItem.id
        else -> oldItem::class == newItem::class && oldItem == newItem
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
