package navigation

import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment

/** Hands [args] to this fragment under "args_key", as [FragmentNavigator.putArgs]. */
fun <F : Fragment> F.putArgs(args: Parcelable): F = FragmentNavigator.putArgs(this, args)

/** Hands [args] to the started screen under "args_key", as [FragmentNavigator.putArgs]. */
fun Intent.putArgs(args: Parcelable): Intent = FragmentNavigator.putArgs(this, args)
