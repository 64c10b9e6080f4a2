/*
 * Error view holder for a whole carousel block; it supplies only its layout.
 */
package app.carousel

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import viewobject.ErrorViewHolder

class BlockErrorViewHolder(parent: ViewGroup) : ErrorViewHolder(parent) {
    @LayoutRes
    override val layoutId = 2131558837
}
