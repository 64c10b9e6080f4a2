/*
 * Stand-in for AndroidX Navigation's Fragment.findNavController() (androidx.navigation:
 * navigation-fragment-ktx, not served here): the controller of the NavHostFragment above the
 * fragment, or one over the fragment's own manager when no host holds it.
 */
@file:JvmName("FragmentKt")
package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

fun Fragment.findNavController(): NavController =
    generateSequence(parentFragment) { it.parentFragment }.filterIsInstance<NavHostFragment>().firstOrNull()?.navController
        ?: NavController(parentFragmentManager)
