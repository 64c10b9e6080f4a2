/*
 * Enum of the three scannable code formats plus UNKNOWN.
 */
package qrscan

enum class BarcodeFormat {
    CODE_128,
    QR_CODE,
    AZTEC,
    UNKNOWN,
}
