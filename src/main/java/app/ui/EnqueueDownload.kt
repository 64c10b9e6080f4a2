package app.ui

import android.app.DownloadManager
import android.net.Uri
import android.os.Environment

fun DownloadManager.enqueueDownload(url: String, fileName: String): Long {
    val request = DownloadManager.Request(Uri.parse(url))
        .setTitle(fileName)
        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
    return enqueue(request)
}
