/*
 * Maps BrandItem rows to BrandViewHolder and ModelItem rows to ModelViewHolder, and both share one
 * listener that receives the position and a bundle.
 */
package zenrotia

import android.os.Bundle
import base.BaseAdapter

class ZenrotiaAdapter(
    listener: (Int, Bundle) -> Unit,
) : BaseAdapter(listener) {

    init {
        register(
            BrandItem::class to ::BrandViewHolder,
            ModelItem::class to ::ModelViewHolder,
        )
    }
}
