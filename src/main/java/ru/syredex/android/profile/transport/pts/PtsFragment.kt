/*
 * Shows and edits a transport document in an MVP screen. The Moxy-backed presenter drives the view
 * through the PtsView callbacks. In return, the fragment sends every text change to onDataChanged
 * and every focus loss to validateData, each time with a fresh PtsData snapshot built from all
 * eight input layouts. The number field bypasses the system keyboard for a custom GrzKeyboardView,
 * whose letter keys are enabled only in the two-character middle group. All views are bound in
 * onViewBound, and arguments from newInstance reach the presenter through its factory.
 */
package ru.syredex.android.profile.transport.pts

import android.inputmethodservice.Keyboard
import android.os.Bundle
import android.text.InputFilter
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.google.android.material.textfield.TextInputLayout
import app.ui.TextChangeWatcher
import app.ui.addTextChangedListener
import app.ui.applyMask
import app.ui.enableSuggestions
import extensions.formatNumber
import utils.formatPlateNumber
import app.ui.getErrorMessage
import app.ui.getTextOrEmpty
import app.ui.hideKeyboard
import app.ui.setErrorState
import app.ui.setTextWithoutHintAnimation
import app.ui.showToastMessage
import keyboard.KeyboardHelper
import ui.commission.applyMask as setPattern
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.ui.widget.keyboard.GrzKeyboardView
import ru.syredex.android.profile.entities.Pts
import app.fragment.base.BaseMvpFragment
import ptsview.ProfilePtsView as PtsView
import moxy.ktx.MoxyKtxDelegate
import app.base2.BottomSheetNavigator

class PtsFragment : BaseMvpFragment(R.layout.fragment_transport_pts), PtsView {

    /**
     * The factory lambda copies the fragment's arguments into the presenter, falling back to
     * Bundle.EMPTY so the presenter gets a bundle even when the fragment was built without
     * newInstance.
     */
    private val presenter: ProfilePtsPresenter by MoxyKtxDelegate(
        mvpDelegate,
        ProfilePtsPresenter::class.java.name + ".presenter"
    ) {
        App.appComponent().profilePtsPresenter().apply { arguments = this@PtsFragment.arguments ?: Bundle.EMPTY }
    }

    /**
     * All lateinit views are assigned in onViewBound; a view callback arriving before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var toolBar: Toolbar

    private lateinit var tilNumber: TextInputLayout
    private lateinit var tilIssueDate: TextInputLayout
    private lateinit var tilEngineModel: TextInputLayout
    private lateinit var tilEngineNumber: TextInputLayout
    private lateinit var tilColor: TextInputLayout
    private lateinit var tilEngineVolume: TextInputLayout
    private lateinit var tilGrossWeight: TextInputLayout
    private lateinit var tilUnladenWeight: TextInputLayout
    private lateinit var keyboard: GrzKeyboardView
    private lateinit var btnAccept: Button

    override fun closeScreen() {
        activity?.finish()
    }

    override fun setAcceptVisible(isVisible: Boolean) {
        btnAccept.isVisible = isVisible
    }

    override fun setAcceptText(stringRes: Int) {
        btnAccept.setText(stringRes)
    }

    /**
     * Both this and showDatePicker do nothing when fragmentManager is null, as after the fragment
     * is detached.
     */
    override fun dismissDialog() {
        fragmentManager?.let { BottomSheetNavigator.dismiss(it) }
    }

    override fun setToolbarTitle(stringRes: Int) {
        toolBar.title = getString(stringRes)
    }

    /**
     * Each flag goes to setErrorState on the matching layout; engine model, engine number and
     * color take no flag here.
     */
    override fun setFieldsEnabled(
        isNumberEnabled: Boolean,
        isIssueDateEnabled: Boolean,
        isEngineVolumeEnabled: Boolean,
        isGrossWeightEnabled: Boolean,
        isUnladenWeightEnabled: Boolean
    ) {
        tilNumber.setErrorState(isNumberEnabled)
        tilIssueDate.setErrorState(isIssueDateEnabled)
        tilEngineVolume.setErrorState(isEngineVolumeEnabled)
        tilGrossWeight.setErrorState(isGrossWeightEnabled)
        tilUnladenWeight.setErrorState(isUnladenWeightEnabled)
    }

    override fun showPts(pts: Pts) {
        tilNumber.setTextWithoutHintAnimation(pts.number)
        tilIssueDate.setTextWithoutHintAnimation(pts.issueDate)
        tilEngineModel.setTextWithoutHintAnimation(pts.engineModel)
        tilEngineNumber.setTextWithoutHintAnimation(pts.engineNumber)
        tilColor.setTextWithoutHintAnimation(pts.color)
        tilEngineVolume.setTextWithoutHintAnimation(pts.engineVolume.formatNumber())
        tilGrossWeight.setTextWithoutHintAnimation(pts.grossWeight.formatNumber())
        tilUnladenWeight.setTextWithoutHintAnimation(pts.unladenWeight.formatNumber())
    }

    override fun showDatePicker() {
        fragmentManager?.let { BottomSheetNavigator.show(it) }
    }

    /**
     * Returns true only when the custom keyboard was showing and got hidden, so a caller can tell
     * whether the request was used.
     */
    fun hideKeyboard(): Boolean {
        return if (keyboard.isVisible) {
            keyboard.hide()
            true
        } else {
            false
        }
    }

    override fun showError(stringRes: Int) {
        context?.showToastMessage(getString(stringRes))
    }

    override fun showMessage(errorPayload: Bundle) {
        // The message is resolved from the bundle with the current context; nothing is shown when
        // the fragment has no context.
        context?.let { it.showToastMessage(errorPayload.getErrorMessage(it)) }
    }

    private fun onAcceptClick(v: View) {
        presenterOf().savePts(formDataOf())
    }

    private fun onNavigateUp(v: View) {
        presenterOf().close()
    }

    private fun formDataOf(): ProfilePtsPresenter.PtsData {
        return ProfilePtsPresenter.PtsData(
            number = tilNumber.getTextOrEmpty().formatPlateNumber(),
            issueDate = tilIssueDate.getTextOrEmpty(),
            engineModel = tilEngineModel.getTextOrEmpty(),
            engineNumber = tilEngineNumber.getTextOrEmpty(),
            color = tilColor.getTextOrEmpty(),
            engineVolume = tilEngineVolume.getTextOrEmpty().toDoubleOrNull(),
            grossWeight = tilGrossWeight.getTextOrEmpty().toDoubleOrNull(),
            unladenWeight = tilUnladenWeight.getTextOrEmpty().toDoubleOrNull()
        )
    }

    private fun keyboardOf() = keyboard

    private fun presenterOf() = presenter

    override fun View.onViewBound() {
        apply {
            // Each lookup uses !!, so a layout missing any of these ids fails right at bind time.
            toolBar = findViewById<Toolbar>(R.id.toolbar)!!.also {
                it.setNavigationOnClickListener(::onNavigateUp)
            }

            // The keyboard must be bound before tilNumber, because the number setup below calls
            // keyboardOf() at once; in the reverse order, reading the lateinit field would throw.
            keyboard = findViewById<GrzKeyboardView>(R.id.keyboard)!!.also { view ->
                KeyboardHelper.attachListener(view, activity)
            }

            tilIssueDate = findViewById<TextInputLayout>(R.id.tilIssueDate)!!.also {
                it.editText?.enableSuggestions()
                // The mask takes two digits, two digits and four digits separated by dots.
                it.applyMask("[00].[00].[0000]")
                it.attachValidation()
            }

            tilNumber = findViewById<TextInputLayout>(R.id.tilNumber)!!.also {
                it.editText?.also { editText ->
                    editText.enableSuggestions()
                    // Assigning the array replaces any filters set earlier on this EditText.
                    editText.filters = arrayOf(InputFilter.AllCaps())
                    editText.setPattern(numberPattern)
                    // Set directly instead of through attachValidation, because it also swaps
                    // between the system and custom keyboards; it still validates on focus loss.
                    editText.setOnFocusChangeListener { v, hasFocus ->
                        onNumberFocusChanged(editText, v, hasFocus)
                    }
                    editText.setOnTouchListener { v, event -> onNumberTouched(v, event) }

                    // Letters are allowed only for the two series characters
                    editText.text.length.let {
                        keyboardOf()
                            .setLettersDisable(!(2 <= it && it < 5))
                    }

                    // Reapplies the rule to the full text after each change. With the mask "00 XX
                    // 000000", lengths 2 to 4 mean the next character lands at index 2 to 4. So
                    // "12" or "12 A" enables letters, while "12 AB " (length 6) disables them
                    // again.
                    TextChangeWatcher.run { editText.attach { _, before, _, new, after ->
                        val length = (before + new + after).length
                        keyboardOf()
                            .setLettersDisable(!(2 <= length && length < 5))
                    } }
                }

                // The number gets its text listener here rather than via attachValidation, which
                // would overwrite the custom focus listener above.
                it.addTextChangedListener { _, _, _, _ ->
                    presenterOf().onDataChanged(formDataOf())
                }
            }

            tilEngineModel = findViewById<TextInputLayout>(R.id.tilEngineModel)!!.also {
                it.editText?.enableSuggestions()
                it.attachValidation()
            }

            tilEngineNumber = findViewById<TextInputLayout>(R.id.tilEngineNumber)!!.also {
                it.editText?.enableSuggestions()
                it.attachValidation()
            }

            tilColor = findViewById<TextInputLayout>(R.id.tilColor)!!.also {
                it.editText?.enableSuggestions()
                it.attachValidation()
            }

            tilEngineVolume = findViewById<TextInputLayout>(R.id.tilEngineVolume)!!.also {
                it.editText?.enableSuggestions()
                it.attachValidation()
            }

            tilGrossWeight = findViewById<TextInputLayout>(R.id.tilGrossWeight)!!.also {
                it.editText?.enableSuggestions()
                it.attachValidation()
            }

            tilUnladenWeight = findViewById<TextInputLayout>(R.id.tilUnladenWeight)!!.also {
                it.editText?.enableSuggestions()
                it.attachValidation()
            }

            btnAccept = findViewById<Button>(R.id.btnAccept)!!.also {
                it.setOnClickListener(::onAcceptClick)
            }
        }
    }

    /**
     * Returning true consumes the touch, so the EditText's own handling does not run. Focus is
     * therefore requested by hand, and the custom keyboard is shown on every touch.
     */
    private fun onNumberTouched(v: View, event: MotionEvent): Boolean {
        if (!v.isFocused) {
            v.requestFocus()
        }
        keyboardOf()
            .show()
        return true
    }

    /**
     * On focus, the system keyboard is hidden first and a new Keyboard is built from the XML
     * layout before the custom view is shown. On loss, the view is hidden and the whole form is
     * validated.
     */
    private fun onNumberFocusChanged(editText: EditText, v: View, hasFocus: Boolean) {
        if (hasFocus) {
            activity?.hideKeyboard()
            keyboardOf()
                .setKeyboard(Keyboard(editText.context, R.xml.keyboard_symbols_and_letters))
            keyboardOf()
                .show()
        } else {
            keyboardOf()
                .hide()
        }

        if (!hasFocus) {
            presenterOf().validateData(formDataOf())
        }
    }

    /**
     * Each text change sends a new snapshot to onDataChanged, and focus loss triggers
     * validateData. The focus listener replaces any one set earlier on the EditText.
     */
    private fun TextInputLayout.attachValidation() {
        addTextChangedListener { _, _, _, _ ->
            presenterOf().onDataChanged(formDataOf())
        }

        editText?.setOnFocusChangeListener(::onFieldFocusLost)
    }

    private fun onFieldFocusLost(v: View, hasFocus: Boolean) {
        if (!hasFocus) {
            presenterOf().validateData(formDataOf())
        }
    }

    companion object Factory {

        /**
         * First is the display mask, second the regex, and both are handed to setPattern. The
         * regex needs the whole text to be two digits, a space, two characters that are digits or
         * within the escaped range, a space and six digits. So "12 34 567890" matches and "12 34
         * 56789" does not.
         */
        private val numberPattern = Pair(
            "00 \u0425\u0425 000000",
            "^\\d{2} [\\d\u0410-\u042f]{2} \\d{6}$".toRegex()
        )

        /**
         * id may be null and is stored as such; the presenter receives both values through the
         * arguments copied in by its factory.
         */
        fun newInstance(transportId: Long, id: Long?): PtsFragment {
            return PtsFragment()
                .apply {
                    arguments = bundleOf(
                        "argument_id" to id,
                        "argument_transport_id" to transportId
                    )
                }
        }
    }
}
