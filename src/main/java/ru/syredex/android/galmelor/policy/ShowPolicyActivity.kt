/*
 * Shows a policy document in a WebView and lets the user download or share it, with a Moxy
 * presenter making each decision. The URLs travel as intent extras to
 * ShowPolicyPresenter.setArguments, and on first attach the presenter calls showPolicy, which
 * loads the preview URL. A download tap may go through the storage permission: the result goes to
 * onPermissionResult, then back to the presenter, which answers with a toast or a dialog. The
 * dialog's buttons call the presenter again.
 */
package ru.syredex.android.galmelor.policy

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.http.SslError
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import app.activity.contract.RequestPermissionContract
import app.binding2.PolicyBinding
import dialog.AlertDialogBuilder
import qrscan.AppSettingsContract
import app.permission.PermissionView
import app.ui.UrlActionHandler
import app.ui.configureWebSettings
import app.ui.shouldShowRationale
import app.ui.showToast
import app.ui.showToastMessage

import moxy.MvpAppCompatActivity
import moxy.ktx.MoxyKtxDelegate

import ru.syredex.android.R
import ru.syredex.android.common.app.App

class ShowPolicyActivity: MvpAppCompatActivity(), PermissionView {
  companion object Launcher {
    /**
     * These keys must match the literal strings that ShowPolicyPresenter.setArguments reads; if
     * they differ, the presenter falls back to empty URLs and nothing loads.
     */
    private const val EXTRA_POLICY_PREVIEW_URL: String = "extra_policy_preview_url"
    private const val EXTRA_POLICY_DOWNLOAD_URL: String = "extra_policy_download_url"

    /**
     * Use this to start the screen, since the presenter only receives URLs through these extras.
     */
    fun createIntent(context: Context, previewUrl: String, downloadUrl: String): Intent =
      Intent(context, ShowPolicyActivity::class.java).apply {
        putExtra(EXTRA_POLICY_PREVIEW_URL, previewUrl)
        putExtra(EXTRA_POLICY_DOWNLOAD_URL, downloadUrl)
      }
  }

  // region Module

  private val presenterDelegate: MoxyKtxDelegate<ShowPolicyPresenter> =
    MoxyKtxDelegate(
      mvpDelegate,
      ShowPolicyPresenter::class.java.name + ".presenter"
    ) {
      // Runs when Moxy creates the presenter. With no extras, Bundle.EMPTY gives two empty URLs,
      // so onFirstViewAttach skips showPolicy.
      App.appComponent().showPolicyPresenter().apply {
        setArguments(
          intent?.extras ?: Bundle.EMPTY
        )
      }
    }

  /**
   * Resolved lazily through the Moxy delegate, so the presenter is shared across recreations under
   * the same tag.
   */
  private val presenter: ShowPolicyPresenter by presenterDelegate

  // endregion

  private val appSettingsLauncher =
    registerForActivityResult(AppSettingsContract()) { onAppSettingsResult(null) }

  /**
   * Registered as a field initializer because registerForActivityResult must be called before the
   * activity reaches STARTED.
   */
  private val permissionLauncher =
    registerForActivityResult(RequestPermissionContract()) { granted: Boolean -> onPermissionResult(granted) }

  // region Views

  private lateinit var binding: PolicyBinding

  // endregion

  // region Lifecycle

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The binding is inflated first because every setup method below reads it.
    binding = PolicyBinding.inflate(layoutInflater)
    setContentView(binding.root)

    setupToolbar()
    setupWebView()
    setupDownloadButton()
  }

  // endregion

  // region Setup methods

  private fun setupToolbar() {
    binding.toolbarLayout.toolbar.let {
      with(it) {
        setTitle(R.string.policy_your_galmelor)
        setNavigationOnClickListener { view -> onNavigationClicked(view) }

        inflateMenu(R.menu.policy_menu)
        // Menu clicks go through onOptionsItemSelected, which acts only on the share item.
        setOnMenuItemClickListener { item -> onOptionsItemSelected(item) }
      }
    }
  }

  private fun setupWebView() {
    binding.webView.let {
      with(it) {
        configureWebSettings()

        setContentDescription("application/pdf")

        webViewClient = object: WebViewClient() {
          override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // The progress bar stays visible until the first page finishes loading.
            binding.progressBar.visibility = View.GONE
          }

          // Returning true tells the WebView the host handled the URL; returning false lets the
          // WebView load it.
          override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
            UrlActionHandler.handleUrlLoading(this@ShowPolicyActivity, request)

          override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            UrlActionHandler.handleSslError(this@ShowPolicyActivity, handler, error)
          }
        }
      }
    }
  }

  private fun setupDownloadButton() {
    binding.downloadButton.setOnClickListener { view -> onDownloadClicked(view) }
  }

  // endregion

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Every item is reported as consumed, even when it is not the share item.
    if (item.itemId == R.id.menuItemShare) {
      presenter.onShareClick()
    }

    return true
  }

  /**
   * The settings result is ignored, so the permission is not checked again here; the next download
   * tap does that.
   */
  private fun onAppSettingsResult(uri: String?) {}

  // region Listener for the Toolbar navigation button

  private fun onNavigationClicked(view: View) {
    // The toolbar's back arrow behaves like the system back button.
    onBackPressed()
  }

  // endregion

  // region Click listener

  private fun onDownloadClicked(view: View?) = presenter.onDownloadClick()

  // endregion

  // Permission launcher result callback here

  private fun onPermissionResult(granted: Boolean) {
    // A grant starts the download. After a denial, a true rationale flag shows the denied toast,
    // and a false one shows the settings dialog. For example, a denial with "don't ask again"
    // gives false.
    if (granted) {
      presenter.onPermissionGranted()
    } else {
      val shouldShowRationale: Boolean =
        shouldShowRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)

      if (shouldShowRationale) {
        presenter.onPermissionDenied()
      } else {
        presenter.onPermissionDeniedPermanently()
      }
    }
  }

  // In case of permission was denied dialog try again button was clicked

  private fun onDialogDismissClicked(di: DialogInterface, i: Int) {
    // Goes down the presenter's ordinary denied path, which only shows the denied toast and does
    // not request the permission again.
    presenter.onPermissionDenied()
    di.dismiss()
  }

  // Click listener for the Open settings button

  private fun onOpenSettingsClicked(di: DialogInterface, i: Int) {
    // The presenter calls openAppSettings, which launches the settings contract.
    presenter.onOpenSettingsClick()
    di.dismiss()
  }

  // region PermissionView

  override fun showPolicy(previewUrl: String) {
    binding.webView.loadUrl(previewUrl)
  }

  override fun checkWriteStoragePermission() {
    // The answer comes back through permissionLauncher into onPermissionResult.
    permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
  }

  override fun showStartDownloadingToast() {
    showToastMessage(getString(R.string.policy_start_downloading))
  }

  override fun openShareDialog(downloadUrl: String) {
    // Shares the download URL as plain text, with the policy title as the subject, through a
    // system chooser.
    val intent: Intent =
      Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        putExtra(Intent.EXTRA_SUBJECT, getString(R.string.policy_your_galmelor))
        putExtra(Intent.EXTRA_TEXT, downloadUrl)
      }

    startActivity(
      Intent.createChooser(
        intent,
        getString(R.string.policy_galmelor)
      )
    )
  }

  override fun showPermissionDeniedError() {
    showToast(this, R.string.policy_permission_denied)
  }

  /**
   * The contract takes no input, so null is passed.
   */
  override fun openAppSettings() = appSettingsLauncher.launch(null)

  override fun showPermissionDeniedDialog() {
    val dialog: Dialog =
      AlertDialogBuilder(this)
        .setTitle(R.string.policy_permission_denied)
        .setMessage(R.string.policy_permission_denied_message)
        .setPositiveButton(R.string.policy_permission_open_settings_button) {
          di: DialogInterface, i: Int -> onOpenSettingsClicked(di, i)
        }.setNegativeButton(R.string.policy_permission_try_again_button) {
          di: DialogInterface, i: Int -> onDialogDismissClicked(di, i)
        }.setCancelable(false)
        .create()

    // With cancel-on-back and cancel-on-outside-touch both off, the dialog closes only through its
    // two buttons, and each button notifies the presenter before dismissing.
    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
  }

  // endregion
}
