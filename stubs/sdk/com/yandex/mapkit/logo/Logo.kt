/*
 * Stand-in for Yandex MapKit's logo placement types (com.yandex.android:maps.mobile, not served
 * here): the logo keeps the alignment and padding it is given.
 */
package com.yandex.mapkit.logo

enum class HorizontalAlignment { LEFT, CENTER, RIGHT }

enum class VerticalAlignment { TOP, BOTTOM }

class Alignment(val horizontalAlignment: HorizontalAlignment, val verticalAlignment: VerticalAlignment)

class Padding(val horizontalPadding: Int, val verticalPadding: Int)

class Logo internal constructor() {

    var alignment: Alignment = Alignment(HorizontalAlignment.RIGHT, VerticalAlignment.BOTTOM)
        private set
    var padding: Padding = Padding(0, 0)
        private set

    fun setAlignment(alignment: Alignment) {
        this.alignment = alignment
    }

    fun setPadding(padding: Padding) {
        this.padding = padding
    }
}
