/*
 * Hosts a MapView in a list row. Each bind forwards lifecycle calls to the view by hand, then
 * requests the GoogleMap asynchronously and passes it to setupMap together with this holder's
 * listener and animation. The holder keeps the map so that it can be cleared on detach. On recycle
 * it stops the animation and destroys the view.
 */
package app.detail.items

import android.animation.AnimatorSet
import android.view.View.GONE
import android.view.ViewGroup
import android.widget.ProgressBar
import adapter.BaseViewHolder
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import ru.syredex.android.R

class MapViewHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {

    override val layoutId: Int
        get() = R.layout.list_item_map

    private val mapView = findView<MapView>(R.id.map_view)
    private val progressBar = findView<ProgressBar>(R.id.progress_bar)

    /**
     * Fades the progress bar out over 160 ms, then fades the map in over 320 ms. The starting
     * alphas are read once, when the holder is built.
     */
    private val animatorSet = AnimatorSet().apply {
        play(buildFadeAnimator(progressBar.alpha, 0f, progressBar, 160))
            .before(buildFadeAnimator(mapView.alpha, 1f, mapView, 320))
    }

    private var map: GoogleMap? = null

    private fun onMapReady(holder: MapViewHolder, item: MapItem, googleMap: GoogleMap) {
        holder.map = googleMap
        MapsInitializer.initialize(holder.context)
        setupMap(googleMap, holder.context, item, holder.listener, holder.animatorSet)
    }

    override fun bind(dataItem: Any) {
        val item = dataItem as MapItem
        // The reveal already ran for this item, so the map is shown at once and the progress bar
        // stays hidden.
        if (item.loading) {
            mapView.alpha = 1f
            progressBar.visibility = GONE
        }
        // MapView needs its host's lifecycle calls forwarded to it. Passing null to onCreate
        // restores no saved state.
        mapView.onCreate(null)
        mapView.onResume()
        mapView.getMapAsync { onMapReady(this, item, it) }
    }

    /**
     * The animation is stopped first so that it does not keep fading a view that is being torn
     * down.
     */
    override fun onViewRecycled(position: Int) {
        animatorSet.cancel()
        mapView.onPause()
        mapView.onDestroy()
    }

    override fun onViewDetachedFromWindow(position: Int) {
        map?.apply {
            clear()
            // 0 is GoogleMap.MAP_TYPE_NONE, so no tiles are drawn while the row is detached.
            setMapType(0)
        }
    }

    companion object {
        const val OPEN_MAP = 0
    }
}
