/*
 * Page file requests reach this presenter through WebPresenter calls. It answers through viewState
 * commands and, once permission allows, hands downloads to DownloadManager. Either showFileChooser
 * or downloadFile can end in a permission request, whose answer comes back through
 * onReadPermissionResult or onWritePermissionResult. The two fields keep what the first call needs
 * until that answer arrives.
 */
package ru.syredex.android.webview.files

import android.app.DownloadManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.webkit.URLUtil
import app.webview.WebPresenter
import app.webview.WebViewView
import moxy.MvpPresenter

/**
 * Opens the file pickers a page asks for and downloads the files it offers into Downloads.
 * Storage permissions are asked only where the platform still needs them: reading before API 33,
 * writing before API 29.
 */
class WebviewFilesPresenter(
    private val downloadManager: DownloadManager
) : MvpPresenter<WebViewView>(), WebPresenter {

    /**
     * Set by showFileChooser and read by pick, so the single-or-multiple choice survives the read
     * permission round trip.
     */
    private var multipleFiles = false
    /**
     * Holds at most one download while write permission is asked, so a second downloadFile before
     * the answer replaces the first.
     */
    private var pendingDownload: PendingDownload? = null

    override fun showFileChooser(multiple: Boolean) {
        multipleFiles = multiple
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pick()
        } else {
            viewState.requestReadStoragePermission()
        }
    }

    /** The system picker works without the permission, so a refusal still opens it. */
    override fun onReadPermissionResult(isGranted: Boolean) {
        pick()
    }

    override fun onWritePermissionResult(isGranted: Boolean) {
        // A result with nothing pending does nothing, and clearing the field first keeps a
        // repeated result from enqueueing twice.
        val download = pendingDownload ?: return
        pendingDownload = null
        // On refusal the download is dropped with no message.
        if (isGranted) enqueue(download)
    }

    override fun downloadFile(url: String, contentDisposition: String, mimetype: String) {
        val download = PendingDownload(url, contentDisposition, mimetype)
        // Q is API 29, so from that level on the download goes straight to the queue with no
        // permission request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            enqueue(download)
        } else {
            pendingDownload = download
            viewState.requestWriteStoragePermission()
        }
    }

    private fun pick() {
        if (multipleFiles) viewState.pickMultipleFiles() else viewState.pickFile()
    }

    private fun enqueue(download: PendingDownload) {
        val fileName = URLUtil.guessFileName(download.url, download.contentDisposition, download.mimetype)
        val request = try {
            DownloadManager.Request(Uri.parse(download.url))
                .setMimeType(download.mimetype)
                .setTitle(fileName)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        } catch (e: IllegalArgumentException) {
            // A URL that DownloadManager.Request rejects ends here, without the downloaded notice.
            return
        }
        downloadManager.enqueue(request)
        viewState.showFileDownloaded()
    }

    private data class PendingDownload(val url: String, val contentDisposition: String, val mimetype: String)
}
