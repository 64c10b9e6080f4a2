/*
 * Changes one child's vertical bias by copying the layout's constraints into a ConstraintSet,
 * editing that copy and applying it back.
 */
package app.ui

import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

fun ConstraintLayout.setVerticalBias(@IdRes viewId: Int, bias: Float) {
    val constraintSet = ConstraintSet()
    constraintSet.clone(this)
    constraintSet.setVerticalBias(viewId, bias)
    constraintSet.applyTo(this)
}
