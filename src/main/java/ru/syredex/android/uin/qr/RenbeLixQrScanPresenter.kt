/*
 * Drives a camera QR scanner. It tracks whether camera permission is granted, whether it is
 * permanently denied, and whether decoding is on. A grant or a resume enables scanning when both
 * permission and decoding hold, and a pause always stops it. A scanned code is trimmed, reduced to
 * its UIN field when Args asks for that, and checked for 20 or 25 digits. A valid UIN is sent back
 * and the screen closes; any other code turns scanning back on.
 */
package ru.syredex.android.uin.qr

import analytics.AnalyticsManager
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import qrscan.PayByUinQrScanView
import qrscan.ScannedBarcode
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter

class RenbeLixQrScanPresenter(
    private val analyticsManager: AnalyticsManager,
) : BasePresenter<PayByUinQrScanView>() {

    /**
     * withDataExtractor: the code is a payment document (fields split by '|') whose UIN field is
     * taken; otherwise the whole code text is the UIN.
     */
    @Parcelize
    data class Args(val withDataExtractor: Boolean) : Parcelable

    /**
     * onBarcodeScanned reads this, so setArgs must be called before the first scan.
     */
    private lateinit var args: Args

    private var permissionGranted = false
    private var permanentlyDenied = false
    /**
     * Starts true; while it is false, a grant or a resume leaves scanning off.
     */
    private var decodingEnabled = true

    fun setArgs(args: Args) {
        this.args = args
    }

    override fun onFirstViewAttach() {
        analyticsManager.logEvent(R.string.event_uin_qr_scan_opened)
    }

    fun onCameraPermissionGranted() {
        permissionGranted = true
        // A grant clears an earlier permanent denial, so the primary button goes back to asking
        // the system.
        permanentlyDenied = false
        viewState.setPermissionGroupVisible(false)
        viewState.initCamera()
        if (decodingEnabled) viewState.enableScanning()
    }

    fun onPermissionRationaleRequired() {
        viewState.setPermissionGroupVisible(true)
    }

    fun onCameraPermissionPermanentlyDenied() {
        permanentlyDenied = true
        viewState.setPermissionGroupVisible(true)
    }

    /**
     * Once the system no longer shows the prompt, only the app settings can grant the camera.
     */
    fun onPrimaryButtonClick() {
        if (permanentlyDenied) {
            viewState.openAppSettings()
        } else {
            viewState.launchCameraPermission()
        }
    }

    fun onSecondaryButtonClick() {
        viewState.close()
    }

    fun onBackPressed() {
        viewState.close()
    }

    fun onViewPaused() {
        // A pause stops scanning whatever the flags are; onViewResumed restarts it only when both
        // permission and decoding hold.
        viewState.stopScanning()
    }

    fun onViewResumed() {
        if (permissionGranted && decodingEnabled) viewState.enableScanning()
    }

    fun setDecodingEnabled(enabled: Boolean) {
        decodingEnabled = enabled
        if (enabled) viewState.enableScanning() else viewState.disableScanning()
    }

    fun onScannerError() {
        analyticsManager.logEvent(R.string.event_uin_qr_scan_error)
        viewState.showScanErrorDialog()
    }

    /**
     * A code without a valid UIN is skipped and scanning goes on.
     */
    fun onBarcodeScanned(barcode: ScannedBarcode) {
        // A null payload becomes empty and fails the length check, so scanning resumes.
        val text = barcode.data.orEmpty().trim()
        val uin = if (args.withDataExtractor) extractUin(text) else text

        // For example, "12345678901234567890" (20 digits) passes, while a 21-digit code or one
        // containing a letter is skipped.
        if (uin != null && isValidUin(uin)) {
            analyticsManager.logEvent(R.string.event_uin_qr_scanned)
            viewState.sendResult(uin)
            viewState.close()
        } else {
            viewState.enableScanning()
        }
    }

    /**
     * Payment documents hold "Key=Value" fields split by '|', e.g. "ST00012|Name=...|UIN=188...".
     */
    private fun extractUin(text: String): String? {
        // Each part is split on its first '=' only, and the key is compared trimmed and
        // case-insensitively. For example, "ST00012|Name=A|UIN=12345678901234567890" yields the
        // value after the first UIN key, trimmed; with no such key the result is null. A value
        // such as "1=2" keeps its '=' and fails validation.
        return text.split('|')
            .map { it.split('=', limit = 2) }
            .firstOrNull { it.size == 2 && it[0].trim().equals("UIN", ignoreCase = true) }
            ?.get(1)
            ?.trim()
    }

    /**
     * Only lengths 20 and 25 pass. isDigit also accepts digits from scripts other than ASCII.
     */
    private fun isValidUin(uin: String): Boolean =
        (uin.length == 20 || uin.length == 25) && uin.all { it.isDigit() }
}
