package extensions

import android.view.View
import androidx.core.view.ViewCompat

/** Whether this view went through at least one layout since it was last attached. */
val View.isLaidOut: Boolean
    get() = ViewCompat.isLaidOut(this)
