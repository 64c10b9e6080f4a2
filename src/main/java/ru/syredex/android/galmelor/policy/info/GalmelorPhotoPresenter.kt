/*
 * Controls a viewer for a policy photo. Its sources come from the arguments: a local file path, a
 * preview URL and a download URL, any of which may be missing, and initArguments must run before
 * the view first attaches. Deleting works only on the local file. Sharing uses the download URL,
 * or else the preview URL. Downloading starts at once when scoped storage is reported; otherwise
 * it asks for storage permission first, and the view reports the answer through
 * onStoragePermissionGranted or onStoragePermissionDenied.
 */
package ru.syredex.android.galmelor.policy.info

import android.app.DownloadManager
import android.content.Context
import android.os.Bundle
import app.galmelor.policyinfo.PhotoView
import app.ui.AndroidVersionProvider
import app.ui.enqueueDownload
import app.ui.ignoreError
import ru.syredex.android.common.mvp.BasePresenter
import java.io.File

class GalmelorPhotoPresenter(
    private val context: Context,
    private val downloadManager: DownloadManager,
    private val androidVersionProvider: AndroidVersionProvider
) : BasePresenter<PhotoView>() {

    private var photoFilePath: String? = null
    private var previewUrl: String? = null
    private var downloadUrl: String? = null

    fun initArguments(arguments: Bundle) {
        photoFilePath = arguments.getString("argument_photo_file_path")
        previewUrl = arguments.getString("argument_preview_url")
        downloadUrl = arguments.getString("argument_download_url")
    }

    /** A local file is shown and may be deleted; a remote photo may be downloaded. */
    override fun onFirstViewAttach() {
        val path = photoFilePath
        val preview = previewUrl
        // The file takes precedence over the preview URL. With neither, no photo is shown, though
        // the download button can still appear.
        if (path != null) {
            viewState.showPhotoFile(File(path))
            viewState.showDeleteButton()
        } else if (preview != null) {
            viewState.showPhotoUrl(preview)
        }
        if (downloadUrl != null) {
            viewState.showDownloadButton()
        }
    }

    fun onBackClick() {
        viewState.close()
    }

    fun onDeleteClick() {
        viewState.showDeleteDialog()
    }

    fun onDeleteConfirmed() {
        val path = photoFilePath ?: return
        // delete returns false when the file is missing or cannot be removed, and the view then
        // shows an error.
        if (File(path).delete()) {
            viewState.onPhotoDeleted()
        } else {
            viewState.showError()
        }
    }

    fun onShareClick() {
        (downloadUrl ?: previewUrl)?.let { viewState.sharePhotoUrl(it) }
    }

    fun onDownloadClick() {
        if (androidVersionProvider.hasScopedStorage()) {
            download()
        } else {
            viewState.requestStoragePermission()
        }
    }

    fun onStoragePermissionGranted() {
        download()
    }

    fun onStoragePermissionDenied() {
        viewState.showDownloadError()
    }

    private fun download() {
        // Without a download URL nothing happens and no error is shown.
        val url = downloadUrl ?: return
        try {
            // The current millis in the name give repeated downloads distinct file names.
            downloadManager.enqueueDownload(url, "galmelor_policy_${System.currentTimeMillis()}.jpg")
        } catch (e: IllegalArgumentException) {
            ignoreError(e)
            viewState.showDownloadError()
        }
    }
}
