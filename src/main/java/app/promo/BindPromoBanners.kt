package app.promo

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import ru.syredex.android.R

/**
 * Adds one row per banner item to container. A tap hands the item back with a Bundle holding its
 * position under "position".
 */
fun bindPromoBanners(container: LinearLayout, banners: List<Any>, onClick: (Any, Bundle) -> Unit) {
    val inflater = LayoutInflater.from(container.context)
    banners.forEachIndexed { position, item ->
        val row = inflater.inflate(R.layout.item_promo_banner, container, false) as TextView
        row.text = item.toString()
        row.setOnClickListener { onClick(item, bundleOf("position" to position)) }
        container.addView(row)
    }
}
