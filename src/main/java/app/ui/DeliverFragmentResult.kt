package app.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult

/** Where [withRequestKey][utils.withRequestKey] keeps the key a screen answers under. */
const val ARG_REQUEST_KEY = "request_key"

/** Sends [result] to whoever listens under this fragment's request key; without a key nothing is sent. */
fun Fragment.deliverFragmentResult(result: Bundle) {
    val requestKey = arguments?.getString(ARG_REQUEST_KEY) ?: return
    setFragmentResult(requestKey, result)
}

@JvmName("deliverResultOf")
fun deliverFragmentResult(fragment: Fragment, result: Bundle) = fragment.deliverFragmentResult(result)
