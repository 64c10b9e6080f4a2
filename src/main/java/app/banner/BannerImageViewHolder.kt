/*
 * View holder that only supplies the banner_image_item layout to its ErrorViewHolder base.
 */
package app.banner

import android.view.ViewGroup
import viewobject.ErrorViewHolder
import ru.syredex.android.R

class BannerImageViewHolder(parent: ViewGroup) : ErrorViewHolder(parent) {

    override val layoutId: Int = R.layout.banner_image_item

}
