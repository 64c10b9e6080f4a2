package app.ui

import androidx.fragment.app.Fragment
import app.resultbundle.ResultDispatcher

/** Lets [presenter] receive the results posted on this fragment's parent manager. */
fun Fragment.attachPresenter(presenter: ResultDispatcher) = subscribeOnResults(presenter, parentFragmentManager)
