/*
 * Runs ZXing on each CameraX frame, limited to the formats given. Every frame ends in exactly one
 * of three ways: a found code goes to onBarcodeDetected, other failures go to onDecodingError, and
 * a frame with no code is silent. In every case the reader is reset and the frame is closed before
 * onFrameAnalyzed.
 */
package qrscan

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.BarcodeFormat as ZxingFormat

/**
 * Decodes each camera frame's luminance plane. Formats are given as the codes 1 (CODE_128),
 * 256 (QR_CODE) and 4096 (AZTEC); a frame without a code reports nothing.
 */
class BarcodeAnalyzer(
    barcodeFormats: IntArray,
    private val onBarcodeDetected: (DetectedBarcode) -> Unit,
    private val onDecodingError: (Exception) -> Unit,
    private val onFrameAnalyzed: () -> Unit,
) : ImageAnalysis.Analyzer {

    class DetectedBarcode(val data: String?, val rawData: ByteArray?, val format: Int)

    private val reader = MultiFormatReader().apply {
        /**
         * Codes other than 1, 256 and 4096 map to null and are dropped from the hint list.
         */
        setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to barcodeFormats.toList().mapNotNull(::toZxing)))
    }

    override fun analyze(image: ImageProxy) {
        try {
            val plane = image.planes[0]
            val buffer = plane.buffer
            val bytes = ByteArray(buffer.remaining()).also { buffer.get(it) }
            // rowStride is passed as the data width and then cropped to image.width. For example,
            // 640-pixel rows padded to 704 bytes are read correctly.
            val source = PlanarYUVLuminanceSource(bytes, plane.rowStride, image.height, 0, 0, image.width, image.height, false)
            // decodeWithState keeps the hints set above, whereas decode would reset them on every
            // call.
            val result = reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
            onBarcodeDetected(DetectedBarcode(result.text, result.rawBytes, fromZxing(result.barcodeFormat)))
        } catch (e: NotFoundException) {
            // No code in this frame.
        } catch (e: Exception) {
            onDecodingError(e)
        } finally {
            // The frame is closed here on every path so that CameraX can deliver the next one.
            reader.reset()
            image.close()
            onFrameAnalyzed()
        }
    }

    private companion object {
        const val CODE_128 = 1
        const val QR_CODE = 256
        const val AZTEC = 4096

        /**
         * toZxing and fromZxing translate between the integer codes and ZXing's enum. Any other
         * ZXing format reports 0.
         */
        fun toZxing(format: Int): ZxingFormat? = when (format) {
            CODE_128 -> ZxingFormat.CODE_128
            QR_CODE -> ZxingFormat.QR_CODE
            AZTEC -> ZxingFormat.AZTEC
            else -> null
        }

        fun fromZxing(format: ZxingFormat): Int = when (format) {
            ZxingFormat.CODE_128 -> CODE_128
            ZxingFormat.QR_CODE -> QR_CODE
            ZxingFormat.AZTEC -> AZTEC
            else -> 0
        }
    }
}
