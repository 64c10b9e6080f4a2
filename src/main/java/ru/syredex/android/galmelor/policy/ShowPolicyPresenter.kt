package ru.syredex.android.galmelor.policy

import android.app.DownloadManager
import android.content.Context
import android.os.Bundle

import androidx.annotation.StringRes

import analytics.AnalyticsManager
import app.permission.PermissionView
import app.ui.AndroidVersionProvider
import app.ui.DateFormatter
import app.ui.enqueueDownload

import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter

/**
 * setArguments must run before any handler that reads the URLs, or their lateinit access throws.
 */
class ShowPolicyPresenter(
  private val context: Context,
  private val analyticsManager: AnalyticsManager,
  private val downloadManager: DownloadManager,
  private val androidVersionProvider: AndroidVersionProvider
): BasePresenter<PermissionView>() {
  private lateinit var previewUrl: String
  private lateinit var downloadUrl: String

  private fun trackEvent(@StringRes name: Int) {
    analyticsManager.logEvent(name)
  }

  private fun startDownload() {
    trackEvent(R.string.rf_analytics__policy__button_download_galmelor_click)

    // The date-based name means downloads on the same day get the same file name.
    downloadManager.enqueueDownload(downloadUrl, createFileName())
    viewState.showStartDownloadingToast()
  }

  // Download url button click

  fun onDownloadClick() {
    // The storage permission is only requested where the Android version needs it
    if (androidVersionProvider.hasScopedStorage()) {
      startDownload()
    } else {
      viewState.checkWriteStoragePermission()
    }
  }

  // Permission denied while the rationale can still be shown

  fun onPermissionDenied() = viewState.showPermissionDeniedError()

  // Permission denied without a rationale to show

  fun onPermissionDeniedPermanently() = viewState.showPermissionDeniedDialog()

  // Permission granted, start the download

  fun onPermissionGranted() = startDownload()

  // Start application settings window

  fun onOpenSettingsClick() = viewState.openAppSettings()

  fun onShareClick() {
    trackEvent(R.string.rf_analytics__galmelor_details__share_policy_click)

    viewState.openShareDialog(downloadUrl)
  }

  /**
   * Day and month as two digits and a four-digit year, joined by dashes and inserted into the
   * policy_galmelor_file_name string.
   */
  private fun createFileName(): String =
    DateFormatter.format(
      millis = System.currentTimeMillis(),
      pattern = "dd-MM-yyyy"
    ).let { date ->
      context.getString(R.string.policy_galmelor_file_name, date)
    }

  // region Init

  fun setArguments(arguments: Bundle) {
    // Missing extras become empty strings, so the lateinit fields are always set after this call.
    previewUrl = arguments.getString("extra_policy_preview_url") ?: ""
    downloadUrl = arguments.getString("extra_policy_download_url") ?: ""
  }

  // endregion

  override fun onFirstViewAttach() {
    // With an empty preview URL nothing is loaded, so the WebView never finishes a page and the
    // progress bar stays visible.
    if (previewUrl.isNotEmpty()) {
      viewState.showPolicy(previewUrl)
    }
  }
}
