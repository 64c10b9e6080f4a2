/*
 * Stand-in for AndroidX Navigation's NavController (androidx.navigation:navigation-runtime, not
 * served here): only the calls the app makes. No navigation graph is loaded, so navigate() has no
 * destination to reach; popBackStack() pops the host fragment's back stack.
 */
package androidx.navigation

import android.os.Bundle
import androidx.fragment.app.FragmentManager

class NavController(private val fragmentManager: FragmentManager) {

    @JvmOverloads
    fun navigate(resId: Int, args: Bundle? = null, navOptions: NavOptions? = null) {
    }

    fun popBackStack(): Boolean = fragmentManager.popBackStackImmediate()

    fun popBackStack(destinationId: Int, inclusive: Boolean): Boolean = fragmentManager.popBackStackImmediate()
}
