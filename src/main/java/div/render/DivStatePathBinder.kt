/*
 * Binds a DivState.State into the DivView's first child, narrowing the bind to one subtree when
 * the given paths reduce to a path that DivPathFinder resolves to a view, and otherwise binding
 * from the root; finish follows the bind.
 */
package div.render

import div.path.DivPath
import div.path.DivPathFinder
import div.model.DivState
import div.core.DivBinder
import div.core.DivView
import android.view.View

class DivStatePathBinder(
    private val divView: DivView,
    private val divBinder: DivBinder
) : DivStateBinding {

    /**
     * No paths gives statePath and one path gives itself. More paths merge left to right, with
     * statePath standing in for any failed merge, so [a, b, c] with merge(a, b) null yields
     * merge(statePath, c).
     */
    private fun reducePaths(paths: List<DivPath>, statePath: DivPath) : DivPath {
        return when (paths.size) {
            0 -> statePath
            1 -> paths.first()
            else -> paths.reduce { l, r -> DivPath.merge(l, r) ?: statePath }
        }
    }

    override fun bindState(state: DivState.State, paths: List<DivPath>) {
        var view: View? = divView.getChildAt(0)
        var div = state.div
        var path = DivPath.fromState(state.stateId)
        val reducedPath = reducePaths(paths, path)
        if (!reducedPath.isEmpty) {
            val pathData = DivPathFinder.findViewAndDiv(view!!, state, reducedPath) ?: return
            // A null view keeps the root view, the full state div and the state path.
            if (pathData.first != null) {
                view = pathData.first
                div = pathData.second
                path = reducedPath
            }
        }
        divBinder.bind(view!!, div, divView, path.toIds())
        divBinder.finish()
    }
}
