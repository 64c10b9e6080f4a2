/*
 * Holds the helpers behind the map row. buildFadeAnimator produces an alpha animation that also
 * toggles visibility. setupMap prepares a ready GoogleMap: it disables gestures and the toolbar,
 * makes room for the marker icon, adds the marker, centres the camera, and routes map and marker
 * taps to OPEN_MAP. When tiles finish loading, the holder's AnimatorSet starts, but only once per
 * MapItem.
 */
package app.detail.items

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.DrawableRes
import app.ui.getDrawableCompat
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker

/**
 * Visibility changes only at the ends of the animation. An endAlpha of exactly 1 makes the view
 * VISIBLE at the start, and an endAlpha of exactly 0 makes it GONE at the end. Any other target
 * leaves visibility untouched.
 */
internal fun buildFadeAnimator(startAlpha: Float, endAlpha: Float, view: View, duration: Long): Animator {
    return ValueAnimator.ofFloat(startAlpha, endAlpha).apply {
        interpolator = AccelerateDecelerateInterpolator()
        this.duration = duration
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                if (endAlpha == 1f) {
                    view.visibility = VISIBLE
                }
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                if (endAlpha == 0f) {
                    view.visibility = GONE
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        // Each frame writes the interpolated value straight into view.alpha.
        addUpdateListener { animator: ValueAnimator ->
            applyAlpha(view, animator)
        }
    }
}

private fun applyAlpha(view: View, animator: ValueAnimator) {
    view.alpha = animator.animatedValue as Float
}

private fun getIconHeight(context: Context, @DrawableRes resId: Int): Int {
    // The cast throws ClassCastException if the resource is not a BitmapDrawable, for example a
    // vector drawable.
    val drawable = context.getDrawableCompat(resId) as BitmapDrawable
    return drawable.minimumHeight
}

internal fun setupMap(map: GoogleMap, context: Context, item: MapItem, listener: ((Int, Bundle) -> Unit)?, animatorSet: AnimatorSet) {
    map.getUiSettings().setMapToolbarEnabled(false)
    map.getUiSettings().setAllGesturesEnabled(false)
    // Top padding equal to the icon height moves the visible centre down by half that height. For
    // example, a 48 px icon shifts it 24 px, which leaves room for the marker drawn above its
    // point.
    map.setPadding(0, getIconHeight(context, item.icon), 0, 0)
    map.addMarker(
        MarkerOptions()
            .position(item.latLng)
            .icon(BitmapDescriptorFactory.fromResource(item.icon))
    )
    map.moveCamera(CameraUpdateFactory.newLatLngZoom(item.latLng, item.zoom))
    map.setOnMapClickListener { onMapClick(listener, it) }
    map.setOnMarkerClickListener { onMarkerClick(listener, it) }
    // This callback can fire again when the same item is bound later, and each later call is
    // ignored.
    map.setOnMapLoadedCallback { playOnce(item, animatorSet) }
}

private fun onMapClick(listener: ((Int, Bundle) -> Unit)?, latLng: LatLng) {
    listener?.invoke(MapViewHolder.OPEN_MAP, Bundle.EMPTY)
}

private fun onMarkerClick(listener: ((Int, Bundle) -> Unit)?, marker: Marker): Boolean {
    listener?.invoke(MapViewHolder.OPEN_MAP, Bundle.EMPTY)
    // Returning true consumes the marker tap, so the map's default info window and camera move do
    // not happen.
    return true
}

// Runs the reveal animation only the first time the map finishes loading.
private fun playOnce(item: MapItem, animatorSet: AnimatorSet) {
    if (!item.loading) {
        item.loading = true
        // Cancelling before starting resets the set in case it is still running.
        animatorSet.cancel()
        animatorSet.start()
    }
}
