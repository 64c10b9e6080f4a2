/*
 * Inflates item_contact_form and, on bind, sets the row's height to the item's dimension converted
 * to whole pixels.
 */
package adapter

import android.view.ViewGroup
import ru.syredex.android.R

class ContactFormViewHolder(parent: ViewGroup) : BaseViewHolder<ContactFormItem>(parent) {

    override val layoutId = R.layout.item_contact_form

    override fun bind(item: ContactFormItem) {
        itemView.layoutParams = itemView.layoutParams.apply {
            height = context.resources.getDimensionPixelSize(item.height)
        }
    }
}
