/*
 * Registers, when constructed, which view holder renders each view-object type in a carousel row:
 * items, their loading and error placeholders, and contact-form items. The click listener is
 * handed to the base adapter.
 */
package app.carousel

import android.os.Bundle
import adapter.BaseDelegateAdapter
import viewobject.ViewObject
import adapter.ContactFormItem
import adapter.ContactFormViewHolder

class CarouselAdapter(listener: (Any, Bundle) -> Unit) : BaseDelegateAdapter(listener) {

    init {
        delegates.add(CarouselItemVO::class to ::CarouselItemViewHolder)
        delegates.add(CarouselItemLoaderVO::class to ::ItemLoaderViewHolder)
        delegates.add(CarouselItemErrorVO::class to ::ItemErrorViewHolder)
        delegates.add(ContactFormItem::class to ::ContactFormViewHolder)
    }
}
