/*
 * Holds the position, zoom level and marker drawable for a static map row.
 */
package app.detail.items

import androidx.annotation.DrawableRes
import com.google.android.gms.maps.model.LatLng

data class MapItem(
        val latLng: LatLng,
        val zoom: Float,
        @DrawableRes val icon: Int
) {
    /**
     * Set once the reveal animation has played. It sits outside the constructor, so equals and
     * hashCode ignore it.
     */
    var loading: Boolean = false

    override fun toString(): String = "MapVO(latLng=$latLng, zoom=$zoom, icon=$icon)"
}
