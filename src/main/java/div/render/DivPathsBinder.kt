/*
 * Binds each leaf path of a DivState.State to the view DivPathFinder resolves for it, then calls
 * finish once; the root view and full state are bound only when no path produced a view.
 */
package div.render

import div.path.DivPath
import div.path.DivPathFinder
import div.model.DivState
import div.core.DivBinder
import div.core.DivView
import android.view.View
import div.widget.DivChildView

class DivPathsBinder(
	private val divView: DivView,
	private val divBinder: DivBinder
) : DivStateBinding {
	override fun bindState(state: DivState.State, paths: List<DivPath>) {
		val view: View = divView.getChildAt(0)
		val div = state.div
		val lastPaths = DivPathFinder.leafPaths(paths)
		// Two leaf paths that resolve to the same child view bind it just once.
		val handledViews = mutableSetOf<DivChildView>()
		lastPaths
			.filterNot { it.isEmpty }
			.forEach { path ->
				val (divView, divHolder) = DivPathFinder.findViewAndDiv(view, state, path) ?: return@forEach
				if (divView != null && !handledViews.contains(divView)) {
					divBinder.bind(divView, divHolder, this.divView, path.toIds())
					handledViews.add(divView)
				}
			}
		// Nothing matched a path: rebind the whole state from the root view
		if (handledViews.isEmpty()) {
			divBinder.bind(view, div, this.divView, DivPath.fromState(state.stateId))
		}
		divBinder.finish()
	}
}
