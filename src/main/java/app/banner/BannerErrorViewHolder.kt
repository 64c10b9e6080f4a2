/*
 * View holder that only supplies the banner_item_error layout to BaseViewHolder.
 */
package app.banner

import android.view.ViewGroup
import viewobject.ErrorViewHolder
import ru.syredex.android.R

class BannerErrorViewHolder(parent: ViewGroup) : ErrorViewHolder(parent) {

    override val layoutId: Int = R.layout.banner_item_error


}
