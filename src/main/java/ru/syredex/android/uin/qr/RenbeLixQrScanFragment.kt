/*
 * Runs the camera barcode scanner for pay by UIN. It asks for the camera permission, and once the
 * presenter calls initCamera it binds a back-camera preview and a frame analyzer to the fragment
 * lifecycle. Decoded barcodes and decoding errors reach the presenter only while scanEnabled is
 * true. The first barcode it delivers turns scanning off, so one scan gives one callback. The
 * presenter drives the view through the PayByUinQrScanView methods, and the fragment reports
 * permission results, clicks, back presses and pause/resume to it.
 */
package ru.syredex.android.uin.qr

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import app.fragment.base.BaseMvpFragment2
import app.resultbundle.ArgsBundler
import app.ui.deliverFragmentResult
import bindings.PayByUinQrScanBinding
import com.google.common.util.concurrent.ListenableFuture
import dialog.AlertDialogBuilder
import fragmentargs.withArgs
import moxy.ktx.moxyPresenter
import qrscan.BarcodeAnalyzer
import qrscan.BarcodeFormat
import qrscan.AppSettingsContract
import qrscan.PayByUinQrScanView
import qrscan.ScannedBarcode
import utils.withRequestKey as attachRequestKey
import ru.syredex.android.common.app.App
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class RenbeLixQrScanFragment : BaseMvpFragment2<PayByUinQrScanBinding>(), PayByUinQrScanView {

    companion object {
        // Barcode format codes handed to the analyzer: AZTEC, QR_CODE, CODE_128
        private var barcodeFormats = intArrayOf(4096, 256, 1)

        /**
         * Maps the codes in barcodeFormats back to the enum; any other code, for example 2,
         * becomes UNKNOWN and does not throw.
         */
        private fun mapFormat(format: Int): BarcodeFormat = when (format) {
            1    -> BarcodeFormat.CODE_128
            256  -> BarcodeFormat.QR_CODE
            4096 -> BarcodeFormat.AZTEC
            else -> BarcodeFormat.UNKNOWN
        }

        fun newInstance(requestKey: String, withDataExtractor: Boolean) = RenbeLixQrScanFragment()
            .attachRequestKey(requestKey)
            .withArgs(RenbeLixQrScanPresenter.Args(withDataExtractor))
    }

    /**
     * The presenter gets its request key and Args before first use. A missing arguments bundle or
     * Args makes requireNotNull throw IllegalArgumentException.
     */
    private val presenter by moxyPresenter {
        val presenter = App.appComponent().renbeLixQrScanPresenter()
        val bundle = requireNotNull(arguments)
        // The typed getParcelable overload exists from API 33. Older versions use the deprecated
        // call with a safe cast, so a value of the wrong type becomes null and fails the check
        // below.
        val args = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable("args_key", RenbeLixQrScanPresenter.Args::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>("args_key") as? RenbeLixQrScanPresenter.Args
        }
        requireNotNull(args) { "required args is null" }
        presenter.setArgs(args)
        presenter
    }

    /**
     * Registered as a field initialiser because result launchers must be registered before the
     * fragment is created.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            if (granted) {
                handleCameraPermissionGranted()
            } else {
                handleCameraPermissionDenied()
            }
        }

    /**
     * Whatever this contract returns, the permission check runs again afterwards.
     */
    private val appSettingsLauncher =
        registerForActivityResult(
            AppSettingsContract()
        ) { requestCameraPermission() }

    private lateinit var analysisExecutor: ExecutorService

    /**
     * Read by the analyzer callbacks on analysisExecutor. It starts false, so frames decoded
     * before scanning is enabled are dropped.
     */
    @Volatile
    private var scanEnabled = false

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): PayByUinQrScanBinding {
        return PayByUinQrScanBinding.inflate(inflater, container, false)
    }

    override fun View.onViewBound() {
        binding.primaryButton.setOnClickListener(::onPrimaryButtonClick)
        binding.secondaryButton.setOnClickListener(::onSecondaryButtonClick)
    }

    override fun setupViews() {
        requestCameraPermission()
    }

    /**
     * The presenter is told before super.onPause and after super.onResume, so it counts the view
     * as paused the whole time the fragment is not resumed.
     */
    override fun onPause() {
        presenter.onViewPaused()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onViewResumed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A single thread makes the analyzer handle frames one at a time. The executor lives from
        // onCreate to onDestroy.
        analysisExecutor = Executors.newSingleThreadExecutor()

        // A bundle without the boolean key reads as false and turns decoding off.
        setFragmentResultListener(
            "enable_decoding_request_key"
        ) { _: String, bundle: Bundle ->
            val enable = bundle.getBoolean("enable_decoding_extra_key")
            presenter.setDecodingEnabled(enable)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        analysisExecutor.shutdown()
    }

    /**
     * The back press is always consumed, and the presenter decides what happens next.
     */
    override fun shouldInterceptBack(): Boolean {
        presenter.onBackPressed()
        return true
    }

    /**
     * When a rationale is due, the presenter handles it and the system prompt is not shown at
     * once.
     */
    private fun requestCameraPermission() {
        if (shouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA)) {
            presenter.onPermissionRationaleRequired()
        } else {
            cameraPermissionLauncher.launch(android.Manifest.permission.CAMERA)
        }
    }

    override fun showScanErrorDialog() {
        requireActivity().runOnUiThread {
            showScanErrorDialogNow()
        }
    }

    /**
     * Neither back nor an outside tap closes the dialog, so the positive button is the only way
     * out.
     */
    private fun showScanErrorDialogNow() {
        val dialog = AlertDialogBuilder(requireContext())
            .setTitle(2132017243)
            .setMessage(2132018698)
            .setPositiveButton(2132017251) { _, _ ->
                handleOkButtonClicked()
            }
            .setCancelable(false)
            .create()
            .apply {
                setCanceledOnTouchOutside(false)
            }

        dialog.show()
    }

    private fun handleOkButtonClicked() {
        scanEnabled = true
    }

    /**
     * Getting the provider can throw, and the future completes later. Its listener runs
     * startCamera on the main executor, which CameraX binding needs.
     */
    override fun initCamera() {
        val cameraProviderFuture = try {
            ProcessCameraProvider.getInstance(requireContext())
        } catch (e: Exception) {
            presenter.onScannerError()
            return
        }

        cameraProviderFuture.addListener({
            startCamera(cameraProviderFuture)
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    private fun startCamera(cameraProviderFuture: ListenableFuture<ProcessCameraProvider>) {
        val cameraProvider = try {
            cameraProviderFuture.get()
        } catch (e: Exception) {
            presenter.onScannerError()
            return
        }

        val preview = Preview.Builder()
            .build()
            .also { it.setSurfaceProvider(binding.previewView.surfaceProvider) }

        // 1280x720 is only a target, and the camera may pick the nearest supported size.
        val analysis = ImageAnalysis.Builder()
            .setTargetResolution(Size(1280, 720))
            .build()
            .also {
                it.setAnalyzer(analysisExecutor, BarcodeAnalyzer(
                    barcodeFormats = barcodeFormats,
                    onBarcodeDetected = { barcode ->
                        if (scanEnabled) {
                            // Turned off before reporting, so frames already queued are ignored
                            // until scanning is enabled again.
                            disableScanning()
                            presenter.onBarcodeScanned(
                                ScannedBarcode(
                                    data = barcode.data,
                                    rawData = barcode.rawData,
                                    format = mapFormat(barcode.format)
                                ))
                        }
                    },
                    onDecodingError = {
                        if (scanEnabled) {
                            presenter.onScannerError()
                        }
                    },
                    {}
                ))
            }

        // Clears earlier use cases so that calling initCamera again rebinds from scratch.
        cameraProvider.unbindAll()

        try {
            val camera = cameraProvider
                .bindToLifecycle(
                    this,
                    CameraSelector.DEFAULT_BACK_CAMERA,
                    preview,
                    analysis
                )

            val hasFlash = camera.cameraInfo.hasFlashUnit()
            if (hasFlash) {
                // Tracks the torch state reported by the camera
                var isTorchOn = false
                binding.ivFlash.visibility = View.VISIBLE
                binding.ivFlash.setOnClickListener {
                    isTorchOn = !isTorchOn
                    camera.cameraControl.enableTorch(isTorchOn)
                }

                // The reported torch state overwrites the local flag, so the icon and the next
                // toggle follow the camera. For example, after enableTorch(true) the flag is set
                // true once the state turns ON.
                camera.cameraInfo.torchState
                    .observe(this) { state ->
                        isTorchOn = state ==
                                TorchState.ON
                        binding.ivFlash.setImageResource(
                            if (isTorchOn) 2131231093 else 2131231092
                        )
                    }
            } else {
                binding.ivFlash.visibility = View.GONE
            }

        } catch (e: Exception) {
            // Binding throws when, for example, no back camera matches the selector; the error
            // goes to the presenter and does not crash the app.
            presenter.onScannerError()
        }
    }

    override fun setPermissionGroupVisible(visible: Boolean) {
        binding.groupPermissions.visibility =
            if (visible) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    override fun enableScanning() {
        scanEnabled = true
    }

    override fun disableScanning() {
        scanEnabled = false
    }

    override fun launchCameraPermission() {
        cameraPermissionLauncher.launch(android.Manifest.permission.CAMERA)
    }

    override fun stopScanning() {
        disableScanning()
    }

    override fun sendResult(uin: String) {
        deliverFragmentResult(ArgsBundler.instance.toBundle(uin))
    }

    override fun close() {
        parentFragmentManager.popBackStack()
    }

    private fun handleCameraPermissionGranted() {
        presenter.onCameraPermissionGranted()
    }

    /**
     * After a denial, a false rationale flag means the system will no longer show the prompt. True
     * means another explained request can still be made.
     */
    private fun handleCameraPermissionDenied() {
        val canRequest = shouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA)
        if (!canRequest) {
            presenter.onCameraPermissionPermanentlyDenied()
        } else {
            presenter.onPermissionRationaleRequired()
        }
    }

    override fun openAppSettings() {
        appSettingsLauncher.launch(null)
    }

    private fun onPrimaryButtonClick(view: View) {
        presenter.onPrimaryButtonClick()
    }

    private fun onSecondaryButtonClick(view: View) {
        presenter.onSecondaryButtonClick()
    }
}
