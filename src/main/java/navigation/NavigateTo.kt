package navigation

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Puts [fragment] in this fragment's place, in the container that holds this fragment's view; the
 * back stack entry is named [tag], so the flow can return to it by name.
 */
fun Fragment.navigateTo(fragment: Fragment, tag: String? = null) {
    val containerId = (view?.parent as? View)?.id ?: return
    parentFragmentManager.beginTransaction()
        .replace(containerId, fragment, tag)
        .addToBackStack(tag)
        .commit()
}
