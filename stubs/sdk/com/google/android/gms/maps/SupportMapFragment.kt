/*
 * Stand-in for Google Maps' SupportMapFragment (the maps SDK is not served here): a fragment
 * holding the MapView stand-in, which hands its GoogleMap to getMapAsync.
 */
package com.google.android.gms.maps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

class SupportMapFragment : Fragment() {

    private var mapView: MapView? = null
    private val pending = mutableListOf<OnMapReadyCallback>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        MapView(inflater.context).also { view ->
            view.onCreate(savedInstanceState)
            mapView = view
            pending.forEach(view::getMapAsync)
            pending.clear()
        }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onPause() {
        mapView?.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        mapView?.onDestroy()
        mapView = null
        super.onDestroyView()
    }

    fun getMapAsync(callback: OnMapReadyCallback) {
        mapView?.getMapAsync(callback) ?: pending.add(callback)
    }
}
