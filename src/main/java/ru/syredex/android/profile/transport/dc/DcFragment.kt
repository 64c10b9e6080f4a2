/*
 * Shows an editable form for one diagnostics card (number and issue date) and relays every user
 * action to ProfileDcPresenter, which answers through the DcView methods below. The presenter is
 * built from the app component and receives this fragment's arguments, which create fills with the
 * record id and the transport id. onViewBound looks up the views and wires back, accept and focus
 * handlers, and each handler reads both fields through collectData. The view fields are lateinit,
 * so any view-state call reaching them before onViewBound would throw.
 */
package ru.syredex.android.profile.transport.dc

import Sc.DcView
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import com.google.android.material.textfield.TextInputLayout
import app.ui.applyMask
import app.ui.enableSuggestions
import app.ui.getErrorMessage
import app.ui.getTextOrEmpty
import app.ui.setErrorState
import app.ui.setFocusChangeListener
import app.ui.setTextWithoutHintAnimation
import app.ui.showToastMessage
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.profile.entities.Dc
import app.base2.BottomSheetNavigator
import app.fragment.base.BaseMvpFragment

class DcFragment : BaseMvpFragment(R.layout.fragment_dc), DcView {

    private val presenter by moxyPresenter {
        // Arguments are handed over inside the factory so they exist before the presenter's
        // onFirstViewAttach reads them; with Bundle.EMPTY both ids fall back to -1, which means
        // add mode.
        App.appComponent().profileDcPresenter().apply { arguments = getArguments() ?: Bundle.EMPTY }
    }

    private lateinit var toolBar: Toolbar
    private lateinit var tilNumber: TextInputLayout
    private lateinit var tilIssueDate: TextInputLayout
    private lateinit var btbAccept: Button

    override fun View.onViewBound() {
        toolBar = findViewById<Toolbar>(R.id.toolBar)!!
        toolBar.setNavigationOnClickListener { presenter.onBackClick() }

        tilNumber = findViewById<TextInputLayout>(R.id.tilNumber)!!
        tilNumber.editText?.enableSuggestions()
        tilIssueDate = findViewById<TextInputLayout>(R.id.tilIssueDate)!!
        tilIssueDate.editText?.enableSuggestions()
        // The mask expects two digits, two digits and four digits separated by dots, matching the
        // dd.MM.yyyy text the presenter shows and validates.
        tilIssueDate.applyMask("[00].[00].[0000]")

        btbAccept = findViewById<Button>(R.id.btbAccept)!!
        // Raw text is sent unchecked; validation and error marking happen in the presenter.
        btbAccept.setOnClickListener { presenter.saveDc(collectData()) }

        // All four string arguments are ignored: any focus change on either field re-reads both
        // fields, so the presenter always compares the complete input.
        val callback: EditText.(String, String, String, String) -> Unit =
            { _, _, _, _ -> presenter.onDataChanged(collectData()) }
        tilNumber.setFocusChangeListener(callback)
        tilIssueDate.setFocusChangeListener(callback)
    }

    override fun setAcceptButtonVisible(visible: Boolean) {
        btbAccept.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showMessage(res: Int) {
        // When the fragment is detached, context is null and the message is silently dropped.
        context?.let { it.showToastMessage(getString(res)) }
    }

    override fun setAcceptButtonText(res: Int) {
        btbAccept.setText(res)
    }

    override fun goBack() {
        activity?.onBackPressed()
    }

    override fun showError(payload: Bundle) {
        context?.let { it.showToastMessage(payload.getErrorMessage(it)) }
    }

    override fun hideLoader() {
        // Without a fragment manager the dismiss is skipped, as show is in showLoader.
        fragmentManager?.let { BottomSheetNavigator.dismiss(it) }
    }

    override fun setTitle(res: Int) {
        toolBar.title = getString(res)
    }

    override fun showDc(dc: Dc) {
        dc.run {
            tilNumber.setTextWithoutHintAnimation(number)
            tilIssueDate.setTextWithoutHintAnimation(issueDate)
        }
    }

    override fun showLoader() {
        fragmentManager?.let { BottomSheetNavigator.show(it) }
    }

    /**
     * cardNumber marks the number field; true flags an invalid input.
     */
    override fun setInputErrors(cardNumber: Boolean, issueDate: Boolean) {
        tilNumber.setErrorState(cardNumber)
        tilIssueDate.setErrorState(issueDate)
    }

    private fun collectData() = ProfileDcPresenter.DcData(
        number = tilNumber.getTextOrEmpty(),
        issueDate = tilIssueDate.getTextOrEmpty()
    )

    companion object {
        // Passing null for id stores a null value; Bundle.getLong then returns the presenter's
        // default of -1, so the screen opens in add mode.
        fun create(
            transportId: Long,
            id: Long?
        ) = DcFragment().apply {
            arguments = bundleOf(
                "argument_id" to id,
                "argument_transport_id" to transportId
            )
        }
    }
}
