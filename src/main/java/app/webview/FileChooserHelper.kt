/*
 * Connects a WebView's file-chooser and storage-permission requests to Activity Result launchers.
 * openFileChooser stores the page's callback and asks the presenter for a single or multiple
 * picker; pickFile or pickMultipleFiles then launch it, and the result reaches the stored callback
 * once. Permission results go straight to the presenter. All launchers are registered during
 * construction, so the helper must be created while the caller still accepts registrations.
 */
package app.webview

import android.Manifest.permission
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.activity.result.ActivityResultCaller
import contract.GetContentContract as ContentContract
import androidx.activity.result.contract.ActivityResultContracts.GetMultipleContents as MultipleContentsContract
import app.activity.contract.RequestPermissionContract

/**
 * Помощник создания [ActivityResultLauncher] и их колбеков
 */
class FileChooserHelper(
    private val presenterGetter: () -> WebPresenter,
    private val resultCallerGetter: () -> ActivityResultCaller
) {

    /** Контракт на запрос нескольких файлов */
    private val multipleFilesLauncher = resultCaller.registerForActivityResult(
        MultipleContentsContract(),
        this::onFilesResult
    )

    /** Контракт на запрос файла */
    private val fileLauncher = resultCaller.registerForActivityResult(
        ContentContract(),
        this::onFileResult
    )

    /** Контракт на запрос разрешения на запись */
    private val writePermissionLauncher = resultCaller.registerForActivityResult(
        RequestPermissionContract()
    ) { isGranted -> onWritePermissionResult(isGranted) }

    /** Контракт на запрос разрешения на чтение */
    private val readPermissionLauncher = resultCaller.registerForActivityResult(
        RequestPermissionContract()
    ) { isGranted -> onReadPermissionResult(isGranted) }

    /**
     * This holds the WebView callback between openFileChooser and the picker result, and it is
     * reset to null once answered, so a result never reaches the same callback twice.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * The presenter is resolved through the getter on every use rather than captured once, so each
     * call reaches the current presenter.
     */
    private val presenter
        get() = presenterGetter()

    private val resultCaller
        get() = resultCallerGetter()

    private fun onFilesResult(uris: List<Uri>?) {
        // A null list from the multiple picker is passed on as null, while the single picker below
        // sends an empty array when nothing was chosen.
        filePathCallback?.onReceiveValue(uris?.toTypedArray())
        filePathCallback = null
    }

    private fun onFileResult(uri: Uri?) {
        filePathCallback?.onReceiveValue(uri?.let { arrayOf(it) } ?: emptyArray())
        filePathCallback = null
    }

    private fun onReadPermissionResult(isGranted: Boolean) = presenter.onReadPermissionResult(isGranted)

    private fun onWritePermissionResult(isGranted: Boolean) = presenter.onWritePermissionResult(isGranted)

    fun requestReadStoragePermission() = readPermissionLauncher.launch(permission.READ_EXTERNAL_STORAGE)

    fun requestWriteStoragePermission() = writePermissionLauncher.launch(permission.WRITE_EXTERNAL_STORAGE)

    fun downloadFile(
        url: String,
        contentDisposition: String,
        mimetype: String
    ) = presenter.downloadFile(url, contentDisposition, mimetype)

    fun openFileChooser(
        callback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ) {
        filePathCallback = callback
        // Only MODE_OPEN_MULTIPLE asks for the multi-file picker; null params count as a
        // single-file request.
        presenter.showFileChooser(fileChooserParams?.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE)
    }

    fun pickMultipleFiles() = multipleFilesLauncher.launch("*/*")

    fun pickFile() = fileLauncher.launch("*/*")

}
