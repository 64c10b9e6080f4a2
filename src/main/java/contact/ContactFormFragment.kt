/*
 * Shows a contact form with email and phone fields and forwards every edit, submit, cancel and
 * agreement-link tap to a Moxy presenter, which drives the screen back through the view callbacks.
 * The presenter gets the fragment arguments when it is created. It then pushes field values,
 * validation errors and the submit button state. It also decides when to show the success sheet,
 * the empty state or a toast, and when to go back. Both inputs share one helper for their error
 * styling, which recolors the error text, stroke and hint together.
 */
package contact

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import app.binding2.ContactFormBinding
import app.ui.addTextChangedListener
import app.ui.applyMask
import app.ui.getColorCompat
import app.ui.getTextOrEmpty
import app.ui.hideKeyboard
import app.ui.makeClickableSpan
import app.fragment.base.BaseMvpFragment2
import app.ui.ext.setBackgroundTintRes
import app.ui.showToastMessage
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.contact.ContactFormPresenter

class ContactFormFragment : BaseMvpFragment2<ContactFormBinding>(),
    ContactFormView {

    private val presenter: ContactFormPresenter by moxyPresenter {
        App.appComponent().contactFormPresenter().apply {
            // Falling back to Bundle.EMPTY means the presenter always receives a non-null bundle,
            // even when the fragment was created without arguments.
            setArguments(arguments ?: Bundle.EMPTY)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = ContactFormBinding.inflate(inflater, container, false)

    override fun setupViews() {
        binding.tvAgreement.makeClickableSpan(
            text = getString(R.string.contact_password_recovery_agreement),
            link = getString(R.string.contact_password_recovery_agreement_link)
        ) {
            presenter.onAgreementClick()
            // The confirm dialog is opened here by the fragment itself, right after the presenter
            // is notified, and does not wait on any presenter callback.
            openConfirmDialog()
        }

        binding.btnSubmit.setOnClickListener {
            // Both values are read at click time and passed as they stand; any validation happens
            // in the presenter.
            presenter.onSubmitClick(
                email = binding.tilEmail.getTextOrEmpty(),
                phone = binding.tilPhone.getTextOrEmpty()
            )
        }

        binding.btnCancel.setOnClickListener {
            presenter.onCancelClick()
        }

        setupTextWatchers()
    }

    override fun fillFields(email: String?, phone: String?) {
        // Null or blank values leave a field untouched, so text the user already typed is not
        // replaced with nothing.
        email?.takeIf { it.isNotBlank() }?.let {
            binding.tilEmail.editText?.setText(it)
        }
        phone?.takeIf { it.isNotBlank() }?.let {
            binding.tilPhone.editText?.setText(it)
        }
    }

    override fun setSubmitEnabled(isEnabled: Boolean) {
        binding.btnSubmit.apply {
            setEnabled(isEnabled)
            // The tint changes together with the enabled flag, so a disabled button also looks
            // inactive.
            setBackgroundTintRes(if (isEnabled) R.color.shape_active else R.color.shape_inactive)
        }
    }

    override fun showEmailError(errorRes: Int, isError: Boolean) {
        with(binding.tilEmail) {
            // The message is set whether or not isError is true; the flag only selects the colors
            // applied next.
            error = getString(errorRes)

            applyFieldState(this, isError)
        }
    }

    override fun showPhoneError(errorRes: Int, isError: Boolean) {
        with(binding.tilPhone) {
            error = getString(errorRes)

            applyFieldState(this, isError)
        }
    }

    override fun showSuccessDialog() {
        SuccessDialogFragment()
            .show(parentFragmentManager, null)
    }

    override fun showEmptyState() {
        binding.ivImage.setImageResource(R.drawable.shared_img_fail)
        binding.tvMessage.setText(R.string.contact_empty)
    }

    override fun goBack() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun showToast(message: String?) {
        // A null or blank message falls back to the generic error string.
        val text = message?.takeIf { it.isNotBlank() } ?: getString(R.string.shared_somethingWrong)
        context?.showToastMessage(text)
    }

    private fun setupTextWatchers() {
        // Each change sends the whole current text, not only the edited range.
        binding.tilEmail.addTextChangedListener { _, _, _, _ ->
            presenter.onEmailChanged(
                email = text.toString()
            )
        }

        binding.tilPhone.addTextChangedListener { _, _, _, _ ->
            presenter.onPhoneChanged(
                phone = text.toString()
            )
        }

        // The phone field is formatted as +7 followed by ten digits grouped 3-3-2-2.
        binding.tilPhone.applyMask("+7 ([000]) [000] [00] [00]")
        binding.tilPhone.editText?.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                // Done hides the keyboard and consumes the action; returning false for other
                // actions leaves them to default handling.
                EditorInfo.IME_ACTION_DONE -> {
                    dismissKeyboard()
                    true
                }
                else -> false
            }
        }
    }

    fun dismissKeyboard() {
        activity?.hideKeyboard()
    }

    /**
     * When isError is true, all three colors use shape_error. Otherwise the text and hint use
     * on_disabled while the stroke uses element_error.
     */
    private fun applyFieldState(
        til: TextInputLayout,
        isError: Boolean
    ) {
        til.apply {
            setErrorTextColor(errorTextColor(isError))
            setBoxStrokeErrorColor(errorStrokeColor(isError))
            setHintTextColor(hintTextColor(isError))
        }
    }

    private fun errorTextColor(isError: Boolean): ColorStateList {
        return ColorStateList.valueOf(
            requireContext().getColorCompat(if (isError) R.color.shape_error else R.color.on_disabled)
        )
    }

    private fun errorStrokeColor(isError: Boolean): ColorStateList {
        return ColorStateList.valueOf(
            requireContext().getColorCompat(if (isError) R.color.shape_error else R.color.element_error)
        )
    }

    private fun hintTextColor(isError: Boolean): ColorStateList {
        return ColorStateList.valueOf(
            requireContext().getColorCompat(if (isError) R.color.shape_error else R.color.on_disabled)
        )
    }

    /**
     * The dialog has a single button that only dismisses it, and nothing is reported back to the
     * presenter.
     */
    private fun openConfirmDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.contact_confirm_title)
            .setMessage(R.string.contact_confirm_text)
            .setPositiveButton(R.string.shared_understand) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }
}
