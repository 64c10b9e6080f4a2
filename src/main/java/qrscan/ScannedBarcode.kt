package qrscan

/**
 * One decoded code: data is its text, rawData its bytes as the decoder read them.
 */
class ScannedBarcode(
    val data: String?,
    val rawData: ByteArray?,
    val format: BarcodeFormat,
)
