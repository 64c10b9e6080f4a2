package navigation

import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/** Stores args under "args_key", where the screens read them back. */
fun Fragment.setArguments(args: Parcelable) {
    arguments = bundleOf("args_key" to args)
}
