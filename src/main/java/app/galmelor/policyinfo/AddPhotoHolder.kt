/*
 * Row holder for the add-photo entry: binding a PhotoHeaderItem makes a tap on the whole row call
 * the adapter listener with that item and an empty Bundle, and nothing happens when the listener
 * is null.
 */
package app.galmelor.policyinfo

import adapter.BaseViewHolder
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import ru.syredex.android.R

class AddPhotoHolder(parent: ViewGroup) : BaseViewHolder<Any?>(parent) {

    override val layoutId = R.layout.add_photo_item

    private fun onItemClick(
        holder: AddPhotoHolder,
        item: PhotoHeaderItem,
        view: View
    ) = with(listener) {
        this?.invoke(item, Bundle.EMPTY)
    }

    override fun bind(item: Any?) {
        // Any other item type, null included, fails here with an exception instead of binding.
        bindItem(item as PhotoHeaderItem)
    }

    fun bindItem(item: PhotoHeaderItem) {
        itemView.setOnClickListener { view ->
            onItemClick(this, item, view)
        }
    }
}
