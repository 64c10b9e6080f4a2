/*
 * Form screen where the user enters a SNILS number and full name, then hands the input to a Moxy
 * presenter and draws whatever the presenter sends back. onViewBound wires the views first. SNILS
 * edits are reported to the presenter. Submitting, by button or by the keyboard's Done key, sends
 * the SNILS text and a map from field id to name text. The presenter answers through the view
 * callbacks: field errors, dialogs, a toast, or opening MainActivity with the added document
 * number. The isFromTaxDocs argument reaches both the presenter and applyTaxDocsMode, and the
 * registration block can post a skip result to the parent fragment manager.
 */
package taxes.snils

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.os.bundleOf
import ru.syredex.android.common.entities.featureconfigs.TextConfig as DictionaryEntry
import addsnils.AddSnilsView
import appconfig.HelpScreens
import appconfig.ProgressView
import app.fragment.base.BaseMvpFragment2
import app.base2.BottomSheetNavigator
import com.google.android.material.textfield.TextInputLayout
import app.binding2.FragmentAddSnilsBinding
import ui.commission.DialogTypes as DialogFactory
import app.ui.ErrorResetWatcher
import app.ui.addTextChangedListener
import app.ui.applyMask
import app.ui.getErrorMessage
import app.ui.getTextOrEmpty
import app.ui.hideKeyboardFor
import app.ui.setClickableText
import app.ui.setTextIfNotNull
import app.ui.showToastMessage
import extensions.trimEditText
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.document.DocumentActivity
import ru.syredex.android.document.DocumentPresenter
import ru.syredex.android.main.MainActivity

@Suppress("TooManyFunctions")
class AddSnilsFragment : BaseMvpFragment2<FragmentAddSnilsBinding>(), AddSnilsView, ProgressView {

    companion object {

        /**
         * The flag is stored in the fragment arguments so it survives recreation. The presenter
         * (through setArguments) and applyTaxDocsMode both read it under this same key.
         */
        fun newInstance(isFromTaxDocs: Boolean): AddSnilsFragment {
            return AddSnilsFragment().apply {
                arguments = bundleOf(
                    "argument_is_from_tax_docs" to isFromTaxDocs
                )
            }
        }
    }

    /**
     * A fragment created without arguments hands the presenter an empty bundle instead of null.
     */
    private val presenter by moxyPresenter {
        App.appComponent().addSnilsPresenter().apply {
            setArguments(arguments ?: Bundle.EMPTY)
        }
    }

    private val screenConfigPresenter by moxyPresenter(factory = ScreenConfigFactory)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAddSnilsBinding {
        return FragmentAddSnilsBinding.inflate(inflater, container, false)
    }

    override fun View.onViewBound() {
        binding.toolbar.appToolbar.setNavigationOnClickListener(::onBackClick)

        initInputFields()

        binding.btnContinue.setOnClickListener(::onContinueClick)
        binding.btnSubmit.setOnClickListener(::onSubmitClick)

        applyTaxDocsMode()
        setupOfferText()
    }

    private fun onBackClick(view: View) {
        activity?.onBackPressed()
    }

    private fun initInputFields() {
        // Formats the input as three groups of three digits separated by hyphens, followed by a
        // space and a final group of two digits.
        binding.tilSnils.applyMask("[000]-[000]-[000] [00]")
        // The callback passes no text, so the current SNILS value reaches the presenter only
        // through onSubmit.
        binding.tilSnils.addTextChangedListener { _, _, _, _ ->
            presenter.onSnilsTextChanged()
        }
        with(binding.includedHeader) {
            listOf(tilSurname, tilName, tilPatronymic).forEach { inputLayout ->
                inputLayout.editText?.addTextChangedListener(ErrorResetWatcher())
            }
            // Only the patronymic field gets a Done action, and pressing it submits the form just
            // like the submit button.
            tilPatronymic.editText?.apply {
                imeOptions = EditorInfo.IME_ACTION_DONE
                setOnEditorActionListener(this@AddSnilsFragment::onEditorAction)
            }
        }
    }

    private fun onEditorAction(textView: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
        // Returning true consumes Done so the keyboard's default handling is skipped. Any other
        // action returns false and is left to the system.
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitForm()
            true
        } else {
            false
        }
    }

    /**
     * The continue button only reports a help request to the presenter and does not submit the
     * form.
     */
    private fun onContinueClick(view: View) {
        presenter.onSnilsHelpClick()
    }

    private fun onSubmitClick(view: View) {
        submitForm()
    }

    /**
     * The name fields are trimmed before their text is read below.
     */
    private fun submitForm() {
        with(binding.includedHeader) {
            tilSurname.trimEditText()
            tilName.trimEditText()
            tilPatronymic.trimEditText()
        }

        // Names are keyed by their TextInputLayout ids, the same keys showValidationErrors uses to
        // find which field gets each message.
        presenter.onSubmit(
            binding.tilSnils.getTextOrEmpty(),
            mapOf(
                binding.includedHeader.tilSurname.id to binding.includedHeader.tilSurname.getTextOrEmpty(),
                binding.includedHeader.tilName.id to binding.includedHeader.tilName.getTextOrEmpty(),
                binding.includedHeader.tilPatronymic.id to binding.includedHeader.tilPatronymic.getTextOrEmpty()
            )
        )
    }

    override fun showSnilsError(errorRes: Int) {
        binding.tilSnils.error = getString(errorRes)
    }

    override fun clearSnilsError() {
        binding.tilSnils.error = null
    }

    /**
     * Ids are looked up in this fragment's root view. An id not found there, or a call after the
     * view is gone, is skipped silently. Fields absent from the map keep their current error.
     */
    override fun showValidationErrors(validationResult: Map<Int, String>) {
        validationResult.forEach { (viewId, message) ->
            view?.findViewById<TextInputLayout>(viewId)?.error = message
        }
    }

    override fun showInfoDialog() {
        BottomSheetNavigator.dismiss(childFragmentManager)
    }

    override fun showDefaultDialog() {
        BottomSheetNavigator.show(childFragmentManager)
    }

    override fun showSnilsHelp() {
        DialogFactory.newInstance(DialogFactory.DialogType.SNILS).show(parentFragmentManager, null)
    }

    /**
     * Only the SNILS description entry is used. If that key is missing, the subtitle is left as it
     * is.
     */
    override fun setDictionary(dictionary: Map<String, DictionaryEntry>) {
        binding.tvSubtitle.setTextIfNotNull(dictionary[HelpScreens.identificationTexts.snilsDescriptionKey]?.text)
    }

    /**
     * Opens MainActivity with the "tag_taxes" tag and the new document number as an extra. When
     * the fragment has no context, nothing happens.
     */
    override fun showAddedDocument(number: String) {
        context?.let {
            val intent = MainActivity.createIntent(it, "tag_taxes")
            intent.putExtra("extra_added_doc_number", number)
            startActivity(intent)
        }
    }

    /**
     * Both a context and a view are needed, so after the view is destroyed the call does nothing.
     */
    override fun hideKeyboard() {
        context?.let { ctx ->
            view?.let { v ->
                ctx.hideKeyboardFor(v)
            }
        }
    }

    override fun showPayloadMessage(payload: Bundle) {
        context?.let {
            it.showToastMessage(payload.getErrorMessage(it))
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden registration block takes no space.
     */
    override fun setRegistrationVisible(isVisible: Boolean) {
        with(binding.registration.llRegistration) {
            visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Missing arguments or a missing flag count as false and leave the layout's own visibility.
     * For example, newInstance(true) hides the toolbar, image and title and forces the subtitle
     * visible.
     */
    private fun applyTaxDocsMode() {
        if (arguments?.getBoolean("argument_is_from_tax_docs", false) == true) {
            with(binding) {
                toolbar.appToolbar.visibility = View.GONE
                ivImage.visibility = View.GONE
                tvTitle.visibility = View.GONE
                tvSubtitle.visibility = View.VISIBLE
            }
        }
    }

    private fun setupOfferText() {
        binding.registration.btnSkip.setOnClickListener(::onSkipRegistrationClick)

        val textView = binding.registration.tvOffer
        val fullText = getString(R.string.add_children_offer_text)
        val linkText = getString(R.string.add_children_offer_link_text)

        // Tapping the link text opens the personal data processing offer in DocumentActivity.
        // Nothing opens if the fragment is detached.
        textView.setClickableText(fullText, linkText) {
            activity?.let {
                startActivity(
                    DocumentActivity.createIntent(
                        it,
                        getString(R.string.offer_for_processing_personal_data),
                        DocumentPresenter.Type.OFFER
                    )
                )
            }
        }
    }

    /**
     * The result goes to parentFragmentManager, so the listener for "request_key_tax_docs" must be
     * registered there. A true flag signals that registration was skipped.
     */
    private fun onSkipRegistrationClick(v: View) {
        parentFragmentManager.setFragmentResult(
            "request_key_tax_docs",
            bundleOf("request_arg_child_skip_registration_click" to true)
        )
    }
}
