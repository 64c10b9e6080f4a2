package ui

import android.view.View
import androidx.fragment.app.Fragment
import app.ui.ext.withDefaultAnimations

/**
 * Puts [fragment] in this fragment's place, in the container that holds this fragment's view;
 * back returns here. Does nothing while this fragment has no view in a container.
 */
fun Fragment.openFragment(fragment: Fragment) {
    val containerId = (view?.parent as? View)?.id ?: return
    parentFragmentManager.beginTransaction()
        .withDefaultAnimations()
        .replace(containerId, fragment)
        .addToBackStack(null)
        .commit()
}
