package app.webview

/** What [FileChooserHelper] reports to: picker requests, permission results and downloads. */
interface WebPresenter {

    fun showFileChooser(multiple: Boolean)

    fun onReadPermissionResult(isGranted: Boolean)

    fun onWritePermissionResult(isGranted: Boolean)

    fun downloadFile(url: String, contentDisposition: String, mimetype: String)
}
