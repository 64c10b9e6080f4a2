/*
 * Binds one offer card in a recycler list. The offer's logo, title, button, arrow icon and tap
 * link are filled through shared infoblock binding helpers, and a bottom strip is tinted from the
 * offer's colour name. The analytics manager, fetched once per holder, is handed to the button and
 * link bindings together with the item.
 */
package feed.galmelor

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import adapter.BaseViewHolder
import app.offer.PolicyOfferItem as GalmelorPolicyItem
import app.ui.ColorUtils
import app.ui.setBackgroundTint
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import app.binding.bindActionLink
import app.binding.bindButton
import app.binding.bindImage
import app.binding.bindText

class GalmelorPolicyHolder(
    parent: ViewGroup
) : BaseViewHolder<Any>(parent) {
    override val layoutId: Int = R.layout.item_galmelor_policy
    private val repository = App.appComponent().analyticsManager()
    private val colorView: View = findView(R.id.colorBottomView)
    private val logoImage: ImageView = findView(R.id.logoImage)
    private val titleText: TextView = findView(R.id.titleText)
    private val actionButton: Button = findView(R.id.actionButton)
    private val iconImage: ImageView = findView(R.id.arrowImage)

    override fun bind(item: Any) {
        // Throws ClassCastException for any other item type, so the adapter must route only
        // GalmelorPolicyItem here.
        bindOffer(item as GalmelorPolicyItem)
    }

    fun bindOffer(item: GalmelorPolicyItem) {
        val offer = item.offer
        logoImage.bindImage(offer.logoUrl)
        titleText.bindText(offer.title)
        actionButton.bindButton(
            this,
            repository,
            item,
            offer.buttonText,
            offer.logoUrl
        )
        iconImage.bindImage(offer.iconUrl)
        bindActionLink(
            repository,
            item,
            offer.logoUrl,
            offer.link
        )
        applyColor(offer.colorName)
    }

    private fun applyColor(colorName: String) {
        // A colour name that does not parse leaves the strip's existing tint unchanged.
        ColorUtils.parseColor(colorName)?.let { color ->
            colorView.setBackgroundTint(color)
        }
    }
}
