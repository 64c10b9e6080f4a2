/*
 * Error view holder for a single carousel item; it only sets its layout.
 */
package app.carousel

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import viewobject.ErrorViewHolder

class ItemErrorViewHolder(parent: ViewGroup) : ErrorViewHolder(parent) {
    @LayoutRes
    override val layoutId = 2131558840
}
