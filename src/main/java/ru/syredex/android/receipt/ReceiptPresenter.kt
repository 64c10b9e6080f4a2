/*
 * Drives the receipt screen: restoreState copies the intent extras into fields, and
 * onFirstViewAttach configures the view from the file type. For payments it also fetches the
 * debt's status, and applyStatus turns a status code into success and bottom-bar visibility. The
 * user handlers either forward to view commands or download the document through DownloadManager,
 * asking for storage permission first on devices without scoped storage. restoreState must run
 * with non-null arguments before the view attaches, since the lateinit fields are read there.
 */
package ru.syredex.android.receipt

import analytics.AnalyticsManager
import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.annotation.StringRes
import app.ui.AndroidVersionProvider
import app.ui.DateFormatter
import app.ui.checkPermission
import app.ui.enqueueDownload
import features.FeatureManager
import observers.BaseCompletableObserver
import observers.BaseSingleObserver
import receipt.DebtRepository
import receipt.ReceiptView
import ru.syredex.android.R
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.common.network.response.PaymentOrderFileStatusResponse
import ru.syredex.android.receipt.ReceiptActivity.FileType

class ReceiptPresenter(
    private val context: Context,
    private val receiptModel: DebtRepository,
    private val featureManager: FeatureManager,
    private val analyticsManager: AnalyticsManager,
    private val androidVersionProvider: AndroidVersionProvider,
    private val downloadManager: DownloadManager,
) : BasePresenter<ReceiptView>() {

    private var debtId: Long = 0
    private lateinit var url: String
    private lateinit var type: DebtType
    private lateinit var fileType: FileType

    override fun onFirstViewAttach() {
        analyticsManager.logEvent(R.string.event_type_receipt)
        viewState.setToolbarTitle(
            when(fileType) {
                FileType.PAYMENT -> R.string.fragment_receipt_title_payment
                FileType.FINE -> R.string.fragment_receipt_title_pdf
            }
        )
        viewState.setupWebView()
        viewState.setupListeners()
        viewState.showPdf(url)
        // FINE documents never show the bottom bar, while for PAYMENT its visibility is left to
        // applyStatus once the status arrives.
        if (fileType == FileType.FINE) viewState.setBottomBarVisible(false)
        pollPaymentStatus()
    }

    private fun pollPaymentStatus() {
        if (fileType == FileType.PAYMENT) {
            // Makes one request per call, and the result sets bottom-bar and success visibility
            // through applyStatus.
            subscribeSingle(
                receiptModel.getDebt(debtId, type),
                object : BaseSingleObserver<PaymentOrderFileStatusResponse>({ viewState }) {
                    override fun handleSuccess(t: PaymentOrderFileStatusResponse) {
                        applyStatus(t.status)
                    }
                }
            )
        }
    }

    private fun withPdfParam(url: String): String {
        // This is a plain substring check: "doc" becomes "doc?pdf=1", while a URL that already
        // contains "?pdf=1" is returned as is.
        return if (!url.contains("?pdf=1")) "$url?pdf=1" else url
    }

    private fun hasStoragePermission(): Boolean {
        return checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED
    }

    private fun applyStatus(status: Int) {
        // Codes other than 0, 1 and 2 change nothing, and for 0 the bottom bar shows only while
        // feature 30 is disabled.
        when (status) {
            0 -> {
                viewState.setBottomBarVisible(!featureManager.isEnabled(30))
                viewState.setSuccessVisible(false)
            }
            1 -> {
                viewState.setSuccessVisible(true)
                viewState.setBottomBarVisible(false)
            }
            2 -> {
                viewState.setSuccessVisible(false)
                viewState.setBottomBarVisible(false)
            }
        }
    }

    // Analytics
    private fun trackEvent(@StringRes eventId: Int) {
        analyticsManager.logEvent(eventId, mapOf("type" to fileType.value))
    }

    fun restoreState(args: Bundle?) {
        if (args != null) {
            debtId = args.getLong("extra_id")
            url = args.getString("extra_pdf_url").orEmpty()
            type = DebtType.fromValue(args.getString("extra_type").orEmpty())
            fileType = FileType.fromValue(args.getString("extra_file_type").orEmpty())
        }
    }

    fun requestStatus() {
        subscribeCompletable(
            receiptModel.getDebtDocument(debtId, type),
            object : BaseCompletableObserver({ viewState }) {
                // Completion is treated as status 1, so success is shown and the bottom bar is
                // hidden.
                override fun handleComplete() {
                    applyStatus(1)
                }
            }
        )
    }

    fun onDownloadClicked() {
        trackEvent(R.string.event_action_tap_download)

        // With scoped storage no permission is checked. Otherwise WRITE_EXTERNAL_STORAGE must
        // already be granted, or else the view is asked to request it.
        when {
            androidVersionProvider.hasScopedStorage() -> downloadInvoice()
            hasStoragePermission() -> downloadInvoice()
            else -> viewState.requestStoragePermission()
        }
    }

    fun onDownloadRetried() {
        // Skips both the scoped-storage and the permission check and downloads at once.
        downloadInvoice()
    }

    fun downloadInvoice() {
        // A zero id is replaced by an empty string, so debt 42 gives "42_" followed by the date as
        // dd-MM-yyyy, while id 0 gives just "_" followed by the date.
        val finalId = debtId.takeIf { it != 0L } ?: ""
        val timestamp = DateFormatter.format(System.currentTimeMillis(), "dd-MM-yyyy")
        val billId = "${finalId}_$timestamp"

        // The same ?pdf=1 form of the URL is used here for the download and in onOpenInBrowser for
        // sharing.
        downloadManager.enqueueDownload(withPdfParam(url), "acme-invoice_$billId.pdf")
        viewState.showCopiedMessage()
    }

    fun onOpenClicked() {
        viewState.showConfirmDialog()
    }

    fun onOpenInBrowser() {
        trackEvent(R.string.event_action_tap_open_browser)
        viewState.shareUrl(withPdfParam(url))
    }

    fun onHelpClicked() {
        viewState.launchDocumentPicker()
    }

    fun onCancelClicked() {
        viewState.showErrorMessage()
    }
}
