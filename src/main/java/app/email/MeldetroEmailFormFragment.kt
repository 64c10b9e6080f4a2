/*
 * Email-entry screen in Moxy MVP style. The presenter is built lazily with args from the fragment
 * arguments and receives text changes and button clicks. It drives the screen back through the
 * EmailView callbacks for loading, errors, keyboard, the save button and navigation.
 */
package app.email

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import app.binding2.InputFormBinding
import app.fragment.base.BaseMvpFragment2
import app.ui.addTextChangedListener
import app.ui.getErrorMessage
import app.ui.hideKeyboardFor
import app.ui.orThrow
import app.ui.setTextWithoutHintAnimation
import app.ui.showKeyboard
import app.ui.showToastMessage
import moxy.ktx.moxyPresenter
import ui.openFragment
import navigation.setArguments as putArgs
import ru.syredex.android.carbox.meldetro.after_payment.success.email.MeldetroEmailFormArgs
import ru.syredex.android.carbox.meldetro.after_payment.success.email.MeldetroEmailFormPresenter
import ru.syredex.android.common.app.App

class MeldetroEmailFormFragment : BaseMvpFragment2<InputFormBinding>(), EmailView {

	private val presenter by moxyPresenter {
		val presenter = App.appComponent().meldetroEmailFormPresenter()
		// requireArguments throws when the fragment has no arguments bundle.
		val bundle = requireArguments()
		// The typed getParcelable overload exists only from API 33
		val args = if (Build.VERSION.SDK_INT >= 33) {
			bundle.getParcelable("args_key", MeldetroEmailFormArgs::class.java)
		} else {
			bundle.getParcelable<Parcelable>("args_key") as? MeldetroEmailFormArgs
		}
		// A missing or differently typed value under args_key arrives here as null.
		presenter.setArgs(args.orThrow())
		presenter
	}

	companion object Factory {

		fun create(args: MeldetroEmailFormArgs) = MeldetroEmailFormFragment().apply {
			putArgs(args)
		}
	}

	override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
		InputFormBinding.inflate(inflater, container, false)

	override fun setupViews(): Unit = with(binding) {
		iconView.setOnClickListener(::onCloseClicked)

		actionButton.setOnClickListener(::onSendClicked)

		tilEmail.apply {
			requestFocus()
			// Each edit forwards the full current text to the presenter, not just the change.
			addTextChangedListener { _, _, _, _ ->
				presenter.onEmailChanged(text.toString())
			}
		}
	}

	/**
	 * Returning true consumes back presses and leaves closing to the presenter.
	 */
	override fun shouldInterceptBack(): Boolean {
		presenter.onCloseClick()
		return true
	}

	override fun showLoading() {
		with(binding) {
			// Content and progress bar are shown one at a time, and showContent below reverses
			// both flags.
			groupContent.isVisible = false
			progressBar.isVisible = true
		}
	}

	override fun showContent() {
		with(binding) {
			groupContent.isVisible = true
			progressBar.isVisible = false
		}
	}

	override fun showError(payload: Bundle) {
		// A detached fragment has no context, so the error is dropped silently.
		val ctx = context ?: return
		ctx.showToastMessage(payload.getErrorMessage(ctx))
	}

	override fun showEmail(email: String) {
		binding.tilEmail.setTextWithoutHintAnimation(email)
	}

	override fun enableSaveBtn(isEnable: Boolean) {
		binding.actionButton.isEnabled = isEnable
	}

	override fun openEmailFormSuccessScreen() {
		openFragment(fragment = MeldetroSuccessFragment())
	}

	override fun showKeyboard() {
		activity?.showKeyboard(binding.etEmail)
	}

	override fun hideKeyboard() {
		val v: View? = view
		val ctx: Context? = context
		// Both are null once the fragment's view is gone, and then nothing is hidden.
		if (v != null && ctx != null) {
			ctx.hideKeyboardFor(v)
		}
	}

	/**
	 * Dismisses only when the parent fragment is a DialogFragment and does nothing otherwise.
	 */
	override fun close() {
		(parentFragment as? DialogFragment)?.dismiss()
	}

	override fun goBack() {
		// Pops the back stack of the manager that holds this fragment, not its children.
		parentFragmentManager.popBackStack()
	}

	private fun onCloseClicked(v: View) {
		presenter.onNextClick()
	}

	private fun onSendClicked(v: View) {
		presenter.onSendClick()
	}
}
