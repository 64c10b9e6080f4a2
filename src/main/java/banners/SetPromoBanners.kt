package banners

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import app.banner.FineItem
import ru.syredex.android.common.promo.PromoDataPresenter

/**
 * Replaces the layout's children with one row per banner. A tap hands the banner and a bundle
 * holding its url under [PromoDataPresenter.KEY_URL] to [onClick].
 */
fun LinearLayout.setPromoBanners(banners: List<*>, onClick: (Any, Bundle) -> Unit) {
    removeAllViews()
    banners.filterNotNull().forEach { banner ->
        val url = (banner as? FineItem)?.url
        val row = TextView(context).apply {
            text = (banner as? FineItem)?.type ?: url.orEmpty()
            setOnClickListener { onClick(banner, bundleOf(PromoDataPresenter.KEY_URL to url)) }
        }
        addView(row)
    }
}
