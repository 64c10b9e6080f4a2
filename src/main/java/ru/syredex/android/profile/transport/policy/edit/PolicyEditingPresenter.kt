/*
 * Drives the policy photo screen through Moxy. applyArguments must set policyId before the first
 * attach, because loading, saving and the camera file name all use it. Adding or replacing a photo
 * goes from a permission request to a chooser intent and then to onActivityResult, which uploads
 * the picked or captured image. Every successful load, save or delete passes the returned Policy
 * to showPolicy, which rebuilds the photo list. That list then backs later taps.
 */
package ru.syredex.android.profile.transport.policy.edit

import analytics.AnalyticsManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.core.content.FileProvider
import app.adapter.AddPolicyPhotoItem
import app.adapter.PolicyPhotoItem
import app.photos.PhotoActionSheet
import app.photos.PhotosView
import app.ui.toErrorBundle
import moxy.InjectViewState
import policyedit.DeletePolicyPhotoUseCase
import policyedit.DeletePolicyUseCase
import policyedit.LoadPolicyUseCase
import policyedit.SavePolicyUseCase
import ru.syredex.android.R
import ru.syredex.android.common.entities.Policy
import ru.syredex.android.common.mvp.BasePresenter
import java.io.File

/**
 * Policy photo editor: shows the policy's series, number and photos, adds photos from the camera
 * or the gallery, and deletes single photos or the whole policy. The policy id comes from the
 * "argument_policy_id" argument.
 */
@InjectViewState
class PolicyEditingPresenter(
    private val context: Context,
    private val loadPolicyUseCase: LoadPolicyUseCase,
    private val savePolicyUseCase: SavePolicyUseCase,
    private val deletePolicyUseCase: DeletePolicyUseCase,
    private val deletePolicyPhotoUseCase: DeletePolicyPhotoUseCase,
    private val analyticsManager: AnalyticsManager,
) : BasePresenter<PhotosView>() {

    /**
     * Zero until applyArguments runs; getLong also gives zero when the argument is missing.
     */
    private var policyId: Long = 0
    /**
     * The last policy shown; the photo viewer reads its image URLs, and while it is null the
     * viewer gets an empty list.
     */
    private var policy: Policy? = null

    /** Where the camera writes the photo it is taking; null while no capture is pending. */
    private var cameraPhoto: Uri? = null

    /** The photo that the next uploaded photo replaces; null when the next photo is only added. */
    private var replacedPhotoId: Long? = null

    fun applyArguments(arguments: Bundle) {
        policyId = arguments.getLong("argument_policy_id")
    }

    override fun onFirstViewAttach() {
        analyticsManager.trackScreen(R.string.policy_photo)
        loadPolicy()
    }

    /**
     * Maps the base presenter's interaction progress onto the view's loading and content states.
     */
    override fun showInteractionProgress(show: Boolean) {
        if (show) viewState.showLoading() else viewState.showContent()
    }

    fun clickItem(item: Any, payload: Bundle) {
        when (item) {
            is AddPolicyPhotoItem -> {
                // Clearing any pending replacement makes the next upload a plain addition, even if
                // an earlier change flow was abandoned.
                replacedPhotoId = null
                viewState.requestPermission()
            }
            is PolicyPhotoItem -> if (payload.getString("action") == "menu") {
                viewState.showPhotoMenu(item.image.id)
            } else {
                // item.position is the index showPolicy gave this photo, so it points at the same
                // URL in this list.
                viewState.openPhotos(policy?.images.orEmpty().map { it.url }, item.position)
            }
        }
    }

    fun onBackClick() {
        viewState.exit()
    }

    fun onDoneClick() {
        viewState.exit()
    }

    fun onDeleteConfirmed() {
        interact(deletePolicyUseCase, policyId) {
            onStart()
            // The screen closes because nothing is left to edit once the whole policy is gone.
            onSuccess(true) { viewState.exit() }
            onError(true) { viewState.showError(it.toErrorBundle()) }
        }
    }

    fun onCameraPermissionGranted() {
        viewState.openChooser(createChooserIntent(withCamera = true))
    }

    /** Without the camera the gallery is still offered. */
    fun onCameraPermissionDenied() {
        viewState.showPermissionDeniedError()
        viewState.openChooser(createChooserIntent(withCamera = false))
    }

    fun onCameraPermissionDeniedPermanently() {
        viewState.showPermissionDeniedDialog()
    }

    fun onPermissionDialogPositiveClick() {
        viewState.openAppSettings()
    }

    /**
     * Handles both the chooser result and the photo action sheet's choice (delete or replace).
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled result leaves cameraPhoto and replacedPhotoId untouched.
        if (resultCode != Activity.RESULT_OK) return
        val event = data?.getIntExtra(PhotoActionSheet.EXTRA_EVENT, -1) ?: -1
        // Action sheet events are checked before the request code, so a result carrying one of
        // those events is never uploaded as a new photo.
        when {
            event == PhotoActionSheet.ACTION_DELETE ->
                deletePhoto(data?.getLongExtra(PhotoActionSheet.EXTRA_IMAGE_ID, 0L) ?: 0L)
            event == PhotoActionSheet.ACTION_CHANGE -> {
                // Kept so uploadPhoto deletes this photo after the new one is saved; it is null
                // only when data is null.
                replacedPhotoId = data?.getLongExtra(PhotoActionSheet.EXTRA_IMAGE_ID, 0L)
                viewState.requestPermission()
            }
            // A gallery pick returns its URI in data; the camera writes to cameraPhoto instead, so
            // that URI is used when data has none. Nothing is uploaded when both are null.
            requestCode == IMAGE_REQUEST_CODE -> (data?.data ?: cameraPhoto)?.let(::uploadPhoto)
        }
    }

    private fun loadPolicy() {
        interact(loadPolicyUseCase, policyId) {
            onStart()
            onSuccess(true, ::showPolicy)
            onError(true) { viewState.showError(it.toErrorBundle()) }
        }
    }

    private fun uploadPhoto(photo: Uri) {
        // Cleared before saving so a later result without data cannot upload the same capture
        // again.
        cameraPhoto = null
        interact(savePolicyUseCase, SavePolicyUseCase.Params(policyId, photo)) {
            onStart()
            onSuccess(true) { saved ->
                showPolicy(saved)
                // The old photo is deleted only after the new one is saved, so a failed upload
                // leaves it in place. The field is cleared before the delete starts.
                replacedPhotoId?.let { oldId ->
                    replacedPhotoId = null
                    deletePhoto(oldId)
                }
            }
            onError(true) { viewState.showError(it.toErrorBundle()) }
        }
    }

    private fun deletePhoto(photoId: Long) {
        interact(deletePolicyPhotoUseCase, photoId) {
            onStart()
            onSuccess(true, ::showPolicy)
            onError(true) { viewState.showError(it.toErrorBundle()) }
        }
    }

    private fun showPolicy(loaded: Policy) {
        policy = loaded
        viewState.fillData(loaded)
        // Indices follow the image order: three images give items 0, 1 and 2, matching the URL
        // list that clickItem passes to openPhotos.
        val photos: List<Any> = loaded.images.mapIndexed { index, image -> PolicyPhotoItem(image, index) }
        // The add tile always comes last and is shown even when the policy has no images.
        viewState.updatePhotos(photos + AddPolicyPhotoItem)
    }

    private fun createChooserIntent(withCamera: Boolean): Intent {
        val gallery = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        val chooser = Intent.createChooser(gallery, context.getString(R.string.policy_photo_chooser))
        if (withCamera) {
            // The timestamp gives each capture its own file name, for example
            // policy_5_<millis>.jpg for policy 5, so an earlier capture in the cache is not
            // overwritten.
            val file = File(context.cacheDir, "policy_${policyId}_${System.currentTimeMillis()}.jpg")
            // The authority is the package name plus ".fileProvider"; getUriForFile throws if no
            // FileProvider is registered under it.
            val uri = FileProvider.getUriForFile(context, context.applicationContext.packageName + ".fileProvider", file)
            // Stored because onActivityResult falls back to this URI when the result carries no
            // data URI.
            cameraPhoto = uri
            val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            // EXTRA_INITIAL_INTENTS lists the camera next to the gallery apps in the same chooser.
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(camera))
        }
        return chooser
    }

    private companion object {
        /** The request code the screen starts the chooser with. */
        const val IMAGE_REQUEST_CODE = 2
    }
}
