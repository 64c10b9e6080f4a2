/*
 * Shows the view_loading layout as a static row and overrides no binding.
 */
package app.items

import adapter.BaseViewHolder
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import ru.syredex.android.R

internal class LoadingViewHolder(parent: ViewGroup) : BaseViewHolder(parent) {
    @LayoutRes
    override val layoutResId = R.layout.view_loading
}
