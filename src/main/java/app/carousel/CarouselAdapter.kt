/*
 * Registers, when constructed, which view holder renders each view-object type in a carousel row:
 * items, their loading and error placeholders, and contact-form items. The click listener is
 * handed to the base adapter.
 */
package app.carousel

import android.os.Bundle
import adapter.BaseDelegateAdapter
import blocks.ViewObject
import adapter.ContactFormItem
import adapter.ContactFormViewHolder

class CarouselAdapter(listener: (ViewObject, Bundle) -> Unit) : BaseDelegateAdapter(listener) {

    init {
        getFactories().register(CarouselItemVO::class to ::CarouselItemViewHolder)
        getFactories().register(CarouselItemLoaderVO::class to ::ItemLoaderViewHolder)
        getFactories().register(CarouselItemErrorVO::class to ::ItemErrorViewHolder)
        getFactories().register(ContactFormItem::class to ::ContactFormViewHolder)
    }
}
