package utils

import androidx.fragment.app.Fragment
import app.ui.ARG_REQUEST_KEY

/** Sets the key this fragment delivers its result under. */
fun <F : Fragment> F.withRequestKey(requestKey: String): F = apply {
    arguments = (arguments ?: android.os.Bundle()).apply { putString(ARG_REQUEST_KEY, requestKey) }
}
