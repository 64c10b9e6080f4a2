/*
 * Moxy view contract for a photo screen: the photo shown from a URL or a file, delete and download
 * controls, sharing, storage permission, errors and closing.
 */
package app.galmelor.policyinfo

import moxy.MvpView
import java.io.File

interface PhotoView : MvpView {

    fun showPhotoUrl(photoUrl: String)

    fun showPhotoFile(photoFile: File)

    fun showDeleteButton()

    fun showDownloadButton()

    fun showDeleteDialog()

    fun onPhotoDeleted()

    fun sharePhotoUrl(photoUrl: String)

    fun requestStoragePermission()

    fun showDownloadError()

    fun showError()

    fun close()
}
