/*
 * Collects transitions for a DivView and empties the list on the view's next pre-draw pass.
 */
package div.render

import transition.Transition
import div.core.DivView
import androidx.core.view.doOnPreDraw

open class PreDrawTransitions(
    private val divView: DivView
) {
    private val transitions = mutableListOf<Transition>()
    /**
     * Set while a pre-draw callback is pending, so later addTransition calls add no more
     * pre-draw callbacks until it runs.
     */
    private var scheduled = false

    private fun schedulePreDraw() {
        if (!scheduled) {
            divView.doOnPreDraw {
                scheduled = false
                clear()
            }
            scheduled = true
        }
    }

    open fun addTransition(transition: Transition) {
        transitions.add(transition)
        schedulePreDraw()
    }

    open fun clear() {
        transitions.clear()
    }
}
