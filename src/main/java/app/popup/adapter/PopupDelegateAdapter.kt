/*
 * Registers two item kinds with the base delegate adapter, pairing each item class with the view
 * holder constructor that renders it, and passes the action callback to the base.
 */
package app.popup.adapter

import android.view.ViewGroup
import adapter.BaseDelegateAdapter
import adapter.ContactFormItem
import adapter.ContactFormViewHolder
import app.popup.item.CustomPopupItem
import app.popup.item.CustomPopupViewHolder

class PopupDelegateAdapter(
    onActionHandle: (action: Any, from: android.os.Bundle) -> Unit
) : BaseDelegateAdapter(onActionHandle) {

    init {
        delegates.add(CustomPopupItem::class to ::CustomPopupViewHolder)
        delegates.add(ContactFormItem::class to ::ContactFormViewHolder)
    }
}
