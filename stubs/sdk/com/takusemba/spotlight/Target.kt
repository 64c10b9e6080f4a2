/*
 * Stand-in for Spotlight's Target (com.takusemba:spotlight, not served here): one spot of an
 * overlay tour, with only the builder calls the app makes. setOffset and setId are called by the app
 * although Spotlight 2.0's builder has no such calls.
 */
package com.takusemba.spotlight

import android.view.View
import com.takusemba.spotlight.shape.Shape

class Target(
    val anchor: View?,
    val shape: Shape?,
    val offset: Int,
    val overlay: View?,
    val id: Int = 0,
) {

    class Builder {
        private var anchor: View? = null
        private var shape: Shape? = null
        private var offset: Int = 0
        private var overlay: View? = null
        private var id: Int = 0

        fun setAnchor(view: View): Builder = apply { anchor = view }

        fun setShape(shape: Shape): Builder = apply { this.shape = shape }

        fun setOffset(offset: Int): Builder = apply { this.offset = offset }

        fun setOverlay(overlay: View): Builder = apply { this.overlay = overlay }

        fun setId(id: Int): Builder = apply { this.id = id }

        fun build(): Target = Target(anchor, shape, offset, overlay, id)
    }
}
