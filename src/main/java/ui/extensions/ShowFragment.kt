package ui.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ru.syredex.android.R

/** Shows [fragment] in the R.id.content container of [fragmentManager]; back returns to the one before. */
fun showFragment(fragmentManager: FragmentManager, fragment: Fragment) {
    fragmentManager.beginTransaction()
        .replace(R.id.content, fragment)
        .addToBackStack(fragment.javaClass.simpleName)
        .commit()
}
