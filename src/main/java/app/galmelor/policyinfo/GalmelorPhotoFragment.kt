/*
 * Shows one photo full screen and acts as the passive view of a presenter that makes every
 * decision. Taps on back, delete, share and download go straight to the presenter. The presenter
 * answers through the PhotoView callbacks: it loads the image from a URL or a local file, reveals
 * the delete or download buttons, asks for storage permission, opens the share sheet, or shows the
 * delete dialog. Deletion runs in order: dialog, then confirmation to the presenter, then
 * onPhotoDeleted. That last step posts a fragment result before popping the fragment.
 */
package app.galmelor.policyinfo

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.activity.contract.RequestPermissionContract
import app.binding2.PhotoFragmentBinding
import app.ui.ignoreError
import app.ui.showToast
import app.ui.showToastMessage
import app.ui.tintDrawable
import app.fragment.base.BaseMvpFragment2
import dialog.AlertDialogBuilder
import contract.GetContentContract
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Target
import moxy.ktx.MoxyKtxDelegate
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.galmelor.policy.info.GalmelorPhotoPresenter
import java.io.File

class GalmelorPhotoFragment : BaseMvpFragment2<PhotoFragmentBinding>(), PhotoView {

    /**
     * The factory takes the app component's presenter and hands it the fragment arguments, with an
     * empty Bundle when none were set.
     */
    private val presenter: GalmelorPhotoPresenter by MoxyKtxDelegate(
        mvpDelegate,
        GalmelorPhotoPresenter::class.java.name + ".presenter"
    ) {
        App.appComponent().galmelorPhotoPresenter().apply {
            initArguments(arguments ?: Bundle.EMPTY)
        }
    }

    private val picasso = App.appComponent().imageLoader()
    /**
     * Kept in a field because Picasso holds targets only weakly. It also lets the next load cancel
     * the one still in flight.
     */
    private lateinit var target: Target

    /**
     * Must be registered during fragment construction, before the fragment is created. Its result
     * is ignored by onContentPicked.
     */
    private val contentPickerLauncher = registerForActivityResult(GetContentContract()) { uri ->
        onContentPicked(uri?.toString())
    }

    /**
     * Runs the storage permission request. Its boolean result goes to onStoragePermissionResult.
     */
    private val storagePermissionLauncher = registerForActivityResult(RequestPermissionContract()) { success ->
        onStoragePermissionResult(success)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = PhotoFragmentBinding.inflate(inflater, container, false)

    /**
     * Wires the toolbar and the action buttons. Each handler ignores its view and just forwards
     * the event to the presenter.
     */
    override fun View.onViewBound() = with(binding) {
        toolbar.setNavigationOnClickListener { onBackClick(it) }

        toolbar.setTitle(getString(R.string.title_photo))
        // The icon is tinted only when both the toolbar context and a navigation icon exist;
        // otherwise it stays untinted.
        toolbar.context?.let { context ->
            toolbar.navigationIcon?.let { drawable ->
                drawable.tintDrawable(context, R.color.photo_fragment_toolbar_color)
            }
        }

        ivDeletePhoto.setOnClickListener {
            onDeleteClick(it)
        }
        btnShare.setOnClickListener {
            onShareClick(it)
        }

        fabDownload.setOnClickListener {
            onDownloadClick(it)
        }
    }

    private fun onBackClick(view: View) = presenter.onBackClick()
    private fun onDeleteClick(view: View) = presenter.onDeleteClick()
    private fun onShareClick(view: View) = presenter.onShareClick()
    private fun onDownloadClick(view: View) = presenter.onDownloadClick()

    /**
     * The answer arrives asynchronously in onStoragePermissionResult, which picks the presenter's
     * granted or denied branch.
     */
    override fun requestStoragePermission() {
        storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Shares the URL itself as plain text, not the image bytes. The string resource goes in as the
     * subject.
     */
    override fun sharePhotoUrl(photoUrl: String) {
        val sharingIntent = Intent(Intent.ACTION_SEND)

        sharingIntent.type = "text/plain"
        // Asks for the started activity to open as a separate document in the recents list.
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)

        val text = getString(R.string.galmelor_photo_share_text)

        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, text)
        sharingIntent.putExtra(Intent.EXTRA_TEXT, photoUrl)

        startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_using)))
    }

    override fun close() {
        parentFragmentManager.popBackStack()
    }

    override fun showPhotoUrl(photoUrl: String) {
        picasso.load(photoUrl).loadPhoto()
    }

    override fun showPhotoFile(photoFile: File) {
        picasso.load(photoFile).loadPhoto()
    }

    /**
     * Does nothing when the fragment is detached, because the toast needs the activity.
     */
    override fun showError() {
        activity?.let { showToast(it, R.string.error_connect) }
    }

    /**
     * Listeners registered for this key receive an empty Bundle; the key alone tells them a delete
     * happened.
     */
    override fun onPhotoDeleted() {
        setFragmentResult("deleted_photo_request_code", Bundle.EMPTY)
        close()
    }

    /**
     * Only ever made visible here; hiding the button again is not handled in this file.
     */
    override fun showDeleteButton() = with(binding) {
        ivDeletePhoto.visibility = View.VISIBLE
    }

    override fun showDownloadButton() = with(binding) {
        fabDownload.visibility = View.VISIBLE
    }

    /**
     * Without an attached context no dialog appears. The cancel button has no listener, so it only
     * dismisses.
     */
    override fun showDeleteDialog() {
        context?.let {
            val alertDialogBuilder =
                AlertDialogBuilder(it)
                    .setTitle(R.string.galmelor_photo_delete_dialog_title)
                    .setMessage(
                        getString(
                            R.string.galmelor_photo_delete_message
                        )
                    )
                    .setPositiveButton(R.string.delete) { dialog, which -> onDeleteConfirmed(dialog, which) }
                    .setNegativeButton(R.string.cancel, null)
            alertDialogBuilder.create().show()
        }
    }

    private fun onDeleteConfirmed(dialog: DialogInterface, which: Int) {
        presenter.onDeleteConfirmed()
    }

    /**
     * Each new load replaces the target, so a slower earlier request cannot overwrite a newer
     * photo when it finishes.
     */
    private fun RequestCreator.loadPhoto() {
        if (::target.isInitialized) picasso.cancelRequest(target)
        target = object : Target {
            override fun onBitmapFailed(
                e: Exception?,
                errorDrawable: Drawable?
            ) {
                // On failure only the spinner is hidden, and any previously shown bitmap stays on
                // screen.
                binding.progressBar.visibility = View.GONE
                e?.ignoreError()
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            }

            override fun onBitmapLoaded(
                bitmap: Bitmap,
                from: Picasso.LoadedFrom
            ) = with(binding) {
                photo.setImageBitmap(bitmap)
                // Resets zoom so a newly loaded photo doesn't keep the zoom level of the previous
                // one.
                photo.setZoom(1.0f)
                progressBar.visibility = View.GONE
            }
        }
        picasso.cancelRequest(target)
        this.into(target)
    }

    private fun onStoragePermissionResult(success: Boolean) {
        // The presenter decides what a denial means; this only routes the boolean.
        if (success) presenter.onStoragePermissionGranted() else presenter.onStoragePermissionDenied()
    }

    override fun showDownloadError() {
        val text = getString(R.string.error_photo_download)
        // The safe call skips the toast when no activity is attached.
        activity?.showToastMessage(text)
    }

    // The result of this launcher is not used
    private fun onContentPicked(uri: String?) = Unit

    companion object {
        /**
         * Every argument may be null; which ones are present decides what the presenter shows.
         */
        fun newInstance(
            photoFilePath: String?,
            previewUrl: String?,
            downloadUrl: String?
        ): GalmelorPhotoFragment {
            return GalmelorPhotoFragment().apply {
                arguments = createArguments(photoFilePath, previewUrl, downloadUrl)
            }
        }

        fun createArguments(
            photoFilePath: String?,
            previewUrl: String?,
            downloadUrl: String?
        ): Bundle {

            // These keys must match what the presenter reads in initArguments. Null values are
            // stored as null entries, not omitted.
            return bundleOf(
                "argument_photo_file_path" to photoFilePath,
                "argument_preview_url" to previewUrl,
                "argument_download_url" to downloadUrl
            )
        }
    }
}
