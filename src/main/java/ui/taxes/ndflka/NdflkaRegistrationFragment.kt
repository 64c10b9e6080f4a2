package ui.taxes.ndflka

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.fragment.base.BaseMvpFragment2
import app.binding2.NdflkaRegistrationBinding
import dialogs.DocumentLinkDialog
import dialogs.InfoDialog
import dialogs.ProgressDialog
import app.ui.addTextChangedListener
import extensions.applyMask
import extensions.getTextOrEmpty
import extensions.hideKeyboard
import extensions.setClickableText
import app.ui.showToastMessage
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.document.DocumentActivity
import ru.syredex.android.document.DocumentPresenter

class NdflkaRegistrationFragment :
    BaseMvpFragment2<NdflkaRegistrationBinding>(),
    NdflkaRegistrationView {

    /**
     * Created lazily by Moxy; the fragment passes no arguments to this presenter.
     */
    private val presenter by moxyPresenter {
            App.appComponent().ndflkaRegistrationPresenter()
        }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): NdflkaRegistrationBinding {
        return NdflkaRegistrationBinding.inflate(inflater, container, false)
    }

    override fun View.setupView() {
        viewBinding.run {
            tvOffer.setClickableText(
                getString(R.string.registration_offer),
                getString(R.string.registration_offer_part)
            ) {
                // If the fragment is detached, tapping the offer link opens nothing.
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
        // getTextOrEmpty means the presenter receives empty strings rather than nulls for unfilled
        // fields.
        presenter.onSubmitClick(
            viewBinding.tilName.getTextOrEmpty(),
            viewBinding.tilSurname.getTextOrEmpty(),
            viewBinding.tilPhone.getTextOrEmpty(),
            viewBinding.tilEmail.getTextOrEmpty()
        )
    }

    override fun fillForm(name: String?, surname: String?, phone: String?, email: String?) {
        // Null or blank values leave the field as it is, so prefilling never wipes text already
        // entered.
        if (!name.isNullOrBlank()) viewBinding.tilName.editText?.setText(name)
        if (!surname.isNullOrBlank()) viewBinding.tilSurname.editText?.setText(surname)
        if (!phone.isNullOrBlank()) viewBinding.tilPhone.editText?.setText(phone)
        if (!email.isNullOrBlank()) viewBinding.tilEmail.editText?.setText(email)
    }

    override fun showInfoDialog() {
        // Shown without a tag, so nothing here can later find or dismiss it by tag.
        InfoDialog().show(parentFragmentManager, null)
    }

    override fun showProgress(show: Boolean) {
        if (show) {
            ProgressDialog.show(parentFragmentManager)
        } else {
            ProgressDialog.dismiss(parentFragmentManager)
        }
    }

    override fun showLinkDialog(link: String) {
        DocumentLinkDialog.newInstance(link).show(parentFragmentManager, null)
    }

    override fun hideKeyboard() {
        activity?.hideKeyboard()
    }

    override fun showMessage(error: String) {
        // If the fragment is detached, the message is dropped.
        context?.showToastMessage(error)
    }

    override fun showNameError(error: String) {
        viewBinding.tilName.error = error
    }

    override fun showSurnameError(error: String) {
        viewBinding.tilSurname.error = error
    }

    override fun showPhoneError(error: String) {
        viewBinding.tilPhone.error = error
    }

    override fun showEmailError(error: String) {
        viewBinding.tilEmail.error = error
    }

    // Any edit clears the error shown on the edited field.
    private fun setupTextWatchers() {
        viewBinding.run {
            tilName.addTextChangedListener { _, _, _, _ ->
                viewBinding.tilName.error = ""
            }
            tilSurname.addTextChangedListener { _, _, _, _ ->
                viewBinding.tilSurname.error = ""
            }
            tilPhone.addTextChangedListener { _, _, _, _ ->
                viewBinding.tilPhone.error = ""
            }
            // The mask is applied after the error-clearing watcher, so masked edits also clear the
            // phone error.
            tilPhone.applyMask("+7 ([000]) [000] [00] [00]")
            tilEmail.addTextChangedListener { _, _, _, _ ->
                viewBinding.tilEmail.error = ""
            }
        }
    }
}
