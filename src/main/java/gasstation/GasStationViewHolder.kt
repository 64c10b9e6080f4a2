/*
 * Binds one gas-station value to a list row. The name, the optional distance, the formatted price
 * and the fuel type go into text views, and the station icon is loaded as a circle through the
 * app's Picasso instance. The icon load waits until the row has been laid out, using a one-shot
 * layout listener. A tap on the row passes the station and an empty Bundle to the base holder's
 * listener.
 */
package gasstation

import adapter.BaseViewHolder2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat

import databinding.GasStationItemBinding
import app.ui.CircleTransform
import extensions.createNumberFormat
import ui.formatAmountString
import ui.formatCount
import ui.setTextOrHide

import java.text.NumberFormat

import ru.syredex.android.common.app.App

class GasStationViewHolder(parent: ViewGroup) : BaseViewHolder2<Any, GasStationItemBinding>(
    parent
){

    override fun createBinding(parent: ViewGroup): GasStationItemBinding =
        GasStationItemBinding.inflate(LayoutInflater.from(context), parent, false)

    /**
     * Any item routed to this holder must be a GasStationForMapVO, or the cast throws
     * ClassCastException.
     */
    override fun bind(item: Any) = bindStation(item as GasStationForMapVO)

    fun bindStation(station: GasStationForMapVO) = binding.run {
        val context = root.context
        detailText.text = station.name
        tvDistance.setTextOrHide(station.distanceInMeters.formatCount(context))
        valueText.text = formatPrice(station.priceInKopecks, context)
        subtitleText.text = station.fuelType

        // Load main image
        loadImage(station.iconUrl)

        // Click listener
        containerView.setOnClickListener { onItemClick(station, it) }
    }

    private fun GasStationItemBinding.loadImage(url: String) {
        val view = containerView
        // Load right away once laid out, otherwise wait for the next layout pass
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
            val picasso = App.appComponent().imageLoader()
            // Cancelling first stops an earlier request for this recycled icon view from replacing
            // the new image.
            picasso.cancelRequest(iconView)
            picasso.load(url).transform(CircleTransform()).into(iconView)
        } else {
            containerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // The listener removes itself before loading, so it runs once per bind and not
                    // on every later layout.
                    v.removeOnLayoutChangeListener(this)
                    val picasso = App.appComponent().imageLoader()
                    picasso.cancelRequest(iconView)
                    picasso.load(url).transform(CircleTransform()).into(iconView)
                }
            })
        }
    }

    private fun onItemClick(station: GasStationForMapVO, view: View) {
        listener?.invoke(station, Bundle.EMPTY)
    }

    companion object {
        /**
         * Created once and shared by every holder through formatPrice.
         */
        private val numberFormat: NumberFormat = createNumberFormat(false, 2)

        fun formatPrice(priceInKopecks: Long, context: Context) = priceInKopecks
            .formatAmountString(context, numberFormat)
    }
}
