package fragmentargs

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment

/** Puts [args] under "args_key" into this fragment's arguments, keeping the entries already there. */
fun <F : Fragment> F.withArgs(args: Parcelable): F = apply {
    arguments = (arguments ?: Bundle()).apply { putParcelable("args_key", args) }
}
