package utils

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Forwards the results posted under each of [requestKeys] on this fragment's parent manager (where
 * its dialogs are shown) to [resultListener], for as long as this fragment lives.
 */
fun Fragment.listenFragmentResults(requestKeys: List<String>, resultListener: (String, Bundle) -> Unit) {
    requestKeys.forEach { key ->
        parentFragmentManager.setFragmentResultListener(key, this) { requestKey, result ->
            resultListener(requestKey, result)
        }
    }
}
