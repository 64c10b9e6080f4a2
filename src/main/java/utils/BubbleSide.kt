package utils

/** The side of its anchor a bubble is placed on. */
enum class BubbleSide {
    TOP,
    BOTTOM
}
