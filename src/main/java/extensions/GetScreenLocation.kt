/*
 * Returns the view's top-left corner in screen coordinates as a Point.
 */
package extensions

import android.graphics.Point
import android.view.View

fun View.getScreenLocation(): Point {
    val location = IntArray(2)
    getLocationOnScreen(location)
    return Point(location[0], location[1])
}
