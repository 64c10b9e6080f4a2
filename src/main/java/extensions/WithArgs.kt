package extensions

import android.content.Intent
import android.os.Parcelable

/** Puts args into the extras under "args_key", which the hosted fragment reads from its arguments. */
fun Intent.withArgs(args: Parcelable): Intent = putExtra("args_key", args)
