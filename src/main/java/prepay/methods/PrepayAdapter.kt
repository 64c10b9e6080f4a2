/*
 * Binds PrepayItem rows with PrepayViewHolder and forwards their taps to the given listener.
 */
package prepay.methods

import android.os.Bundle
import adapter.BaseDelegateAdapter

class PrepayAdapter(listener: (Any, Bundle) -> Unit) : BaseDelegateAdapter(listener) {

    init {
        delegates.run {
            add(PrepayItem::class to ::PrepayViewHolder)
        }
    }

    companion object
}
