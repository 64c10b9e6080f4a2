package input

import adapter.BaseViewHolder
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import propertytype.InputItem
import ru.syredex.android.R

/** A property type row of the deduction calculator, marked while it is the chosen one; a tap hands the type to the listener. */
class InputItemHolder(parent: ViewGroup) : BaseViewHolder<InputItem>(parent) {

    override val layoutId = R.layout.item_property_type

    override fun bind(item: InputItem) {
        (itemView as TextView).setText(item.type.textRes)
        itemView.isSelected = item.isSelected
        itemView.setOnClickListener { listener?.invoke(item, Bundle()) }
    }
}
