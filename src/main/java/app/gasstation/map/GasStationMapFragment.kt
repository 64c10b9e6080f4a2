/*
 * Hosts the gas station map screen. It gives MeldetroMapFragment the binding's views and a
 * GasStationMapController, routes button clicks to base-class actions, and animates the station
 * info card. A show request waits 300 ms on mainHandler, while a hide starts at once as a 300 ms
 * fade. cardHiding marks a hide in progress so a show can interrupt it. Pending shows are dropped
 * on a hide request and in onPause.
 */
package app.gasstation.map

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.binding2.GasStationMapBinding
import app.ui.showErrorToast
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding2.BottomSheetView
import ru.syredex.android.carbox.meldetro.map.MeldetroMapFragment
import ru.syredex.android.carbox.meldetro.map.MeldetroMapView
import app.map.GasStationMapPresenter
import ru.syredex.android.R

class GasStationMapFragment : MeldetroMapFragment<GasStationMapBinding>(), MeldetroMapView {

    /**
     * The lambda reads binding.infoLayout.mapView on each call, so the controller always uses the
     * current binding's MapView.
     */
    override fun createPresenter(binding: GasStationMapBinding): GasStationMapPresenter {
        return GasStationMapController(
            context = requireContext(),
            mapViewGetter = { binding.infoLayout.mapView },
            focusRectBottom = resources.getDimensionPixelSize(R.dimen.screen_property_focus_rect_bottom),
        )
    }

    override val bottomSheetView: BottomSheetView
        get() = binding.bottomSheet

    override val contentView: View
        get() = binding.infoLayout.ibClose

    override val filterRecyclerView: RecyclerView
        get() = binding.hsvFilters

    override val stationRecyclerView: RecyclerView
        get() = binding.rvStations

    override val infoMessageView: View
        get() = binding.tvInternetError

    override val scrimView: View
        get() = binding.vOverlay

    override val arrowImageView: ImageView
        get() = binding.ivStick

    override fun setCardVisible(visible: Boolean) {
        val cardView = binding.infoLayout.cardView
        if (!visible) mainHandler.removeCallbacksAndMessages(null)
        when {
            // A show is scheduled when the card is gone or still fading out; a card that is
            // already fully shown is left as it is.
            visible && (!cardView.isVisible || cardHiding) -> {
                mainHandler.removeCallbacksAndMessages(null)
                mainHandler.postDelayed({ showCardDelayed(cardView) }, 300L)
            }

            // A hide request also drops a pending delayed show, so a card that has not yet
            // appeared stays hidden.
            !visible && cardView.isVisible -> {
                animateHide(cardView)
            }
        }
    }

    private fun showCardDelayed(cardView: CardView) {
        animateShow(cardView)
    }

    private fun animateShow(view: View) {
        // The card starts at 90% scale and grows to full size. A running hide is cancelled and
        // alpha is reset, so the card starts fully opaque.
        cardHiding = false
        // A cancelled hide does not run its end action, so resetAfterHide cannot hide the card
        // after this show starts.
        view.animate().cancel()
        view.alpha = 1f
        view.scaleX = 0.9f
        view.scaleY = 0.9f
        view.isVisible = true
        view
            .animate()
            .setDuration(300L)
            .scaleY(1f)
            .scaleX(1f)
    }

    /**
     * Over 300 ms the card shrinks vertically to 90%, returns horizontally to full width and fades
     * out. Setting cardHiding first lets setCardVisible(true) interrupt the hide.
     */
    private fun animateHide(view: View) {
        cardHiding = true
        view
            .animate()
            .setDuration(300L)
            .scaleY(0.9f)
            .scaleX(1f)
            .alpha(0f)
            .withEndAction {
                resetAfterHide(view)
            }
    }

    private fun resetAfterHide(view: View) {
        cardHiding = false
        // GONE makes cardView.isVisible false, so the next show request schedules a show. Alpha is
        // restored for that show.
        view.isGone = true
        view.alpha = 1f
    }

    /**
     * Holds only delayed card shows; clearing it with null drops all of them.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private var cardHiding = false

    override fun showError(payloadBundle: Bundle) {
        showErrorToast(requireContext(), payloadBundle)
    }

    override fun initFilterViews() {
        val bottomSheetContent = binding.infoLayout
        // Close moves to the location, menu shows the menu and back calls back().
        bottomSheetContent.closeButton.setOnClickListener { onPrimaryButtonClick(it) }
        bottomSheetContent.menuButton.setOnClickListener { onSecondaryButtonClick(it) }
        bottomSheetContent.backButton.setOnClickListener { onTertiaryButtonClick(it) }
    }

    override fun initGasStationViews() {
        val bottomSheetContent = binding.infoLayout
        // ibClose opens filters, the title closes filters, and both the card and the action button
        // close the station info.
        bottomSheetContent.ibClose.setOnClickListener { onFilterClick(it) }
        val titleText = bottomSheetContent.titleText
        titleText.applyRippleColors()
        titleText.setOnClickListener { onOverlayClick(it) }
        bottomSheetContent.cardView.setOnClickListener { onCloseClick(it) }
        bottomSheetContent.actionButton.setOnClickListener { onInternetErrorClick(it) }
    }

    private fun onFilterClick(view: View) {
        openGasStationFilters()
    }

    private fun onCloseClick(view: View) {
        closeGasStationInfo()
    }

    private fun onInternetErrorClick(view: View) {
        closeGasStationInfo()
    }

    private fun onOverlayClick(view: View) {
        closeGasStationFilters()
    }

    private fun onPrimaryButtonClick(view: View) {
        moveToLocation()
    }

    private fun onSecondaryButtonClick(view: View) {
        showMenu()
    }

    private fun onTertiaryButtonClick(view: View) {
        back()
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
    ): GasStationMapBinding {
        return GasStationMapBinding.inflate(layoutInflater, container, false)
    }

    override fun onPause() {
        // Pending card shows are cancelled before the base class pauses, so none runs while
        // paused.
        mainHandler.removeCallbacksAndMessages(null)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        requestPermissions()
    }

    override fun onStart() {
        super.onStart()
        // The map view starts after the base fragment, and onStop stops it before the base
        // fragment.
        carBoxMapView.onStart()
    }

    override fun onStop() {
        carBoxMapView.onStop()
        super.onStop()
    }

    private companion object
}
