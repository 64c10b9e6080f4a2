/*
 * Binds an AdBannerItem into the ad_banner layout by setting up banner analytics, showing the erid
 * text and loading the banner image through the app's image loader. bind casts its argument, so
 * the adapter must route only AdBannerItem instances to this holder.
 */
package app.banner

import android.view.ViewGroup
import androidx.core.view.isVisible
import app.binding2.AdBannerBinding
import app.ui.SizeTransformation
import adapter.BaseViewHolder
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import viewobject.setupBannerAnalytics

class AdBannerHolder(parent: ViewGroup): BaseViewHolder<Any>(parent) {
    override val layoutId = R.layout.ad_banner

    private val binding = AdBannerBinding.bind(itemView)
    private val eventTracker = App.appComponent().analyticsManager()

    private val picasso = App.appComponent().imageLoader()

    override fun bind(item: Any) {
        bindItem(item as AdBannerItem)
    }

    private fun bindErid(item: AdBannerItem) {
        item.erid?.let { erid ->
            binding.tvErid.isVisible = true
            binding.tvErid.text = erid
            // The colour is applied only when both erid and eridColor are set.
            item.eridColor?.let {
                binding.tvErid.setTextColor(it)
            }
        }
    }

    private fun labelText(item: AdBannerItem): String? {
        // Appends the ad string resource to the label, so a null label gives a null result.
        return item.label?.let { it + context.resources.getString(R.string.ad) }
    }

    private fun labelParams(): Map<String, String> {
        return mapOf("label" to context.getString(R.string.analytics_label_ad))
    }

    private fun bindImage(item: AdBannerItem) {
        // Cancels any pending load for this recycled ImageView so that an earlier item's image
        // cannot land on it after rebinding.
        picasso.cancelRequest(binding.image)
        picasso.load(item.imageUrl)
                .transform(
                    SizeTransformation(
                        context.resources.getDimensionPixelSize(R.dimen.banner_image_width),
                        0
                    )
                )
                .into(binding.image)
    }

    fun bindItem(item: AdBannerItem) {
        // Advertisements get the label with the ad suffix and no params; other items keep the raw
        // label and get a "label" analytics param.
        setupBannerAnalytics(eventTracker, item, null, item.analyticsValue, labelText = if (item.isAdvertisement) labelText(item) else item.label, labelParams = if (item.isAdvertisement) mapOf() else labelParams())
        bindErid(item)
        bindImage(item)
    }
}
