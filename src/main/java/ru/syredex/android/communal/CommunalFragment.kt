/*
 * Collects a street, building and flat address from three input layouts and passes them to
 * CommunalPresenter for validation. A submission can start from the submit button or from the
 * keyboard Done action on the flat field, and both read the current texts and call
 * validateAddress. The presenter answers through the CommunalView callbacks. showErrors marks the
 * fields that failed, and openThanks navigates to the success destination. Editing a field clears
 * its error mark again.
 */
package ru.syredex.android.communal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.navigation.fragment.findNavController
import app.fragment.base.BaseMvpFragment
import thanks.CommunalView
import app.binding2.CommunalBinding
import app.ui.addTextChangedListener
import app.ui.getTextOrEmpty
import app.ui.setErrorState
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App

class CommunalFragment : BaseMvpFragment(R.layout.fragment_communal),
    CommunalView {
    
    /**
     * Holds the view binding set in onCreateView. The binding getter throws IllegalStateException
     * through checkNotNull if it is read while this is still null, for example before onCreateView
     * runs.
     */
    private var _binding: CommunalBinding? = null
    private val binding: CommunalBinding
        get() = checkNotNull(_binding)

    /**
     * The moxyPresenter delegate obtains the presenter by calling the app component's
     * communalPresenter factory.
     */
    private val presenter by moxyPresenter { App.appComponent().communalPresenter() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = CommunalBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.apply {
            title = resources.getString(R.string.communal_title)
            setNavigationOnClickListener { navigateBack(it) }
        }
        binding.submit.setOnClickListener { onSubmitClick(it) }

        setupTextWatchers()
    }

    private fun navigateBack(view: View) {
        findNavController().navigate(R.id.action_communal_up)
    }

    private fun onSubmitClick(view: View) {
        submitAddress()
    }

    private fun setupTextWatchers() {
        with(binding) {
            // Typing into a field clears its error state
            tilStreet.addTextChangedListener { _, _, _, _ ->
                tilStreet.setErrorState(false)
            }

            tilBuilding.addTextChangedListener { _, _, _, _ ->
                tilBuilding.setErrorState(false)
            }

            tilFlat.addTextChangedListener { _, _, _, _ ->
                tilFlat.setErrorState(false)
            }

            // Pressing Done on the flat field submits the form and returns true to consume the
            // action. Any other IME action returns false, so the default handling still runs.
            tilFlat.editText?.setOnEditorActionListener { v, actionId, event ->
                when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        submitAddress()
                        true
                    }
                    else -> false
                }
            }
        }
    }

    /**
     * Shared by the submit button and the Done action, so both send the same three texts to the
     * presenter.
     */
    private fun submitAddress() {
        val street = binding.tilStreet.getTextOrEmpty()
        val building = binding.tilBuilding.getTextOrEmpty()
        val flat = binding.tilFlat.getTextOrEmpty()

        presenter.validateAddress(street, building, flat)
    }

    /**
     * Each flag sets its field independently, so a filled field is cleared as well:
     * showErrors(true, false, false) marks only the street field.
     */
    override fun showErrors(streetError: Boolean, buildingError: Boolean, flatError: Boolean) {
        binding.tilStreet.setErrorState(streetError)
        binding.tilBuilding.setErrorState(buildingError)
        binding.tilFlat.setErrorState(flatError)
    }

    override fun openThanks() {
        findNavController().navigate(R.id.action_communal_success)
    }
}
