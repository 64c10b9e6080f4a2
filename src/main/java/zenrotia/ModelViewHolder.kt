/*
 * Row holder that shows a model title and, on tap, sends the row position and the model under key
 * "id_model" to the adapter's listener.
 */
package zenrotia

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import adapter.BaseViewHolder
import ru.syredex.android.R

class ModelViewHolder(
    parent: ViewGroup,
) : BaseViewHolder<Any>(parent) {

    override val layoutId = R.layout.row_title_btn_size80

    private val titleView: TextView = findView<TextView>(R.id.tv_row_title_btn_size80)

    override fun bind(item: Any) {
        // Requires a ModelItem; any other item fails the cast.
        val vo = item as ModelItem
        titleView.setText(vo.model.title)
        itemView.setOnClickListener { onModelClick(vo, it) }
    }

    private fun onModelClick(item: ModelItem, it: View) {
        // The position is read at click time, not at bind time; with no listener set the tap does
        // nothing.
        listener?.invoke(holder.bindingAdapterPosition, bundleOf("id_model" to item.model))
    }
}
