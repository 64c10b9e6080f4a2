/*
 * Shows a screen where the user enters a payment identifier by typing it or scanning a QR code,
 * and turns presenter callbacks into view changes. User actions go to a presenter built from the
 * fragment's arguments: text edits, the keyboard Done action, and the submit, about and QR
 * buttons. The presenter drives the screen back through the UinView and ProgressView methods,
 * which enable the button, show errors, open the result screen or prepay activity, and show
 * progress sheets. A second presenter supplies configuration for the tax documents screen. The
 * offer block links to a document screen and reports a tax-docs click to the parent fragment
 * manager as a fragment result.
 */
package app.uin

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.commit

import app.fragment.base.BaseMvpFragment2
import app.binding2.AddByUinBinding
import app.navigation.ScreenId
import app.ui.*
import app.ui.ext.setBackgroundTintRes

import ru.syredex.android.common.entities.featureconfigs.TextConfig as DictionaryEntry
import appconfig.HelpScreens
import appconfig.ProgressView

import app.base2.BottomSheetNavigator as LoadingBottomSheet
import app.base2.BottomSheetNavigator as BottomSheetLauncher

import moxy.ktx.moxyPresenter

import prepay.PrepayInfoData

import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.configurablefeatures.ScreenConfigPresenter
import ru.syredex.android.document.DocumentActivity
import ru.syredex.android.document.DocumentPresenter
import ru.syredex.android.prepay.PrepayActivity
import ru.syredex.android.taxes.add.uin.AddByUinPresenter
import ru.syredex.android.uin.about.RenbeLixAboutActivity
import ru.syredex.android.uin.entity.UinInfoNumberData
import uin.find.RenbeLixFragment

class AddByUinFragment : BaseMvpFragment2<AddByUinBinding>(), UinView, ProgressView {

    /**
     * Created lazily by moxy, and the arguments are handed over before first use. An empty bundle
     * stands in when the fragment was built without arguments, so initArguments always receives a
     * non-null bundle.
     */
    private val presenter by moxyPresenter {
        App.appComponent().addByUinPresenter().apply {
            initArguments(this@AddByUinFragment.arguments ?: Bundle.EMPTY)
        }
    }

    private val screenConfigPresenter by moxyPresenter {
        App.appComponent().screenConfigPresenter().apply { screenId = ScreenId.SCREEN_ID_ADD_TAX_DOCS }
    }

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment reaches the created state. The boolean permission result is routed to
     * onPermissionResult.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ::onPermissionResult
    )

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AddByUinBinding {
        return AddByUinBinding.inflate(inflater, container, false)
    }

    fun setButtonEnabled(enabled: Boolean) {
        binding.b.apply {
            isEnabled = enabled
            setBackgroundTintRes(if (enabled) R.color.colorAccent else 2131100532)
        }
    }

    override fun setTermsVisible(visible: Boolean) {
        binding.e.root.isVisible = visible
    }

    override fun setCameraButtonVisible(visible: Boolean) {
        binding.h.isVisible = visible
    }

    /**
     * Looks up the identifier description through the key from the help-screen texts. A missing
     * entry yields null, which is passed on as is rather than replaced with a default.
     */
    override fun setDictionary(dictionary: Map<String, DictionaryEntry>) {
        val texts = HelpScreens.identificationTexts
        binding.g.setTextIfNotNull(dictionary[texts.uinDescriptionKey]?.text)
    }

    /**
     * Maps the launcher's result onto one of the presenter's two camera callbacks.
     */
    private fun onPermissionResult(isGranted: Boolean) = with(presenter) {
        if (isGranted) onCameraPermissionGranted() else onCameraPermissionDenied()
    }

    private fun setupOffer() = with(binding.e) {
        d.setOnClickListener { onTaxDocsClick() }
        c.setClickableText(
            text = getString(R.string.pay_by_uin_offer_please),
            clickText = getString(R.string.pay_by_uin__offer)
        ) {
            // Skipped when the fragment has no activity, since the intent needs a context.
            activity?.let {
                startActivity(
                    DocumentActivity.createIntent(
                        context = it,
                        title = getString(R.string.pay_by_uin__offer_title),
                        type = DocumentPresenter.Type.OFFER
                    )
                )
            }
        }
    }

    /**
     * Posts a result to the parent fragment manager under a fixed request key, with the flag set
     * to true. Whatever registered for that key decides what happens next.
     */
    private fun onTaxDocsClick() {
        parentFragmentManager.setFragmentResult(
            "request_key_tax_docs",
            bundleOf(
                "request_arg_child_skip_registration_click" to true
            )
        )
    }

    /**
     * Joins the title and the resolved message with a newline into one toast. Nothing is shown if
     * the fragment has no context.
     */
    override fun showErrorMessage(title: String, messageResId: Int) {
        val message = title + "\n" + getString(messageResId)
        context?.let { it.showToastMessage(message) }
    }

    override fun showErrorDetails(titleResId: Int, messageResId: Int) {
        val message = getString(titleResId) + "\n" + getString(messageResId)
        context?.let { it.showToastMessage(message) }
    }

    override fun showUin(uin: String) {
        binding.f.setTextWithoutHintAnimation(uin)
    }

    override fun showInvalidUin() {
        binding.f.error = getString(R.string.tax_add_uin_incorrect)
    }

    override fun clearErrors() {
        binding.f.error = ""
    }

    /**
     * Replaces the activity's main container with the result screen, not just this fragment's
     * slot. It is added to the back stack so Back returns to the entry screen.
     */
    override fun showNumberResult(uin: String, data: UinInfoNumberData?) {
        requireActivity().supportFragmentManager.commit {
            replace(R.id.container, RenbeLixFragment.newInstance(uin, data))
            addToBackStack(null)
        }
    }

    override fun showPrepaidResult(infoData: PrepayInfoData, openFrom: String) {
        context?.let {
            startActivity(
                PrepayActivity.createDebtIntent(
                    context = it,
                    debtType = DebtType.TAX,
                    taxIds = infoData.taxIds,
                    uinData = infoData.uinInfo,
                    openFrom = openFrom,
                    clickEvent = R.string.screen_identification
                )
            )
        }
    }

    override fun resetForm() {
        binding.f.editText?.text?.clear()
        binding.f.error = null
    }

    override fun setScrollTopVisible(visible: Boolean) = Unit

    override fun updateScrollState() = Unit

    fun requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            presenter.onCameraPermissionGranted()
        } else {
            resultLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * The cancelable case uses the countdown dialog and the other case uses the plain loading
     * sheet. Both live in childFragmentManager, so they are destroyed together with this fragment.
     */
    override fun setLoading(isShow: Boolean, cancelable: Boolean) {
        when {
            cancelable -> {
                if (isShow) BottomSheetLauncher.show(childFragmentManager) else BottomSheetLauncher.dismiss(
                    childFragmentManager
                )
            }

            else -> {
                if (isShow)
                    LoadingBottomSheet.show(childFragmentManager)
                else
                    LoadingBottomSheet.dismiss(childFragmentManager)
            }
        }
    }

    fun hideKeyboard() {
        activity?.hideKeyboard()
    }

    /**
     * Runs once the binding exists, so every listener is attached to the current view's widgets.
     */
    override fun View.onViewBound() {
        withBinding {
            // Concatenates the three text pieces the listener supplies and reports only their
            // combined length to the presenter.
            f.addTextChangedListener { before, _, new, after ->
                presenter.onUinLengthChanged((before + new + after).length)
            }
            // Done on the keyboard submits the same text as the button. Returning true consumes
            // the action, and other actions fall through to default handling.
            f.editText?.setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        presenter.onUinSubmitted(f.getTextOrEmpty())
                        true
                    }
                    else -> false
                }
            }
            d.setOnClickListener { startActivity(Intent(requireContext(), RenbeLixAboutActivity::class.java)) }
            b.setOnClickListener { presenter.onUinSubmitted(f.getTextOrEmpty()) }
            h.setOnClickListener { presenter.onQrScanClick() }
            setupOffer()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribes the presenter to results on the activity-level fragment manager, the same
        // manager that showUinInfo uses for the result screen.
        subscribeOnResults(presenter, activity?.supportFragmentManager)
    }

    companion object {

        /**
         * Stores the flag in arguments so it survives recreation and reaches the presenter through
         * initArguments.
         */
        fun newInstance(isFromTaxDocs: Boolean): AddByUinFragment {
            return AddByUinFragment().apply {
                arguments = bundleOf(
                    "argument_is_from_tax_docs" to isFromTaxDocs
                )
            }
        }

    }
}
