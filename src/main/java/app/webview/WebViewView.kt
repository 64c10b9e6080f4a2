package app.webview

import moxy.MvpView

/** The file side of a web page: pickers, storage permissions and the download notice. */
interface WebViewView : MvpView {

    fun pickFile()

    fun pickMultipleFiles()

    fun requestWriteStoragePermission()

    fun requestReadStoragePermission()

    fun showFileDownloaded()
}
