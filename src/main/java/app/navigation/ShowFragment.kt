package app.navigation

import androidx.fragment.app.Fragment
import app.ui.ext.withDefaultAnimations
import ru.syredex.android.R

/**
 * Puts fragment into the activity's container on top of the current screen; back returns here.
 * Does nothing while this fragment is detached.
 */
fun Fragment.showFragment(fragment: Fragment) {
    val manager = activity?.supportFragmentManager ?: return
    manager.beginTransaction()
        .withDefaultAnimations()
        .replace(R.id.fragment_container, fragment)
        .addToBackStack(null)
        .commit()
}
