package app.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.resultbundle.ResultDispatcher

/**
 * Forwards every fragment result posted on [fragmentManager] under one of [dispatcher]'s keys to
 * it, for as long as this fragment lives. A null manager subscribes nothing.
 */
fun Fragment.subscribeOnResults(dispatcher: ResultDispatcher, fragmentManager: FragmentManager?) {
    val manager = fragmentManager ?: return
    dispatcher.keys.forEach { key ->
        manager.setFragmentResultListener(key, this) { requestKey, bundle ->
            dispatcher.dispatchResult(requestKey, bundle)
        }
    }
}
