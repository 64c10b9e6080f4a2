/*
 * Stand-in for AndroidX Navigation's NavController (androidx.navigation:navigation-runtime, not
 * served here): only the calls the app makes. A controller made by a NavHostFragment reads the
 * host's graph (fragment, dialog and activity destinations, their actions and the global ones) and moves
 * between them; one made for a fragment outside a host has no graph, so navigate() does nothing and popBackStack()
 * pops the fragment manager.
 */
package androidx.navigation

import android.content.Context
import android.content.Intent
import android.content.res.XmlResourceParser
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import org.xmlpull.v1.XmlPullParser

class NavController(private val fragmentManager: FragmentManager) {

    internal class Destination(val kind: String, val className: String, val actions: Map<Int, Int>)

    private var destinations: Map<Int, Destination> = emptyMap()
    private var globalActions: Map<Int, Int> = emptyMap()
    private var hostContainerId = 0
    private var currentId = 0
    private var context: Context? = null

    internal fun setGraph(context: Context, parser: XmlResourceParser, containerId: Int, restore: Boolean, startArgs: Bundle? = null) {
        val graph = mutableMapOf<Int, Destination>()
        val global = mutableMapOf<Int, Int>()
        var startId = 0
        var actions = mutableMapOf<Int, Int>()
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            when (parser.name) {
                "navigation" -> startId = parser.resource("startDestination")
                "action" -> (if (parser.depth == 2) global else actions)[parser.resource("id")] = parser.resource("destination")
                else -> {
                    actions = mutableMapOf()
                    graph[parser.resource("id")] = Destination(parser.name, parser.attr("name"), actions)
                }
            }
        }
        this.context = context
        destinations = graph
        globalActions = global
        hostContainerId = containerId
        currentId = startId
        if (!restore) navigate(startId, startArgs)
    }

    @JvmOverloads
    fun navigate(resId: Int, args: Bundle? = null, navOptions: NavOptions? = null) {
        val targetId = destinations[currentId]?.actions?.get(resId) ?: globalActions[resId] ?: resId
        val target = destinations[targetId] ?: return
        when (target.kind) {
            "activity" -> context?.let { it.startActivity(Intent().setClassName(it, target.className).putExtras(args ?: Bundle())) }
            else -> {
                val fragment = fragmentManager.fragmentFactory.instantiate(javaClass.classLoader!!, target.className)
                fragment.arguments = args
                if (fragment is DialogFragment) {
                    fragment.show(fragmentManager, null)
                    currentId = targetId
                    return
                }
                fragmentManager.beginTransaction().replace(hostContainerId, fragment).apply {
                    val popped = navOptions?.isPopUpToInclusive == true && navOptions.popUpToId == currentId
                    if (fragmentManager.findFragmentById(hostContainerId) != null && !popped) addToBackStack("$targetId")
                }.commit()
                currentId = targetId
            }
        }
    }

    fun popBackStack(): Boolean = fragmentManager.popBackStackImmediate()

    /** Pops the transactions above the one that showed the destination, and that one too when inclusive. */
    fun popBackStack(destinationId: Int, inclusive: Boolean): Boolean =
        fragmentManager.popBackStackImmediate("$destinationId", if (inclusive) FragmentManager.POP_BACK_STACK_INCLUSIVE else 0)

    private fun XmlResourceParser.attr(name: String): String =
        (0 until attributeCount).firstOrNull { getAttributeName(it) == name }?.let { getAttributeValue(it) }.orEmpty()

    private fun XmlResourceParser.resource(name: String): Int =
        (0 until attributeCount).firstOrNull { getAttributeName(it) == name }?.let { getAttributeResourceValue(it, 0) } ?: 0
}
