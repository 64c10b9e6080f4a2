/*
 * Acts as a passive MVP view for editing a policy and its photos. User input and system results go
 * to the presenter, which calls back through the PhotosView methods to fill fields, refresh the
 * horizontal photo list, show dialogs and sheets, or launch other screens. The presenter comes
 * from the Moxy delegate, with this fragment's arguments applied. Fields are bound in onViewBound,
 * so callbacks that touch views depend on it having run first. Choices from the photo sheet and
 * chooser results both arrive through onActivityResult and are forwarded unchanged.
 */
package app.photos

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PhotosAdapter
import app.base2.BottomSheetNavigator
import dialog.AlertDialogBuilder
import app.fragment.base.BaseMvpFragment
import app.activity.contract.RequestPermissionContract
import app.recycler.SpacingDecoration
import app.ui.getErrorMessage
import app.ui.setTextWithoutHintAnimation
import app.ui.showToast
import app.ui.showToastMessage
import app.ui.tintDrawable
import com.google.android.material.textfield.TextInputLayout
import java.util.Locale
import moxy.ktx.MoxyKtxDelegate
import qrscan.AppSettingsContract
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.Policy
import ru.syredex.android.common.ui.photo.PhotoPagerActivity
import ru.syredex.android.common.ui.photo.PhotoPagerFragment
import ru.syredex.android.profile.transport.policy.edit.PolicyEditingPresenter

class PolicyFragmentFactory : BaseMvpFragment(R.layout.fragment_policy_editing), PhotosView {

	private val presenter: PolicyEditingPresenter by MoxyKtxDelegate(
		mvpDelegate, PolicyEditingPresenter::class.java.name + ".presenter"
	) {
		// Builds the presenter from the app component and hands it this fragment's arguments, or
		// an empty Bundle when none were set.
		App.appComponent().policyEditingPresenter().apply { applyArguments(arguments ?: Bundle.EMPTY) }
	}

	private lateinit var tilSeries: TextInputLayout
	private lateinit var tilNumber: TextInputLayout
	private lateinit var tilExtra: TextInputLayout
	private lateinit var photoImage: ImageView
	private lateinit var textPrimary: TextView
	private lateinit var textSecondary: TextView
	private lateinit var actionButton: Button

	private lateinit var photoAdapter: PhotosAdapter
	private lateinit var photosList: RecyclerView

	/**
	 * Both launchers are registered as field initializers because the Activity Result API requires
	 * registration before the fragment is started.
	 */
	private val contentLauncher =
		registerForActivityResult(AppSettingsContract()) {
			onContentPicked(null)
		}

	private val cameraPermissionLauncher =
		registerForActivityResult(RequestPermissionContract()) { granted ->
			onCameraPermissionResult(granted)
		}

	private fun onContentPicked(content: String?) {
		// Result is ignored
	}

	private fun onNavigationClick(view: View) {
		presenter.onBackClick()
	}

	private fun onMenuItemClick(item: MenuItem): Boolean {
		// Every menu item counts as done and is reported as handled.
		presenter.onDoneClick()
		return true
	}

	private fun onRemoveConfirmed(di: DialogInterface, i: Int) {
		presenter.onDeleteConfirmed()
	}

	private fun onDiscardConfirmed(di: DialogInterface, i: Int) {
		presenter.onPermissionDialogPositiveClick()
		di.dismiss()
	}

	/**
	 * The negative button takes the same presenter path as an ordinary, non-permanent camera
	 * denial.
	 */
	private fun onRationaleConfirmed(di: DialogInterface, i: Int) {
		presenter.onCameraPermissionDenied()
		di.dismiss()
	}

	private fun onCameraPermissionResult(granted: Boolean) {
		if (granted) {
			presenter.onCameraPermissionGranted()
		} else {
			// After a denial, this returns false once the user has chosen not to be asked again,
			// so false is treated as a permanent denial and true as one the request may repeat.
			val shouldShowRationale =
				shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
			if (!shouldShowRationale) {
				presenter.onCameraPermissionDeniedPermanently()
			} else {
				presenter.onCameraPermissionDenied()
			}
		}
	}

	override fun fillData(policy: Policy) {
		tilSeries.setTextWithoutHintAnimation(policy.series)
		tilNumber.setTextWithoutHintAnimation(policy.number)
	}

	override fun openPhotos(photos: List<Any>, currentPosition: Int) {
		// Nothing opens while the fragment is detached, because context is then null.
		context?.let { context ->
			startActivity(
				PhotoPagerActivity.createIntent(
					context, photos.filterIsInstance<String>(), PhotoPagerFragment.Type.POLICY, currentPosition
				)
			)
		}
	}

	override fun updatePhotos(items: List<Any>) {
		// The whole list is replaced and rebound, with no item diffing.
		photoAdapter.setItems(items)
		photoAdapter.notifyDataSetChanged()
	}

	override fun showError(payload: Bundle) {
		context?.let { context ->
			val errorMessage = payload.getErrorMessage(context)
			context.showToastMessage(errorMessage)
		}
	}

	/**
	 * The sheet targets this fragment with request code 0. Its choice therefore comes back through
	 * onActivityResult with requestCode 0 and the EXTRA_EVENT and EXTRA_IMAGE_ID extras. Chooser
	 * results arrive with IMAGE_REQUEST_CODE, 2, and the presenter tells the two apart by code.
	 */
	override fun showPhotoMenu(policyId: Long) {
		fragmentManager?.let {
			PhotoActionSheet.newInstance(policyId).apply {
				setTargetFragment(this@PolicyFragmentFactory, 0)
			}.also { sheet ->
				sheet.show(it, null)
			}
		}
	}

	override fun openChooser(intent: Intent) {
		@Suppress("DEPRECATION") startActivityForResult(intent, IMAGE_REQUEST_CODE)
	}

	override fun showDeleteDialog() {
		context?.let { context ->
			AlertDialogBuilder(context)
				.setTitle(R.string.title_confirmation)
				.setMessage(getString(R.string.delete_policy_msg))
				.setPositiveButton(R.string.action_delete, this::onRemoveConfirmed)
				.setNegativeButton(R.string.action_cancel, null)
				.create()
				.show()
		}
	}

	override fun showPermissionDeniedError() {
		showToast(requireActivity(), R.string.camera_permission_denied)
	}

	override fun showContent() {
		fragmentManager?.let {
			BottomSheetNavigator.dismiss(it)
		}
	}

	override fun showLoading() {
		fragmentManager?.let {
			BottomSheetNavigator.show(it)
		}
	}

	override fun requestPermission() {
		cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
	}

	override fun openAppSettings() {
		contentLauncher.launch(null)
	}

	override fun showPermissionDeniedDialog() {
		// Back and outside touches cannot close this dialog, so it ends only through one of its
		// two buttons, each of which reports to the presenter.
		AlertDialogBuilder(requireActivity())
			.setTitle(R.string.policy_photo_dialog_title)
			.setMessage(R.string.policy_photo_dialog_message)
			.setPositiveButton(R.string.policy_photo_dialog_setting) { di, i ->
				onDiscardConfirmed(
					di, i
				)
			}
			.setNegativeButton(R.string.policy_photo_dialog_camera) { di, i ->
				onRationaleConfirmed(
					di, i
				)
			}
			.setCancelable(false)
			.create()
			.apply {
				setCanceledOnTouchOutside(false)
			}.show()
	}

	override fun exit() {
		// Leaves through the activity's back handling and does nothing when the fragment is
		// detached.
		activity?.onBackPressed()
	}

	override fun View.onViewBound() {
		val view = this
		// Upper-cases the title with the default locale and tints the done and navigation icons to
		// the on-primary color, skipping any icon that is absent.
		view.findViewById<Toolbar>(R.id.toolbar)!!.apply {
			setNavigationOnClickListener(this@PolicyFragmentFactory::onNavigationClick)
			setTitle(
				getString(R.string.policy_photo).uppercase(Locale.getDefault())
			)

			inflateMenu(R.menu.policy_editing)
			setOnMenuItemClickListener(this@PolicyFragmentFactory::onMenuItemClick)

			menu.findItem(R.id.menuDone).icon?.let { drawable ->
				drawable.tintDrawable(context, R.color.material_onPrimaryColor)
			}

			context?.let { context ->
				navigationIcon?.let { drawable ->
					drawable.tintDrawable(context, R.color.material_onPrimaryColor)
				}
			}
		}

		tilSeries = view.findViewById<TextInputLayout>(R.id.tilSeries)!!
		tilNumber = view.findViewById<TextInputLayout>(R.id.tilNumber)!!
		tilExtra = view.findViewById<TextInputLayout>(R.id.tilExtra)!!

		// Each item click in the adapter reaches presenter.clickItem together with its Bundle.
		photoAdapter = PhotosAdapter(ItemClickFunction(presenter))
		photosList = view.findViewById<RecyclerView>(R.id.rvPhotos)!!
		photosList.apply {
			adapter = photoAdapter
			// Uses a horizontal, non-reversed list, and SpacingDecoration is given the
			// general_margin dimension.
			layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
			addItemDecoration(SpacingDecoration(R.dimen.general_margin))
		}

		photoImage = view.findViewById<ImageView>(R.id.ivPhoto)!!
		textPrimary = view.findViewById<TextView>(R.id.tvPrimary)!!
		textSecondary = view.findViewById<TextView>(R.id.tvSecondary)!!
		actionButton = view.findViewById<Button>(R.id.bAction)!!
	}

	@Suppress("DEPRECATION")
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		// Every result goes to the presenter, which decides what to do by request code.
		presenter.onActivityResult(requestCode, resultCode, data)
	}

	companion object {

		private const val ARGUMENT_POLICY_ID = "argument_policy_id"

		private const val IMAGE_REQUEST_CODE = 2

		/**
		 * Stores the id under ARGUMENT_POLICY_ID, and the presenter later receives these arguments
		 * through applyArguments.
		 */
		fun newInstance(policyId: Long): PolicyFragmentFactory {
			return PolicyFragmentFactory().apply {
				arguments = bundleOf(
					ARGUMENT_POLICY_ID to policyId
				)
			}
		}
	}
}
