package navigation

import android.content.Intent
import android.os.Parcelable

/** Puts args into the intent extras under "args_key", which the hosted fragment reads from its arguments. */
fun putArguments(intent: Intent, args: Parcelable): Intent = intent.putExtra("args_key", args)
