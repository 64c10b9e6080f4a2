/*
 * Shows a payment document in a WebView and implements the ReceiptView callbacks that its
 * presenter invokes. The presenter is created once through moxyPresenter from the app component.
 * Its state is restored from the fragment arguments. Buttons, the permission result and dialog
 * choices are forwarded to the presenter. The presenter then calls back to toggle visibility, load
 * URLs, show dialogs and toasts, share links, or launch the picker and permission request.
 */
package receipt

import android.Manifest
import android.content.Intent
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.activity.contract.RequestPermissionContract
import app.binding2.ReceiptBinding
import app.ui.UrlActionHandler
import app.ui.configureWebSettings
import app.ui.getErrorMessage
import app.ui.showToast
import app.ui.showToastMessage
import app.fragment.base.BaseMvpFragment2
import app.base2.BottomSheetNavigator
import contract.GetContentContract
import dialog.AlertDialogBuilder
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.receipt.ReceiptPresenter

class ReceiptFragment : BaseMvpFragment2<ReceiptBinding>(), ReceiptView {

    /**
     * moxyPresenter builds the presenter lazily. restoreState gets Bundle.EMPTY when the fragment
     * has no arguments, so it never receives null.
     */
    private val presenter: ReceiptPresenter by moxyPresenter {
        App.appComponent().receiptPresenter().apply {
            restoreState(arguments ?: Bundle.EMPTY)
        }
    }

    // The picked result is not used.
    private val documentLauncher = registerForActivityResult(GetContentContract()) { }

    /**
     * Maps the permission outcome to one of three presenter calls. A grant goes to
     * onDownloadRetried. A denial where a rationale can be shown goes to onCancelClicked. Any
     * other denial goes to onOpenClicked.
     */
    private val permissionLauncher = registerForActivityResult(RequestPermissionContract()) { grant ->
        when {
            grant -> presenter.onDownloadRetried()
            shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE) -> presenter.onCancelClicked()
            else -> presenter.onOpenClicked()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = ReceiptBinding
        .inflate(inflater, container, false)

    override fun setToolbarTitle(titleId: Int) {
        binding.toolbarLayout.toolbar.apply {
            setTitle(titleId)
            setNavigationOnClickListener { requireActivity().onBackPressed() }
        }
    }

    override fun setupWebView() {
        binding.webView.apply {
            configureWebSettings()
            contentDescription = "application/pdf"
            webViewClient = object : WebViewClient() {
                // Hides the loader only once the page has finished, so it stays visible for the
                // whole load.
                override fun onPageFinished(view: WebView, url: String) = withBinding {
                    loader.visibility = View.INVISIBLE
                }

                // SSL errors are passed, together with their handler, to UrlActionHandler.
                override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, e: SslError?) = UrlActionHandler
                    .handleSslError(requireContext(), handler, e)

                // When the fragment has no context, this returns false, and the WebView loads the
                // URL itself.
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean = this@ReceiptFragment.context
                    ?.let { UrlActionHandler.handleUrlLoading(it, request) } ?: false
            }
        }
    }

    /**
     * Loading is stopped before super.onDestroyView while the binding is still reachable.
     */
    override fun onDestroyView() {
        withBinding {
            webView.stopLoading()
        }
        super.onDestroyView()
    }

    override fun setupListeners() = binding.run {
        statusButton.setOnClickListener { presenter.onOpenInBrowser() }
        sendButton.setOnClickListener { presenter.onDownloadClicked() }
        bottomBar.setOnClickListener { presenter.requestStatus() }
    }

    override fun setBottomBarVisible(visible: Boolean) {
        // GONE also removes the bar from layout, unlike the INVISIBLE used for the loader.
        binding.bottomBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setSuccessVisible(visible: Boolean) {
        binding.llSuccess.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun launchDocumentPicker() = documentLauncher.launch(null)

    override fun requestStoragePermission() = permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    override fun showPdf(url: String) = binding.webView.loadUrl(url)

    /**
     * Shows the error message extracted from the payload bundle as a toast. No file is opened
     * here.
     */
    override fun openFile(payload: Bundle) = requireContext().showToastMessage(payload.getErrorMessage(requireContext()))

    /**
     * Cancelling by back press and by touching outside are both disabled. The user must choose
     * support or cancel, and each button notifies the presenter before dismissing.
     */
    override fun showConfirmDialog() = AlertDialogBuilder(requireActivity())
        .setTitle(R.string.document_temp_unavailable)
        .setMessage(R.string.document_update_error)
        .setPositiveButton(R.string.common_tech_support) { dialog, _ ->
            presenter.onHelpClicked()
            dialog.dismiss()
        }
        .setNegativeButton(R.string.common_cancel) { dialog, _ ->
            presenter.onCancelClicked()
            dialog.dismiss()
        }
        .setCancelable(false)
        .create().apply {
            setCanceledOnTouchOutside(false)
        }
        .show()

    override fun showCopiedMessage() = requireContext().showToastMessage(getString(R.string.copied))

    /**
     * Shows the bottom sheet through the parent fragment manager. showPaymentDialog below
     * dismisses it.
     */
    override fun showDocumentDialog() = BottomSheetNavigator.show(parentFragmentManager)

    override fun showPaymentDialog() = BottomSheetNavigator.dismiss(parentFragmentManager)

    override fun showErrorMessage() = showToast(requireActivity(), R.string.document_temp_unavailable)

    /**
     * Sends the URL as plain text with a subject. The chooser lets the user pick the target app,
     * and FLAG_ACTIVITY_NEW_DOCUMENT asks that the share run as its own document task.
     */
    override fun shareUrl(url: String) = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_download_title))
        putExtra(Intent.EXTRA_TEXT, url)
    }.run {
        startActivity(Intent.createChooser(this, getString(R.string.document_share)))
    }

    companion object
}
