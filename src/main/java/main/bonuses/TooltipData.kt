/*
 * Enum with a single constant, QR_SCAN.
 */
package main.bonuses

enum class TooltipData {
    QR_SCAN
}
