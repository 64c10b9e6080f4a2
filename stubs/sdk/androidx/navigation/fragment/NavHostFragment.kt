/*
 * Stand-in for AndroidX Navigation's NavHostFragment (androidx.navigation:navigation-fragment, not
 * served here): placed in a layout with `app:navGraph`, it shows the graph's start destination and
 * holds the NavController its child fragments find; one made by create() takes its graph and
 * start arguments from there.
 */
package androidx.navigation.fragment

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavController

open class NavHostFragment : Fragment() {

    private var graphId = 0

    val navController: NavController by lazy { NavController(childFragmentManager) }

    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)
        graphId = (0 until attrs.attributeCount).firstOrNull { attrs.getAttributeName(it) == "navGraph" }
            ?.let { attrs.getAttributeResourceValue(it, 0) } ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = this@NavHostFragment.id }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val graph = graphId.takeIf { it != 0 } ?: requireArguments().getInt(GRAPH_ID)
        val startArgs = arguments?.getBundle(START_ARGS)
        navController.setGraph(requireContext(), resources.getXml(graph), view.id, savedInstanceState != null, startArgs)
    }

    companion object {
        private const val GRAPH_ID = "android-support-nav:fragment:graphId"
        private const val START_ARGS = "android-support-nav:fragment:startDestinationArgs"

        @JvmStatic
        @JvmOverloads
        fun create(graphResId: Int, startDestinationArgs: Bundle? = null): NavHostFragment = NavHostFragment().apply {
            arguments = Bundle().apply {
                putInt(GRAPH_ID, graphResId)
                putBundle(START_ARGS, startDestinationArgs)
            }
        }
    }
}
