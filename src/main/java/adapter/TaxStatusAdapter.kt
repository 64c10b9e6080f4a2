/*
 * Maps tax status, status detail and contact form item classes to their view holder constructors.
 */
package adapter

import android.os.Bundle
import app.taxes.items.TaxStatusDetailViewHolder
import app.taxes.items.TaxStatusViewHolder
import taxitems.DividerItem as TaxStatusDetailItem
import taxitems.TaxStatusItem

class TaxStatusAdapter(listener: (Any, Bundle) -> Unit) : BaseDelegateAdapter(listener) {

    /**
     * Each registration pairs an item class with a holder factory, so items of any other class
     * have no holder here.
     */
    init {
        delegates += TaxStatusItem::class to ::TaxStatusViewHolder
        delegates += TaxStatusDetailItem::class to ::TaxStatusDetailViewHolder
        delegates += ContactFormItem::class to ::ContactFormViewHolder
    }

}
