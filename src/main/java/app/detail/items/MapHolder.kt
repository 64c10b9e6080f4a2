/*
 * Hosts a Google MapView inside a list row, driving its lifecycle from bind. It passes the map,
 * once ready, to setupMap with the item, listener and a fade animation. A recycled holder clears
 * the map, and a detached one cancels the animation.
 */
package app.detail.items

import android.animation.AnimatorSet
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import adapter.BaseViewHolder
import com.google.android.gms.maps.MapsInitializer
import ru.syredex.android.R

class MapHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {
    override val layoutId: Int = R.layout.item_map_view

    private val progressBar = findView<ProgressBar>(R.id.mapProgressBar)
    private val mapView = findView<MapView>(R.id.mapView)

    private var googleMap: GoogleMap? = null

    /**
     * The progress bar's animator plays before the map's. Each takes its view's alpha as read when
     * the holder is constructed.
     */
    private val animatorSet = AnimatorSet().apply {
        play(buildFadeAnimator(progressBar.alpha, 0f, progressBar, 160)).before(
                buildFadeAnimator(mapView.alpha, 1f, mapView, 320)
        )
    }

    override fun bind(any: Any) {
        val item = any as MapItem
        with(mapView) {
            // The MapView needs onCreate and onResume before it renders. These are called on every
            // bind, since the row has no lifecycle owner of its own.
            onCreate(null)
            onResume()
            // When the item is loading, the map is shown fully opaque at once and the progress bar
            // is hidden.
            if (item.loading) {
                alpha = 1.0f
                progressBar.visibility = View.GONE
            }
            getMapAsync { map ->
                googleMap = map
                MapsInitializer.initialize(itemView.context)
                setupMap(map, itemView.context, item, listener, animatorSet)
            }
        }
    }

    override fun onViewDetachedFromWindow(position: Int) {
        animatorSet.cancel()
    }

    /**
     * Clearing the map and setting the type to none stops the recycled row from showing the
     * previous item's map content.
     */
    override fun onViewRecycled(position: Int) {
        googleMap?.apply {
            clear()
            setMapType(GoogleMap.MAP_TYPE_NONE)
        }
    }

}
