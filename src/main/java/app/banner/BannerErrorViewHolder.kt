/*
 * View holder that only supplies the banner_item_error layout to BaseViewHolder.
 */
package app.banner

import android.view.ViewGroup
import adapter.BaseViewHolder
import ru.syredex.android.R

class BannerErrorViewHolder(parent: ViewGroup) : BaseViewHolder(parent) {

    override val layoutId: Int = R.layout.banner_item_error


}
