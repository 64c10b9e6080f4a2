/*
 * Collects a person's surname, name, patronymic, birth date and passport number and hands them to
 * a presenter that validates and submits them. The accept button and the keyboard Done key on the
 * passport field both start the same flow with presenter.resetView(). The overridden view methods
 * are the presenter's entry points: submitFormValues sends the values for validation,
 * showValidationErrors marks the failing fields, submitPassportData sends the final values, and
 * openMainWithDocNumber or showAlertDialog reports the result. Accept and skip-registration clicks
 * reach the parent fragment as fragment results under the "request_key_tax_docs" key.
 */
package addpassport

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.binding2.AddPassportBinding
import app.fragment.base.BaseMvpFragment2
import app.navigation.ScreenId
import app.base2.BottomSheetNavigator as ProgressDialogFragment
import app.ui.ErrorResetWatcher
import app.ui.addTextChangedListener
import app.ui.applyMask
import app.ui.enableSuggestions
import app.ui.getErrorMessage
import app.ui.getTextOrEmpty
import app.ui.hideKeyboardFor
import app.ui.setErrorState
import app.ui.setLinkText
import app.ui.setTextIfNotNull
import app.ui.showToastMessage
import ru.syredex.android.common.entities.featureconfigs.TextConfig as DictionaryEntry
import appconfig.HelpScreens
import appconfig.ProgressView
import com.google.android.material.textfield.TextInputLayout
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.configurablefeatures.ScreenConfigPresenter
import ru.syredex.android.document.DocumentActivity
import ru.syredex.android.document.DocumentPresenter
import ru.syredex.android.main.MainActivity

class AddPassportFragment : BaseMvpFragment2<AddPassportBinding>(), AddPassportView, ProgressView {
    /**
     * The presenter gets the fragment arguments before it is used, or Bundle.EMPTY when there are
     * none, so it always has a bundle to read the tax-docs flag from.
     */
    private val presenter by moxyPresenter {
        App
            .appComponent()
            .addPassportPresenter()
            .also { it.setArguments(arguments ?: Bundle.EMPTY) }
    }

    private val screenConfigPresenter by moxyPresenter {
        App.appComponent().screenConfigPresenter().apply { screenId = ScreenId.SCREEN_ID_ADD_TAX_DOCS }
    }

    companion object {
        /**
         * The flag stored here is read by applyTaxDocsVisibility, and the presenter receives it
         * through setArguments.
         */
        fun newInstance(isFromTaxDocs: Boolean): AddPassportFragment {
            return AddPassportFragment().apply {
                arguments = bundleOf("argument_is_from_tax_docs" to isFromTaxDocs)
            }
        }
    }

    override fun View.onViewBound() = with(binding) {
        header.appToolbar.setNavigationOnClickListener(::onNavigationBack)

        setupInputFields()
        setupValidation()

        btnAccept.setOnClickListener(::onAcceptClick)

        applyTaxDocsVisibility()

        setupOfferLink()
    }

    private fun setupInputFields() = with(binding.form) {
        listOf(
            nameGroup.tilSurname,
            nameGroup.tilName,
            nameGroup.tilPatronymic
        ).forEach {
            // Typing in any name field clears that field's error.
            it.editText?.addTextChangedListener(ErrorResetWatcher())
            it.editText?.enableSuggestions()
        }

        tilBirthDate.applyMask("[00].[00].[0000]")
        tilPassportNumber.applyMask("[0000] [000000]")
        // Pressing Done on the passport number starts the same flow as the accept button.
        tilPassportNumber.editText?.setOnEditorActionListener(::onEditorAction)
    }

    private fun setupValidation() = with(binding.form) {
        nameGroup.tilSurname.addTextChangedListener { _, _, _, _ -> nameGroup.tilSurname.setErrorState(false) }
        nameGroup.tilName.addTextChangedListener { _, _, _, _ -> nameGroup.tilName.setErrorState(false) }
        nameGroup.tilPatronymic.addTextChangedListener { _, _, _, _ -> nameGroup.tilPatronymic.setErrorState(false) }
        tilBirthDate.setupFocusHint()
        tilPassportNumber.addTextChangedListener { _, _, _, _ -> tilPassportNumber.setErrorState(false) }
    }

    private fun onNavigationBack(view: View) {
        this.activity?.onBackPressed()
    }

    override fun sendAcceptResult() {
        parentFragmentManager.setFragmentResult(
            "request_key_tax_docs",
            bundleOf("request_arg_child_accept_click" to true)
        )
    }

    /**
     * Shows the hint only while the date field has focus, and keeps any focus listener that was
     * already set.
     */
    private fun TextInputLayout.setupFocusHint() {
        editText?.apply {
            this@setupFocusHint.addTextChangedListener { _, _, _, _ -> this@setupFocusHint.setErrorState(false) }

            // The earlier listener is saved so that it is chained, not replaced, when the new
            // listener is installed.
            val prevListener = onFocusChangeListener

            setOnFocusChangeListener { view, hasFocus ->
                onEditFocusChanged(prevListener, view, hasFocus)
            }

            // Runs the focus listener once so the hint starts out empty
            requestFocus()
            clearFocus()
        }
    }

    /**
     * The cast holds because this listener is only installed on the EditText of a TextInputLayout.
     * The saved listener is forwarded to after the hint is set.
     */
    private fun onEditFocusChanged(listener: View.OnFocusChangeListener?, view: View, hasFocus: Boolean) {
        (view as EditText).hint = if (hasFocus) getString(R.string.add_tax_docs_certificate_hint) else ""
        listener?.onFocusChange(view, hasFocus)
    }

    override fun setDictionary(dictionary: Map<String, DictionaryEntry>) {
        // The subtitle text comes from the dictionary entry under the passDescription key of
        // identificationTexts. A missing key gives null.
        with(HelpScreens.identificationTexts) {
            binding.tvSubtitle.setTextIfNotNull(dictionary[passDescriptionKey]?.text)
        }
    }

    /**
     * The click does not read the fields itself. The presenter's resetView drives the rest of the
     * flow.
     */
    private fun onAcceptClick(view: View) = presenter.resetView()

    /**
     * Despite its name, this hides the progress dialog in the child fragment manager.
     */
    override fun showBottomDialog() = ProgressDialogFragment.dismiss(childFragmentManager)

    /**
     * Shows the progress dialog that showBottomDialog hides.
     */
    override fun showInfoDialog() = ProgressDialogFragment.show(childFragmentManager)

    /**
     * When the fragment is detached, context is null and no toast is shown.
     */
    override fun showAlertDialog(payload: Bundle) {
        this.context?.let {
            it.showToastMessage(payload.getErrorMessage(it))
        }
    }

    /**
     * Opens the main screen on its taxes tab and passes along the number of the document that was
     * added.
     */
    override fun openMainWithDocNumber(number: String) {
        this.context?.let {
            val intent = MainActivity.createIntent(it, "tag_taxes")
            intent.putExtra("extra_added_doc_number", number)
            startActivity(intent)
        }
    }

    /**
     * Only the three name fields are trimmed. The masked date and passport number go through
     * unchanged.
     */
    override fun submitFormValues() = with(binding.form) {
        trimInputText(nameGroup.tilSurname)
        trimInputText(nameGroup.tilName)
        trimInputText(nameGroup.tilPatronymic)

        // The map is keyed by view id so that showValidationErrors can locate each layout from the
        // ids the presenter returns.
        presenter.validateFields(
            mapOf(
                nameGroup.tilSurname.getId() to nameGroup.tilSurname.getTextOrEmpty(),
                nameGroup.tilName.getId() to nameGroup.tilName.getTextOrEmpty(),
                nameGroup.tilPatronymic.getId() to nameGroup.tilPatronymic.getTextOrEmpty(),
                tilBirthDate.getId() to tilBirthDate.getTextOrEmpty(),
                tilPassportNumber.getId() to tilPassportNumber.getTextOrEmpty()
            )
        )
    }

    /**
     * Each id is looked up in the fragment's root view. Ids that are not found are skipped, and
     * errors on other fields are left as they are.
     */
    override fun showValidationErrors(validationResult: Map<Int, String>) {
        validationResult.forEach { (viewId, errMessage) ->
            view?.findViewById<TextInputLayout>(viewId)?.let {
                it.error = errMessage
            }
        }
    }

    /**
     * The values are read again here, so the names arrive already trimmed from submitFormValues.
     */
    override fun submitPassportData() = with(binding.form) {
        presenter.addPassport(
            nameGroup.tilSurname.getTextOrEmpty(),
            nameGroup.tilName.getTextOrEmpty(),
            nameGroup.tilPatronymic.getTextOrEmpty(),
            tilBirthDate.getTextOrEmpty(),
            tilPassportNumber.getTextOrEmpty()
        )
    }

    private fun trimInputText(textInputLayout: TextInputLayout) = with(textInputLayout) {
        val text = editText?.text?.toString()
        // A field with no EditText or text is set to an empty string.
        editText?.setText(text?.trim() ?: "")
    }

    override fun setRegistrationVisible(visible: Boolean) = with(binding.footer) {
        llRegistration.isVisible = visible
    }

    /**
     * Only the Done action is consumed. Every other action returns false, so the system handles it
     * as usual.
     */
    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                presenter.resetView()
                true
            }

            else -> false
        }
    }

    private fun applyTaxDocsVisibility() = with(binding) {
        // A missing argument counts as false, and the layout's default visibility then stays. In
        // the tax-docs flow the toolbar, image and title are hidden and the subtitle is shown.
        if (arguments?.getBoolean("argument_is_from_tax_docs", false) == true) {
            header.appToolbar.isVisible = false
            ivImage.isVisible = false
            tvTitle.isVisible = false
            tvSubtitle.isVisible = true
        }
    }

    /**
     * The offer part of the footer text opens DocumentActivity with the OFFER document type.
     * Nothing happens when no activity is attached.
     */
    private fun setupOfferLink() {
        binding.footer.btnSkipRegistration.setOnClickListener(::onSkipRegistrationClick)

        binding.footer.tvOffer.setLinkText(
            getString(R.string.registration_with_snt),
            getString(R.string.common_offer_link)
        ) {
            activity?.let {
                val title = getString(R.string.all_offer)
                startActivity(DocumentActivity.createIntent(it, title, DocumentPresenter.Type.OFFER))
            }
        }
    }

    /**
     * This uses the same request key as sendAcceptResult but a different argument key, so the
     * parent can tell the two clicks apart.
     */
    private fun onSkipRegistrationClick(view: View) {
        parentFragmentManager.setFragmentResult(
            "request_key_tax_docs",
            bundleOf("request_arg_child_skip_registration_click" to true)
        )
    }

    override fun hideKeyboard() {
        // Both a context and a view are needed. Nothing happens if either one is missing.
        context?.let { ctx -> view?.let { ctx.hideKeyboardFor(it) } }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AddPassportBinding {
        // Passing false leaves the inflated root unattached, so the fragment adds it to the
        // container itself.
        return AddPassportBinding.inflate(inflater, container, false)
    }
}
