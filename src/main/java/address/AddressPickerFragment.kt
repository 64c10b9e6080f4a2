/*
 * Connects an address-entry screen to a Moxy presenter. Each edit of the query field goes to the
 * presenter, and so does a tapped suggestion. The presenter's output comes back through the
 * AddressView methods showSuggestions and closeWithAddress. The list adapter is only created in
 * onViewBound, so showSuggestions needs the view to have been bound first. The starting query
 * comes from the arguments that newInstance sets.
 */
package address

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import androidx.core.os.bundleOf
import app.fragment.base.BaseMvpFragment
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.profile.transport.sts.address.AddressView

/**
 * Suggests registration addresses while the user types; the picked address goes back to the
 * target fragment as an OK result with the "extra_address" extra, and the picker closes.
 */
class AddressPickerFragment : BaseMvpFragment(R.layout.fragment_address_picker), AddressView {

    /**
     * The moxyPresenter delegate ties the presenter from the app component to this fragment's
     * lifecycle.
     */
    private val presenter by moxyPresenter { App.appComponent().addressPresenter() }

    /**
     * A call to showSuggestions before onViewBound would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var suggestionsAdapter: ArrayAdapter<String>

    override fun View.onViewBound() {
        // The adapter needs a mutable backing list, because clear and addAll change it in place.
        suggestionsAdapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, mutableListOf())
        findViewById<ListView>(R.id.addressSuggestions)?.apply {
            adapter = suggestionsAdapter
            // The position indexes into the adapter's current list, and a null item is ignored.
            setOnItemClickListener { _, _, position, _ ->
                suggestionsAdapter.getItem(position)?.let { presenter.onAddressClick(it) }
            }
        }
        findViewById<EditText>(R.id.addressQuery)?.apply {
            // A missing argument leaves the field empty.
            setText(arguments?.getString(ARG_QUERY).orEmpty())
            // Moves the cursor to the end of the prefilled text, so "Lenina 5" puts it at 8.
            setSelection(text.length)
            // The watcher is added after setText, so prefilling the field sends no query to the
            // presenter.
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                override fun afterTextChanged(s: Editable?) {
                    // Sends the whole current text on every edit, including an edit that empties
                    // the field, and a null Editable becomes "".
                    presenter.onQueryChanged(s?.toString().orEmpty())
                }
            })
        }
    }

    /**
     * Replaces the whole list rather than merging, so suggestions from an older query never stay
     * next to new ones.
     */
    override fun showSuggestions(addresses: List<String>) {
        suggestionsAdapter.clear()
        suggestionsAdapter.addAll(addresses)
    }

    @Suppress("DEPRECATION")
    override fun closeWithAddress(address: String) {
        // The result reaches the target by calling its onActivityResult directly. Without a target
        // fragment the address is dropped, but the picker still closes.
        targetFragment?.onActivityResult(
            targetRequestCode,
            Activity.RESULT_OK,
            Intent().putExtra("extra_address", address)
        )
        parentFragmentManager.popBackStack()
    }

    companion object {
        private const val ARG_QUERY = "argument_query"

        fun newInstance(query: String): AddressPickerFragment = AddressPickerFragment().apply {
            arguments = bundleOf(ARG_QUERY to query)
        }
    }
}
