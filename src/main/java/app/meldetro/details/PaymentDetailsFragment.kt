/*
 * Shows the details of one fuel payment in a bottom-sheet dialog, with a map of the station. A
 * presenter is built from the PaymentHistoryItemVO in the fragment arguments. It pushes formatted
 * text, a location and visibility changes back through the PaymentDetailsView methods, and clicks
 * on the support, receipt and offer icons are forwarded to it. The map SDK is initialized in
 * onCreate and then started and stopped together with the fragment. Arguments must be attached
 * through newInstance before the presenter is first accessed.
 */
package app.meldetro.details

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.binding2.FragmentPaymentDetailsBinding
import app.mvp.BaseBindingDialogFragment
import navigation.putArgs
import app.ui.CircleTransform
import app.ui.requireValue
import app.ui.ext.createBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.runtime.image.ImageProvider
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.entity.gasstation.Location
import ru.syredex.android.carbox.meldetro.payment.history.adapter.PaymentHistoryItemVO
import ru.syredex.android.carbox.meldetro.payment.history.details.PaymentDetailsPresenter
import ru.syredex.android.common.app.App
import ru.syredex.android.common.ui.activity.TrustedWebViewActivity
import ru.syredex.android.document.DocumentActivity
import ru.syredex.android.document.DocumentPresenter
import ru.syredex.android.feed.notifications.user.UserNotificationsActivity

class PaymentDetailsFragment : BaseBindingDialogFragment<FragmentPaymentDetailsBinding>(),
    PaymentDetailsView {

    /**
     * The item is read under "args_key". API 33 and above use the typed getParcelable overload;
     * older versions use the untyped one with a safe cast. Either way, a missing or differently
     * typed parcelable becomes null before it reaches requireValue.
     */
    private val presenter: PaymentDetailsPresenter by moxyPresenter {
        App.appComponent().paymentDetailsPresenter().apply {
            val bundle = requireArguments()
            val args = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("args_key", PaymentHistoryItemVO::class.java)
            } else {
                bundle.getParcelable<Parcelable>("args_key") as? PaymentHistoryItemVO
            }
            setArgs(args.requireValue())
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentPaymentDetailsBinding {
        return FragmentPaymentDetailsBinding.inflate(inflater, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return requireContext().createBottomSheetDialog(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // MapKitFactory is initialized here, before onStart drives the map view in the binding.
        MapKitFactory.initialize(requireContext())
    }

    override fun onStart() {
        super.onStart()
        // The SDK instance starts before the map view, and onStop reverses this order by stopping
        // the view first.
        MapKitFactory.getInstance().onStart()
        binding.mapView.onStart()
    }

    override fun onStop() {
        binding.mapView.onStop()
        MapKitFactory.getInstance().onStop()
        super.onStop()
    }

    /**
     * Interaction is turned off right after the binding is created, so the map serves only as a
     * fixed preview of the station.
     */
    override fun onBindingCreated() {
        setupBottomSheet()
        disableMapInteraction()
        setClickListeners()
    }

    private fun disableMapInteraction() {
        binding.mapView.setNoninteractive(true)
    }

    private fun addMarker(point: Point) {
        // A new placemark is added on each call and existing map objects are left in place, so
        // every showLocation call adds another marker.
        val placemark = binding.mapView.mapWindow.map.mapObjects.addPlacemark()
        placemark.geometry = point
        placemark.setIcon(ImageProvider.fromResource(context, R.drawable.ic_bz_gas_station_marker))
        placemark.isDraggable = false
    }

    private fun setupBottomSheet() {
        // The behavior is looked up on the parent of the scroll content only after layout, once
        // that parent exists. The sheet starts collapsed at the bz_details_min_height peek height.
        binding.svContent.doOnLayout { view ->
            (view.parent as View?)?.let {
                BottomSheetBehavior.from(it).apply {
                    state = BottomSheetBehavior.STATE_COLLAPSED
                    peekHeight = resources.getDimensionPixelSize(R.dimen.bz_details_min_height)
                }
            }
        }
    }

    private fun setClickListeners() {
        binding.ivSupport.setOnClickListener { presenter.onSupportClicked() }
        binding.ivReceipt.setOnClickListener { presenter.onReceiptClicked() }
        binding.ivOffer.setOnClickListener { presenter.onBackClicked() }
    }

    /**
     * Besides revealing the receipt label and icon, this zeroes the support icon's left margin and
     * the offer icon's right margin, which changes the spacing of the icon row.
     */
    override fun showReceiptButton() {
        binding.tvReceipt.isVisible = true
        binding.ivReceipt.isVisible = true
        binding.ivSupport.run {
            updateLayoutParams<ConstraintLayout.LayoutParams> { setMargins(0, topMargin, rightMargin, bottomMargin) }
        }
        binding.ivOffer.run {
            updateLayoutParams<ConstraintLayout.LayoutParams> { setMargins(leftMargin, topMargin, 0, bottomMargin) }
        }
    }

    override fun showBrand(brand: String) {
        binding.tvBrand.text = brand
    }

    override fun showFuelName(fuel: String) {
        binding.tvFuel.text = fuel
    }

    override fun showAddress(address: String) {
        binding.tvAddress.text = address
    }

    override fun openOfferDocument() {
        // If the fragment has no context, for example after it is detached, nothing is opened.
        context?.let {
            val title = getString(R.string.bz_payment_offer)
            startActivity(DocumentActivity.createIntent(it, title, DocumentPresenter.Type.MELDETRO_OFFER))
        }
    }

    override fun showRefundLabel() {
        binding.tvRefund.isVisible = true
    }

    /**
     * An empty URL skips loading and leaves the brand image view as it was.
     */
    override fun showIcon(imageUrl: String) {
        if (imageUrl.isNotEmpty()) {
            App.appComponent().imageLoader().load(imageUrl).transform(CircleTransform()).into(binding.ivBrand)
        }
    }

    override fun showFuelPrice(price: String) {
        binding.tvPrice.text = price
    }

    override fun openReceipt(receiptUrl: String) {
        // If the fragment has no context, the receipt page is not opened.
        context?.let {
            val title = getString(R.string.bz_payment_receipt_title)
            startActivity(TrustedWebViewActivity.newIntent(it, receiptUrl, title))
        }
    }

    override fun openSupportUrl(url: String) {
        // Unlike the other open methods, this one uses requireContext, so it throws instead of
        // doing nothing when the fragment is detached.
        val requireContext = requireContext()
        startActivity(UserNotificationsActivity.createIntent(requireContext, url))
    }

    override fun showFueled(liters: String) {
        binding.tvLiters.text = liters
    }

    override fun showSum(sum: String) {
        binding.tvSum.text = sum
    }

    override fun showLocation(location: Location) {
        val point = Point(location.latitude, location.longitude)
        addMarker(point)
        // The camera is centered on the marker at zoom 15, with no azimuth and no tilt.
        binding.mapView.mapWindow.map.move(CameraPosition(point, 15.0f, 0.0f, 0.0f))
    }

    override fun showDate(date: String) {
        binding.tvDate.text = date
    }

    companion object {

        fun newInstance(
            args: PaymentHistoryItemVO,
        ): PaymentDetailsFragment {
            val fragment = PaymentDetailsFragment()
            // The presenter expects the item in these arguments under "args_key".
            fragment.putArgs(args)
            return fragment
        }
    }
}
