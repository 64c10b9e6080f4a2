/*
 * Registers URL link and contact form view holders with the base delegate adapter, keyed by item
 * class.
 */
package adapter

import android.os.Bundle
import app.taxes.items.UrlLinkHolder
import app.taxes.items.UrlVO

class SingleFilterDelegates(listener: (Any, Bundle) -> Unit) : BaseDelegateAdapter(listener) {


    init {
        delegates += UrlVO::class to ::UrlLinkHolder
        delegates += ContactFormItem::class to ::ContactFormViewHolder
    }

    fun setItems(items: List<Any>) {
        replaceItems(items)
        notifyDataSetChanged()
    }

}
