package app.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/** The list screen the payment router opens under a toolbar title; it shows that title. */
class ListFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { text = arguments?.getString(ARG_TOOLBAR_TITLE) }

    companion object {
        private const val ARG_TOOLBAR_TITLE = "toolbar_title"

        fun newInstance(toolbarTitle: String?) = ListFragment().apply {
            arguments = bundleOf(ARG_TOOLBAR_TITLE to toolbarTitle)
        }
    }
}
