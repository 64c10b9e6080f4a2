package fineviews

import android.content.Context
import androidx.core.view.isVisible
import app.banner.FineItem
import com.squareup.picasso.Picasso
import databinding.LayoutPrepayBannerBinding

/** Shows the banner's picture; a banner without a picture address leaves the image hidden. */
fun bindFineItem(binding: LayoutPrepayBannerBinding, context: Context, item: FineItem) {
    val url = item.url
    binding.ivBanner.isVisible = !url.isNullOrEmpty()
    if (!url.isNullOrEmpty()) {
        Picasso.get().load(url).into(binding.ivBanner)
    }
}
