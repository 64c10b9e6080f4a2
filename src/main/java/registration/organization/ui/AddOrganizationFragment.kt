/*
 * Runs an organization search screen: text typed into the search field is forwarded to the
 * presenter, and the presenter drives the view back through the AddOrganizationView callbacks for
 * loading, results, submit state, messages and navigation. The optional transport id travels in
 * the fragment arguments and is handed to the presenter when the presenter is first created.
 * setupViews must run before results arrive, because the adapter that showOrganizations fills only
 * exists after it. Navigation either closes the screen, opens a deep link, or replaces the host's
 * main container with the manual-entry step.
 */
package registration.organization.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.fragment.base.BaseMvpFragment2
import app.binding2.FragmentAddOrganizationBinding
import addorganization.AddOrganizationView
import organization.manual.AddManualOrganizationFragment
import moxy.ktx.moxyPresenter
import app.base2.BottomSheetNavigator
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.feed.notifications.user.UserNotificationsActivity
import ru.syredex.android.registration.inner.organization.AddOrganizationPresenter
import app.search2.SearchResultAdapter
import app.ui.getErrorMessage
import app.ui.hideKeyboardFor
import app.ui.ext.setBackgroundTintRes
import app.ui.ext.setTextColorRes
import app.ui.showToastMessage

class AddOrganizationFragment : BaseMvpFragment2<FragmentAddOrganizationBinding>(),
    AddOrganizationView {

    companion object {

        /**
         * The presenter reads the transport id from the same bundle under this key.
         */
        private const val ARGUMENT_ATTACH_TRANSPORT_ID = "argument_attach_transport_id"

        fun newInstance(
            attachTransportId: Long?
        ) = AddOrganizationFragment().apply {
            arguments = buildArguments(attachTransportId)
        }

        /**
         * A null id is still stored, so the key is present with a null value when no transport is
         * attached.
         */
        fun buildArguments(attachTransportId: Long?): Bundle {
            return bundleOf(ARGUMENT_ATTACH_TRANSPORT_ID to attachTransportId)
        }
    }

    /**
     * The presenter is created lazily by moxy, and it receives the arguments before any other
     * call; Bundle.EMPTY is used so it never gets null.
     */
    private val presenter: AddOrganizationPresenter by moxyPresenter {
        App.appComponent().addOrganizationPresenter().apply {
            val arguments = arguments ?: Bundle.EMPTY
            readArguments(arguments)
        }
    }
    /**
     * Stays null until setupViews, so earlier result lists are silently dropped.
     */
    private var adapter: SearchResultAdapter? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentAddOrganizationBinding.inflate(inflater, container, false)

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    private fun onSearchClicked(binding: FragmentAddOrganizationBinding, view: View) {
        presenter.searchOrganizations(binding.etSearch.getText().toString())
    }

    private fun onEditorAction(
        binding: FragmentAddOrganizationBinding,
        view: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // Only the keyboard's search action is consumed. Any other action returns false and keeps
        // its default handling. Focus and keyboard are cleared before the query goes to the
        // presenter.
        return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            binding.etSearch.clearFocus()
            context?.let { it.hideKeyboardFor(binding.etSearch) }
            presenter.onQueryTextChanged(binding.etSearch.getText().toString())
            true
        } else false
    }

    /**
     * Only records RESULT_OK with the tooltip flag set to true; it does not close the activity.
     */
    override fun showOrganizationAdded() {
            requireActivity()
                .setResult(Activity.RESULT_OK, Intent()
                    .putExtra(
                        "arg_show_add_transport_tooltip",
                        true
                    )
                )
    }

    override fun showItems(organizations: List<Any>) {
        adapter?.submitList(organizations)
    }

    /**
     * Asks the window to show the soft keyboard when this screen gains focus.
     */
    fun adjustSoftInputMode() {
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        )
    }

    override fun setLoading(loading: Boolean) {
        binding.pbLoading.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun close() {
        activity?.onBackPressed()
    }

    override fun hideKeyboard() {
        context?.let { it.hideKeyboardFor(binding.etSearch) }
    }

    override fun openSupport(url: String) {
        startActivity(
            UserNotificationsActivity.createIntent(
                context = requireContext(),
                url = url
            )
        )
    }

    /**
     * The manual step replaces the main container and is put on the back stack, so back returns to
     * this search. Nothing happens when the fragment is detached.
     */
    override fun handleEmptyItemClick() {
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(
                R.id.mainContainer,
                AddManualOrganizationFragment()
            )
            ?.addToBackStack(null)
            ?.commit()
    }

    /**
     * Enabled state, tint and text colour always change together, each colour chosen from a fixed
     * pair of resources.
     */
    override fun setSearchEnabled(enabled: Boolean) {
        with(binding.btnSubmit) {
            isEnabled = enabled
            setBackgroundTintRes(
                if (enabled) 2131099716 else 2131099720
            )
            setTextColorRes(
                if (enabled) 2131099696 else 2131099688
            )
        }
    }

    public override fun setupViews() {
        // Tapping a result row hands that item to the presenter.
        adapter = SearchResultAdapter { item, bundle -> presenter.onItemClicked(item, bundle ?: Bundle.EMPTY) }
        with(binding) {
            toolbar.setNavigationOnClickListener(::onBackClicked)
            btnSubmit.setOnClickListener { view ->
                onSearchClicked(this, view)
            }
            etSearch.addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    // Do nothing
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Do nothing
                }

                override fun afterTextChanged(s: Editable?) {
                    // Each edit makes the presenter recompute the submit state from the current
                    // text, with a null Editable treated as an empty string.
                    presenter.updateSearchEnabled(s?.toString().orEmpty())
                }
            })
            etSearch.setOnEditorActionListener { view, actionId, event ->
                onEditorAction(this, view, actionId, event)
            }
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
            // Sets the initial submit state from any text already present, before the user edits
            // anything.
            presenter.updateSearchEnabled(etSearch.text.toString())
        }
    }

    /**
     * The error text is resolved from the payload and shown as a toast, and it is skipped while
     * detached.
     */
    fun showMessageDialog(payload: Bundle) {
        context?.let {
            it.showToastMessage(payload.getErrorMessage(it))
        }
    }

    fun showInfoDialog() {
        BottomSheetNavigator.dismiss(childFragmentManager)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the field is focused again after returning from the manual
        // step.
        binding.etSearch.requestFocus()
    }

    /**
     * Uses the child fragment manager, the same one showInfoDialog dismisses from.
     */
    fun showDefaultDialog() {
        BottomSheetNavigator.show(
            manager = childFragmentManager
        )
    }
}
