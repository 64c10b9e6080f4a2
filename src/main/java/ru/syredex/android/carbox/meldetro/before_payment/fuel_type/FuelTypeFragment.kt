/*
 * Shows a fuel-type picker for a gas station as a horizontally snapping list, with a Moxy
 * presenter that the fragment calls and that calls back through the FuelTypeView methods. The
 * presenter gets its screen arguments from the fragment bundle when it is created. When the list
 * snaps to an item, the fragment gives haptic feedback, moves the selected indicator and reports
 * the position to the presenter. Location permission and settings requests go through
 * GeoLocationPermissionHelper, which feeds its results back to the presenters. Loading, content
 * and error states toggle the same groups of views, and fragment results from later screens
 * trigger a refresh or reload.
 */
package ru.syredex.android.carbox.meldetro.before_payment.fuel_type

import android.os.Build
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.fragment.base.BaseMvpFragment2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import databinding.FuelTypeBinding
import app.recycler.SpacingDecoration as SpacingItemDecoration
import extensions.beginDelayedTransition
import ui.openFragment
import navigation.putArgs
import extensions.smoothScrollToCenter as smoothScrollToItem
import fueltypeview.FuelTypeView
import fueltypeitem.FuelTypeItem as FuelTypeModel
import gps.permission.GeoLocationPermissionView
import fuel.info.FuelTypesInfoFragment
import geolocation.GeoLocationPermissionHelper
import adapters.GasStationColumnAdapter
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.before_payment.column.GasStationColumnFragment
import ru.syredex.android.carbox.meldetro.before_payment.column.GasStationColumnScreenArgs
import ru.syredex.android.carbox.meldetro.before_payment.fuel_type.info.FuelTypesInfoScreenArgs
import ru.syredex.android.common.app.App
import ru.syredex.android.common.location.permission.GeoLocationPermissionPresenter
import app.ui.getErrorMessage
import app.ui.requireArgument as requireArgs
import app.ui.showToastMessage

/**
 * Фрагмент выбора типа топлива
 */
class FuelTypeFragment : BaseMvpFragment2<FuelTypeBinding>(),
    FuelTypeView, GeoLocationPermissionView {

    /**
     * Moxy runs this block when it first creates the presenter. It reads the arguments stored
     * under "args_key", using the typed getParcelable on API 33 and above and a safe cast below
     * that. The result, possibly null, passes through requireArgs before setArgs, so the presenter
     * has its arguments before anyone uses it.
     */
    private val presenterDelegate = moxyPresenter {
        val presenter = App.appComponent().fuelTypePresenter()
        val bundle = requireArguments()
        val parcelable = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable("args_key", FuelTypesScreenArgs::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable("args_key") as? FuelTypesScreenArgs
        }
        presenter.setArgs(parcelable.requireArgs())
        presenter
    }

    /**
     * Geolocation permission state lives in a second Moxy presenter, separate from the fuel-type
     * presenter.
     */
    private val geoLocationPermissionPresenterDelegate = moxyPresenter {
        App.appComponent().geoLocationPermissionPresenter()
    }

    private val presenter: FuelTypePresenter by presenterDelegate
    private val geoLocationPermissionPresenter: GeoLocationPermissionPresenter by geoLocationPermissionPresenterDelegate

    private lateinit var adapter: GasStationColumnAdapter
    private var dialog: AlertDialog? = null

    /**
     * Activity result launchers must be registered before the fragment is created, which is why
     * this is a property initializer. After the helper handles the grant map, the presenter
     * retries location whatever the user chose.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        verifyPermissions(permissions)
        presenter.onLocationRetry()
    }

    /** Лаунчер для IntentSender */
    private val intentSenderLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
        // The presenter refreshes on any result from the settings resolution, including a cancel.
        presenter.onRefresh()
    }

    /**
     * The presenter and fragment are passed as lambdas, so they are resolved when the helper uses
     * them and not while properties are being initialised.
     */
    private val geoLocationPermissionHelper =
        GeoLocationPermissionHelper(
            { geoLocationPermissionPresenter },
            permissionLauncher,
            intentSenderLauncher,
            { this },
            true
        )

    companion object Companion {
        fun newInstance(args: FuelTypesScreenArgs) = FuelTypeFragment().apply {
            putArgs(args)
        }
    }

    private fun performHapticFeedback(view: View?) {
        view?.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
    }

    /**
     * Only children the layout manager has currently laid out are visited. Every one except the
     * snapped view hides its indicator, and then the snapped view shows it. A null view changes
     * nothing.
     */
    private fun updateSelection(lManager: RecyclerView.LayoutManager, view: View?) {
        view?.let { selectedView ->
            for (i in 0 until lManager.childCount) {
                lManager.getChildAt(i)?.takeIf { it != selectedView }?.let { child ->
                    hideSelectedIndicator(child)
                }
            }
            showSelectedIndicator(selectedView)
        }
    }

    private fun showSelectedIndicator(view: View) {
        // requireViewById throws if the item layout has no tvSelected. The delayed transition
        // animates the visibility change.
        val selectedIndicator = view.requireViewById<AppCompatTextView>(R.id.tvSelected)
        (view as? ViewGroup)?.beginDelayedTransition()
        selectedIndicator.isVisible = true
    }

    private fun hideSelectedIndicator(view: View) {
        val selectedIndicator = view.requireViewById<AppCompatTextView>(R.id.tvSelected)
        (view as? ViewGroup)?.beginDelayedTransition()
        selectedIndicator.isVisible = false
    }

    fun verifyPermissions(permissions: Map<String, @JvmSuppressWildcards Boolean>) {
        geoLocationPermissionHelper.onPermissionsResult(permissions)
    }

    /**
     * The position is -1 (NO_POSITION) when the snapped view is not bound to an adapter item, so
     * it is filtered out here.
     */
    private fun onFuelTypeSelected(position: Int) {
        if (position != RecyclerView.NO_POSITION) {
            presenter.setPosition(position)
        }
    }

    private fun setupClickListeners() = binding.run {
        binding2.ivInfo.setOnClickListener {
            presenter.showFuelTypesInfo()
        }

        errorView.btnRetry.setOnClickListener {
            presenter.retryLoad()
        }

        ivClose.setOnClickListener {
            presenter.showLoadingFailure()
        }

        ivGoToColumns.setOnClickListener {
            presenter.onUserLocationReady()
        }
    }

    /**
     * The snap callback runs in this order: haptic tap, indicator update, then the presenter
     * position.
     */
    private fun createLayoutManager(snapHelper: SnapHelper) = BgAlphaLayoutManager(
        context = requireContext(),
        snapHelper = snapHelper,
        onSnapItemListener = { lManager, position, view ->
            performHapticFeedback(view)
            updateSelection(lManager, view)
            onFuelTypeSelected(position)
        }
    )

    private fun setupRecyclerView() = binding.binding2.run {
        adapter = GasStationColumnAdapter { item, bundle ->
            presenter.onItemSelected(item, bundle)
        }

        val snapHelper: SnapHelper = LinearSnapHelper()
        val layoutManager = createLayoutManager(snapHelper)

        rv.layoutManager = layoutManager
        // The snap helper is attached after the layout manager is set, so snapping uses that
        // manager.
        snapHelper.attachToRecyclerView(rv)

        rv.addItemDecoration(
            SpacingItemDecoration(R.dimen.margin_20)
        )
        rv.adapter = adapter

        // Side spacers let the first and last items reach the center of the list
        rv.doOnLayout { view ->
            val spaceWidth = (view.measuredWidth - resources.getDimension(R.dimen.fuel_type_item_width).toInt()) / 2
            spaceStart.layoutParams.width = spaceWidth
            spaceEnd.layoutParams.width = spaceWidth
            // Syncing after the spacer widths are set lets the restored selection scroll using the
            // final offsets.
            presenter.syncPosition()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FuelTypeBinding =
        FuelTypeBinding.inflate(inflater, container, false)

    override fun setTitle(name: String) {
        binding.tvGasStationName.text = name
    }

    override fun setAdditionalInfo(desc: String) {
        binding.tvDescription.text = desc
    }

    override fun checkLocationPermission() {
        geoLocationPermissionHelper.showGeoLocationPermissionRequest()
    }

    override fun showSettingsHint() {
        geoLocationPermissionHelper.showGeoLocationPermissionDenied()
    }

    override fun openColumnScreen(args: GasStationColumnScreenArgs) {
        openFragment(fragment = GasStationColumnFragment.create(args))
    }

    /**
     * Clearing the reference keeps showDistanceWarning and onDestroyView from dismissing a dialog
     * that is already gone.
     */
    override fun hideDistanceWarning() {
        dialog?.dismiss()
        dialog = null
    }

    /**
     * Closing only has an effect when the parent fragment is a DialogFragment. Otherwise the call
     * does nothing.
     */
    override fun close() {
        val parent = parentFragment
        if (parent is androidx.fragment.app.DialogFragment) {
            parent.dismiss()
        }
    }

    override fun showFuelTypes(items: List<FuelTypeModel>) {
        adapter.setItems(items)
    }

    override fun setupViews() {
        setupRecyclerView()
        setupClickListeners()
    }

    /**
     * The list jumps without animation here, whereas updateSelectedPosition scrolls smoothly.
     */
    override fun showSelectedPosition(i: Int) {
        binding.binding2.rv.scrollToPosition(i)
    }

    /**
     * Shows the error state with the close button visible. The toast, built from the message in
     * the payload, appears only while a context is attached.
     */
    override fun showError(payload: Bundle) {
        binding.run {
            tvGasStationName.setText(R.string.error)
            groupContent.isVisible = false
            layoutLoading.clContent.isVisible = false

            errorView.clContent.isVisible = true

            ivClose.isVisible = true
        }
        context?.let {
            it.showToastMessage(payload.getErrorMessage(it))
        }
    }

    fun showContent() {
        binding.run {
            groupContent.isVisible = true
            layoutLoading.clContent.isVisible = false

            errorView.clContent.isVisible = false

            ivClose.isVisible = true
        }
    }

    override fun launchSettings(intentSenderRequest: IntentSenderRequest) {
        geoLocationPermissionHelper.requestIntentSender(intentSenderRequest)
    }

    override fun showDistanceWarning() {
        // Any earlier warning is dismissed first so dialogs do not stack. The dialog cannot be
        // cancelled or dismissed by an outside touch, so the user must press one of the two
        // buttons.
        dialog?.dismiss()
        val alertDialog = MaterialAlertDialogBuilder(requireContext(), R.style.App_AlertDialog)
            .setTitle(R.string.dialog_not_saved_title)
            .setMessage(R.string.dialog_not_saved_message)
            .setPositiveButton(R.string.dialog_not_saved_positive_button) { _, _ ->
                presenter.onShowColumn()
            }
            .setNegativeButton(R.string.dialog_not_saved_negative_button) { _, _ ->
                presenter.onHideProgress()
            }
            .setCancelable(false)
            .create()
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
        dialog = alertDialog
    }

    /**
     * The close button is hidden while loading, so the screen cannot be closed from here until
     * content or an error is shown.
     */
    fun showLoading() {
        binding.run {
            groupContent.isVisible = false
            layoutLoading.clContent.isVisible = true

            errorView.clContent.isVisible = false

            ivClose.isVisible = false
        }
    }

    override fun showRationale() {
        geoLocationPermissionHelper.showGeoLocationDisabled()
    }

    override fun updateSelectedPosition(position: Int) {
        binding.binding2.rv.smoothScrollToItem(position = position)
    }

    override fun openFuelTypesInfo(args: FuelTypesInfoScreenArgs) {
        openFragment(fragment = FuelTypesInfoFragment.newInstance(args))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A cancel result from a later screen refreshes the fuel types, and an error result
        // reloads them.
        setFragmentResultListener("fueling_cancel_request_key") { _, _ ->
            presenter.refreshFuelTypes()
        }

        setFragmentResultListener("fueling_error_request_key") { _, _ ->
            presenter.reloadFuelTypes()

        }
    }

    override fun onDestroyView() {
        // The dialog is dismissed before the view is torn down so its window does not outlive the
        // view.
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }
}
