/*
 * View contract for a contact form: fill email and phone, toggle submit, show per-field errors, a
 * success dialog, an empty state or a toast, or go back.
 */
package contact

import androidx.annotation.StringRes
import moxy.MvpView

interface ContactFormView : MvpView {

    fun fillFields(email: String?, phone: String?)

    fun setSubmitEnabled(isEnabled: Boolean)

    fun showEmailError(@StringRes errorRes: Int, isError: Boolean)

    fun showPhoneError(@StringRes errorRes: Int, isError: Boolean)

    fun showSuccessDialog()

    fun showEmptyState()

    fun goBack()

    fun showToast(message: String?)
}
