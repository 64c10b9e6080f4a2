package app.detail.items

import android.animation.AnimatorSet
import android.view.View.GONE
import android.view.ViewGroup
import android.widget.ProgressBar
import adapter.BaseViewHolder
import com.google.android.gms.maps.MapView
import o2.c_2
import ru.syredex.android.R

class MapViewHolder(parent: ViewGroup) : BaseViewHolder(parent) {

    override val layoutRes: Int
        get() = R.layout.list_item_map

    private val mapView = findViewById<MapView>(R.id.map_view)
    private val progressBar = findViewById<ProgressBar>(R.id.progress_bar)

    /**
     * The progress bar fades out over 160 ms, then the map fades in over 320 ms. Both start alphas
     * are read once, when the holder is built.
     */
    private val animatorSet = AnimatorSet().apply {
        play(buildFadeAnimator(progressBar.alpha, 0f, progressBar, 160))
            .before(buildFadeAnimator(mapView.alpha, 1f, mapView, 320))
    }

    private var map: c_2? = null

    private fun onMapReady(holder: MapViewHolder, item: MapItem, googleMap: c_2) {
        holder.map = googleMap
        o2.d_2.a(holder.context)
        setupMap(googleMap, holder.context, item, holder.listener, holder.animatorSet)
    }

    override fun bind(dataItem: Any) {
        val item = dataItem as MapItem
        // The item has already been revealed and playOnce will not run the fade again, so show the
        // map immediately.
        if (item.loading) {
            mapView.alpha = 1f
            progressBar.visibility = GONE
        }
        mapView.b(null)
        mapView.c()
        mapView.a { onMapReady(this, item, it) }
    }

    /**
     * Stops a running reveal so it does not keep changing the views of a recycled holder.
     */
    override fun onViewRecycled(position: Int) {
        animatorSet.cancel()
    }

    override fun onViewDetachedFromWindow(position: Int) {
        map?.apply {
            b()
            e(0)
        }
    }

    companion object {
        const val OPEN_MAP = 0
    }
}
