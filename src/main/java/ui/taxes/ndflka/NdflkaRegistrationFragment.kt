/*
 * Collects a name, surname, phone and email for registration and hands them to a Moxy presenter,
 * which answers through the NdflkaRegistrationView callbacks. Submitting passes the four field
 * texts to onRegisterClick. The presenter then drives prefill, per-field errors, a progress sheet,
 * a retry dialog, a toast, or a dialog that carries a returned link. One part of the offer
 * sentence is clickable and opens the offer document in DocumentActivity. Errors are set per field
 * by the presenter, cleared all at once by clearErrors, and cleared per field by the text watchers
 * installed when the view is bound.
 */
package ui.taxes.ndflka

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.fragment.base.BaseMvpFragment2
import app.binding2.NdflkaRegistrationBinding
import dialogs.DocumentLinkDialog
import dialogs.InfoDialog
import app.base2.BottomSheetNavigator as ProgressDialog
import app.ui.addTextChangedListener
import app.ui.applyMask
import app.ui.getTextOrEmpty
import app.ui.hideKeyboard
import app.ui.setClickableText
import app.ui.showToastMessage
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.document.DocumentActivity
import ru.syredex.android.document.DocumentPresenter

class NdflkaRegistrationFragment :
    BaseMvpFragment2<NdflkaRegistrationBinding>(),
    NdflkaRegistrationView {

    private val presenter by moxyPresenter {
            App.appComponent().ndflkaRegistrationPresenter()
        }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): NdflkaRegistrationBinding {
        return NdflkaRegistrationBinding.inflate(inflater, container, false)
    }

    override fun View.onViewBound() {
        binding.run {
            // Only the registration_offer_part substring inside registration_offer is made
            // clickable.
            tvOffer.setClickableText(
                getString(R.string.registration_offer),
                getString(R.string.registration_offer_part)
            ) {
                // The document is launched only while the fragment has an activity; otherwise the
                // click does nothing.
                activity?.let {
                    startActivity(
                        DocumentActivity.createIntent(
                            it,
                            getString(R.string.offer_document_title),
                            DocumentPresenter.Type.OFFER
                        )
                    )
                }
            }
            btnSubmit.setOnClickListener(::onSubmitClick)
        }

        setupTextWatchers()
    }

    private fun onSubmitClick(view: View) {
        // Because getTextOrEmpty is used, the presenter gets empty strings rather than null for
        // unfilled fields. Any problems come back through setNameError and the other per-field
        // setters.
        presenter.onRegisterClick(
            binding.tilName.getTextOrEmpty(),
            binding.tilSurname.getTextOrEmpty(),
            binding.tilPhone.getTextOrEmpty(),
            binding.tilEmail.getTextOrEmpty()
        )
    }

    /**
     * Null or blank values are skipped, so prefill never wipes a field. For example,
     * fillFields("A", null, " ", null) touches only the name.
     */
    override fun fillFields(name: String?, surname: String?, phone: String?, email: String?) {
        if (!name.isNullOrBlank()) binding.tilName.editText?.setText(name)
        if (!surname.isNullOrBlank()) binding.tilSurname.editText?.setText(surname)
        if (!phone.isNullOrBlank()) binding.tilPhone.editText?.setText(phone)
        if (!email.isNullOrBlank()) binding.tilEmail.editText?.setText(email)
    }

    override fun showRetry() {
        InfoDialog().show(parentFragmentManager, null)
    }

    override fun setLoading(show: Boolean) {
        if (show) {
            // ProgressDialog is BottomSheetNavigator under an alias. Both showing and dismissing
            // go through the parent fragment manager.
            ProgressDialog.show(parentFragmentManager)
        } else {
            ProgressDialog.dismiss(parentFragmentManager)
        }
    }

    override fun showSuccessMessage(link: String) {
        // The link from the presenter is handed to DocumentLinkDialog, which is shown on the
        // parent fragment manager.
        DocumentLinkDialog.newInstance(link).show(parentFragmentManager, null)
    }

    fun hideKeyboard() {
        // This is not one of the view callbacks, so callers must call it directly. It does nothing
        // while the fragment has no activity.
        activity?.hideKeyboard()
    }

    override fun showErrorMessage(error: String) {
        context?.showToastMessage(error)
    }

    override fun setNameError(error: String) {
        binding.tilName.error = error
    }

    override fun setSurnameError(error: String) {
        binding.tilSurname.error = error
    }

    override fun setPhoneError(error: String) {
        binding.tilPhone.error = error
    }

    override fun setEmailError(error: String) {
        binding.tilEmail.error = error
    }

    override fun clearErrors() {
        // Setting null removes each error. The per-field text watchers set an empty string
        // instead.
        binding.tilName.error = null
        binding.tilSurname.error = null
        binding.tilPhone.error = null
        binding.tilEmail.error = null
    }

    // Any edit clears the error shown on the edited field.
    private fun setupTextWatchers() {
        binding.run {
            tilName.addTextChangedListener { _, _, _, _ ->
                binding.tilName.error = ""
            }
            tilSurname.addTextChangedListener { _, _, _, _ ->
                binding.tilSurname.error = ""
            }
            tilPhone.addTextChangedListener { _, _, _, _ ->
                binding.tilPhone.error = ""
            }
            // The mask is added after the phone's change listener and formats phone input to this
            // pattern, which starts with a fixed +7.
            tilPhone.applyMask("+7 ([000]) [000] [00] [00]")
            tilEmail.addTextChangedListener { _, _, _, _ ->
                binding.tilEmail.error = ""
            }
        }
    }
}
