package navigation

import android.content.Intent
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/** Passes a screen's args under "args_key", in an activity's extras or a fragment's arguments. */
object FragmentNavigator {

    private const val ARGS_KEY = "args_key"

    fun putArgs(intent: Intent, args: Parcelable): Intent = intent.putExtra(ARGS_KEY, args)

    fun withArgs(intent: Intent, args: Parcelable): Intent = putArgs(intent, args)

    fun <F : Fragment> putArgs(fragment: F, args: Parcelable): F = fragment.apply {
        arguments = bundleOf(ARGS_KEY to args)
    }

    fun <F : Fragment> setArgs(fragment: F, args: Parcelable): F = putArgs(fragment, args)
}
