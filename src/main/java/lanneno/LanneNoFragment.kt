/*
 * Runs the screen where the user enters an INN, passing each input event to LanneNoPresenter and
 * drawing whatever the presenter asks for through the LanneNoView methods. Text edits, the Done
 * key, the submit button and the search button all go to the presenter. Errors, navigation and the
 * help dialog come back as view calls. The parent fragment hears about clicks through fragment
 * results under "request_key_tax_docs". The binding exists only between onCreateView and
 * onDestroyView, so nothing may read getBinding outside that window.
 */
package lanneno

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import ru.syredex.android.common.entities.featureconfigs.TextConfig as DictionaryEntry
import appconfig.HelpScreens
import appconfig.ProgressView
import app.fragment.base.BaseMvpFragment
import app.binding2.FragmentLanneNoBinding
import app.base2.BottomSheetNavigator
import app.ui.addTextChangedListener
import app.ui.getErrorMessage
import app.ui.getTextOrEmpty
import app.ui.hideKeyboardFor
import app.ui.setLinkText
import app.ui.setTextIfNotNull
import app.ui.showToastMessage
import moxy.ktx.MoxyKtxDelegate
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.configurablefeatures.ScreenConfigPresenter
import ru.syredex.android.document.DocumentActivity
import ru.syredex.android.document.DocumentPresenter
import ru.syredex.android.main.MainActivity
import ru.syredex.android.taxes.add.TaxDocType
import ru.syredex.android.taxes.add.combo.AddTaxDocsActivity
import ru.syredex.android.taxes.add.inn.LanneNoPresenter
import app.navigation.ScreenId

class LanneNoFragment : BaseMvpFragment(R.layout.fragment_add_inn), LanneNoView, ProgressView {

    /**
     * Moxy keeps one presenter per this tag and builds it once, giving it the fragment arguments,
     * or Bundle.EMPTY when there are none, before first use.
     */
    private val presenter by MoxyKtxDelegate(
        mvpDelegate,
        LanneNoPresenter::class.java.name + ".presenter",
    ) {
        App.appComponent()
            .lanneNoPresenter()
            .apply { initArguments(this@LanneNoFragment.arguments ?: Bundle.EMPTY) }
    }

    // Attached to the screen by Moxy; not accessed directly.
    private val screenConfigPresenter by MoxyKtxDelegate(
        mvpDelegate,
        ScreenConfigPresenter::class.java.name + ".presenter",
    ) {
        App.appComponent().screenConfigPresenter().apply { screenId = ScreenId.SCREEN_ID_ADD_TAX_DOCS }
    }

    private var binding: FragmentLanneNoBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val getBinding: FragmentLanneNoBinding get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentLanneNoBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment does not keep the destroyed view hierarchy while it
        // lives on without a view.
        binding = null
        super.onDestroyView()
    }

    override fun View.onViewBound() {
        getBinding.layoutToolbar.appToolbar.setNavigationOnClickListener(::onNavigateBackClick)
        setupInnInput()
        registerHelpResultListener()

        getBinding.btnSearch.setOnClickListener(::onSearchButtonClick)
        getBinding.btnSubmit.setOnClickListener(::onInnSubmitClick)

        applyTaxDocsLayout()
        setupOfferLink()
    }

    private fun applyTaxDocsLayout() {
        // True only when built with newInstance(true). A missing argument reads as false and keeps
        // the standalone layout. In the tax-docs flow the toolbar, image and title are hidden and
        // the subtitle is shown instead.
        if (arguments?.getBoolean(ARGUMENT_IS_FROM_TAX_DOCS, false) == true) {
            with(getBinding) {
                layoutToolbar.appToolbar.isGone = true
                ivImage.isGone = true
                tvTitle.isGone = true
                tvSubtitle.isVisible = true
            }
        }
    }

    private fun setupOfferLink() {
        with(getBinding.layoutRegistration) {
            btnSkip.setOnClickListener(::onRegistrationSkipClick)
            // The link opens the offer document only while attached to an activity. A click after
            // detach does nothing.
            tvOffer.setLinkText(
                getString(R.string.registration_terms),
                getString(R.string.registration_terms_link),
            ) {
                activity?.let {
                    val title = getString(R.string.terms_of_use_title)
                    startActivity(DocumentActivity.createIntent(it, title, DocumentPresenter.Type.OFFER))
                }
            }
        }
    }

    private fun onRegistrationSkipClick(view: View) {
        // Three different boolean keys share the "request_key_tax_docs" request key, so the
        // parent's listener has to check which key is set.
        parentFragmentManager.setFragmentResult(
            "request_key_tax_docs",
            bundleOf("request_arg_child_skip_registration_click" to true),
        )
    }

    private fun setupInnInput() {
        getBinding.tilInn.addTextChangedListener { _, _, _, _ -> presenter.onInnChanged() }
        getBinding.tilInn.editText?.run {
            // The presenter is told of every change but gets no text. The text is only handed over
            // on Done or on the submit button.

            setOnEditorActionListener(::onInnEditorAction)
        }
    }

    /**
     * Only the Done action is consumed. Returning false for any other action leaves it to the
     * system's default handling.
     */
    private fun onInnEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean = when (actionId) {
        EditorInfo.IME_ACTION_DONE -> {
            presenter.onInnEntered(
                getBinding.tilInn.getTextOrEmpty(),
            )
            true
        }
        else -> {
            false
        }
    }

    private fun registerHelpResultListener() {
        // Bound to this fragment's lifecycle. The dialog opened by showHelpDialog lives in the
        // same parentFragmentManager, so the empty result it posts from its search row arrives
        // here and is passed to the presenter unchanged.
        parentFragmentManager.setFragmentResultListener(
            "request_inn_key_help_open_passport",
            this,
        ) { requestKey, bundle ->
            presenter.onFragmentResult(requestKey, bundle)
        }
    }

    // region Clicks
    private fun onNavigateBackClick(@Suppress("UNUSED_PARAMETER") view: View) {
        activity?.onBackPressed()
    }

    private fun onSearchButtonClick(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter.onSearchClick()
    }

    private fun onInnSubmitClick(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter.onInnEntered(
            getBinding.tilInn.getTextOrEmpty(),
        )
    }
    // endregion

    // region MVP view
    override fun setDictionary(dictionary: Map<String, DictionaryEntry>) {
        // A missing dictionary entry gives null, which is passed to setTextIfNotNull as is.
        getBinding.tvSubtitle.setTextIfNotNull(
            dictionary[HelpScreens.identificationTexts.innDescriptionKey]?.text,
        )
    }

    override fun onAcceptClick() {
        parentFragmentManager.setFragmentResult(
            "request_key_tax_docs",
            bundleOf("request_arg_child_accept_click" to true),
        )
    }

    override fun clearInnError() {
        getBinding.tilInn.error = null
    }

    override fun hideKeyboard() {
        // Needs both a context and a view, so it does nothing once the fragment is detached or its
        // view is gone.
        context?.let { ctx ->
            view?.let { ctx.hideKeyboardFor(it) }
        }
    }

    override fun openAddTaxDocsScreen() {
        // The current activity is finished right after starting the tax-docs screen, so back does
        // not return to this one.
        activity?.let {
            startActivity(AddTaxDocsActivity.createIntent(it, type = TaxDocType.PASSPORT))
            it.finish()
        }
    }

    override fun openTaxesWithAddedDoc(number: String) {
        context?.let {
            // The entered number rides along as "extra_added_doc_number" when MainActivity opens
            // on the "tag_taxes" tab.
            val intent = MainActivity.createIntent(it, "tag_taxes")
            intent.putExtra("extra_added_doc_number", number)
            startActivity(intent)
        }
    }

    override fun showHelpDialog() {
        // Shown with no arguments, so its search row is visible by default.
        PassportSearchHelpDialog().show(parentFragmentManager, null)
    }

    override fun onHelpPassportClick() {
        parentFragmentManager.setFragmentResult(
            "request_key_tax_docs",
            bundleOf("request_arg_help_open_passport" to true),
        )
    }

    override fun showInnError(@StringRes messageRes: Int) {
        // Stays on the field until clearInnError resets it to null.
        getBinding.tilInn.error = getString(messageRes)
    }

    override fun showMessage(payload: Bundle) {
        context?.let {
            it.showToastMessage(payload.getErrorMessage(it))
        }
    }

    override fun showTaxDocsError() {
        // Hosted in childFragmentManager, so the bottom sheet belongs to this fragment rather than
        // the parent.
        BottomSheetNavigator.show(childFragmentManager)
    }

    override fun showTaxDocsPicker() {
        BottomSheetNavigator.dismiss(childFragmentManager)
    }

    override fun setRegistrationVisible(isVisible: Boolean) {
        getBinding.layoutRegistration.llRegistration.isVisible = isVisible
    }

    // endregion

    companion object {

        private const val ARGUMENT_IS_FROM_TAX_DOCS = "argument_is_from_tax_docs"

        /**
         * Passed through arguments rather than a field so the flag survives the fragment being
         * recreated.
         */
        fun newInstance(isFromTaxDocs: Boolean): LanneNoFragment = LanneNoFragment().apply {
            arguments = bundleOf(
                ARGUMENT_IS_FROM_TAX_DOCS to isFromTaxDocs,
            )
        }
    }
}
