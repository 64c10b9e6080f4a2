/*
 * Shows one location on an embedded map under a toolbar, driven by a moxy presenter that is handed
 * the fragment arguments. initMap finds the child SupportMapFragment and registers this fragment
 * with getMapAsync. When Ib receives the c_2 instance, it stores it and asks the presenter to
 * showFineOnMap. The presenter then reaches back through setTitle, moveCamera and showMarker.
 * moveCamera and showMarker act only on the stored instance and silently do nothing while it is
 * still null.
 */
package map

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.fragment.base.BaseMvpFragment2
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import app.binding2.FragmentMapBinding
import moxy.ktx.moxyPresenter
import com.google.android.gms.maps.CameraUpdateFactory as b_2
import com.google.android.gms.maps.GoogleMap as c_2
import com.google.android.gms.maps.OnMapReadyCallback as e_2
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import ru.syredex.android.R
import ru.syredex.android.common.app.App

class MapFragment : BaseMvpFragment2<FragmentMapBinding>(), MapView, e_2 {

    /**
     * Stays null until Ib runs, so any camera move or marker sent earlier is dropped rather than
     * queued.
     */
    private var googleMap: c_2? = null

    private val presenter by moxyPresenter {
        // Built lazily by moxy; readArguments gets an empty bundle when the fragment has no
        // arguments, so it never receives null.
        App.appComponent()
            .mapPresenter()
            .apply { readArguments(arguments ?: bundleOf()) }
    }

    override fun setupViews() {
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
    }

    override fun onBackPressed() {
        requireActivity().onBackPressed()
    }

    override fun onMapReady(googleMap: c_2) {
        // Assigned before showFineOnMap so that view calls made during that request already find
        // the map set.
        this.googleMap = googleMap

        presenter.onMapReady()
    }

    override fun setTitle(title: String?) {
        binding.toolbar.title = title
    }

    override fun moveCamera(point: LatLng, zoom: Float) {
        googleMap?.moveCamera(b_2.newLatLngZoom(point, zoom))
    }

    override fun showMarker(point: LatLng) {
        googleMap?.addMarker(
            MarkerOptions()
                .position(point)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker))
        )
    }

    override fun initMap() {
        // The cast throws unless R.id.map in the child fragment manager holds a
        // SupportMapFragment.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    /**
     * Toolbar navigation goes through the presenter's goBack, while the back key calls the
     * activity's onBackPressed directly.
     */
    private fun onNavigationClick(view: View) = presenter.onNavigationClick()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMapBinding = FragmentMapBinding.inflate(inflater, container, false)
}
