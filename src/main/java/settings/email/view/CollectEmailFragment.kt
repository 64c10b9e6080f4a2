/*
 * Shows a full-screen bottom-sheet dialog that asks for an email address, with all logic held in a
 * Moxy presenter. The presenter reads the title, subtitle, icon URL and stories flag from the
 * fragment arguments and pushes them back through the view methods. Save clicks and the keyboard's
 * Done action send the field text to submitEmail, and editing clears the field error. The
 * presenter then moves the view between loading, form and success states, and success posts a
 * fragment result to the parent.
 */
package settings.email.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.binding2.CollectEmailBinding
import app.mvp.BaseBindingDialogFragment
import app.ui.addTextChangedListener
import app.ui.getTextOrEmpty
import app.ui.hideKeyboardFor
import app.ui.showToastMessage
import com.google.android.material.bottomsheet.BottomSheetBehavior
import moxy.ktx.MoxyKtxDelegate
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.settings.email.CollectEmailPresenter

class CollectEmailFragment : BaseBindingDialogFragment<CollectEmailBinding>(), CollectEmailView {
    companion object {
        /**
         * Request key for the result posted in showSuccess; listeners on the parent fragment
         * manager get a bundle with UPDATE_WIDGET_LIST_EXTRA_KEY set to true.
         */
        const val UPDATE_WIDGET_LIST_REQUEST_KEY = "update_widget_list_request_key"
        const val UPDATE_WIDGET_LIST_EXTRA_KEY = "update_widget_list_extra_key"

        private const val ARGUMENTS_TITLE = "title"
        private const val ARGUMENTS_SUBTITLE = "subtitle"
        private const val ARGUMENTS_ICON_URL = "icon_url"
        private const val ARGUMENTS_FROM_STORIES = "from_stories"

        /**
         * Builds the bundle the presenter reads in readArguments; a null iconUrl is stored as a
         * null entry.
         */
        fun createArguments(title: String, subtitle: String, iconUrl: String?, fromStories: Boolean): Bundle {
            return bundleOf(
                ARGUMENTS_TITLE to title,
                ARGUMENTS_SUBTITLE to subtitle,
                ARGUMENTS_ICON_URL to iconUrl,
                ARGUMENTS_FROM_STORIES to fromStories
            )
        }

        fun newInstance(title: String, subtitle: String, iconUrl: String? = null, fromStories: Boolean = false): CollectEmailFragment {
            val fragment = CollectEmailFragment()

            fragment.arguments = createArguments(title, subtitle, iconUrl, fromStories)

            return fragment
        }
    }

    /**
     * The factory lambda creates the presenter and gives it the arguments, passing an empty bundle
     * when the fragment has none.
     */
    private val presenterDelegate = MoxyKtxDelegate(
        mvpDelegate,
        "${CollectEmailPresenter::class.java.name}.presenter"
    ) {
        App.appComponent().collectEmailPresenter().also {
            it.readArguments(arguments ?: Bundle.EMPTY)
        }
    }
    private val presenter by presenterDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before onCreateDialog builds the dialog, or the full-screen
        // bottom-sheet theme is not applied.
        setStyle(STYLE_NORMAL, R.style.Theme_Fines_FullScreenBottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Expansion waits for show time because expandBottomSheet needs the fragment view to
            // already sit inside the sheet container.
            setOnShowListener { _ ->
                expandBottomSheet()
            }
        }
    }

    override fun onBindingCreated() {
        with(binding) {
            btnSubmit.setOnClickListener { presenter.onCancelClicked() }
            btnSkip.setOnClickListener { presenter.onSkipClicked() }
            btnSave.setOnClickListener { presenter.submitEmail(tilEmail.getTextOrEmpty()) }
            // Clearing on every change removes a stale error as soon as the user edits the
            // address.
            tilEmail.addTextChangedListener { _, _, _, _ -> presenter.clearEmailError() }
            // Returning true consumes Done, so the keyboard's default action does not also run;
            // other actions return false and keep default handling.
            tilEmail.editText?.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    presenter.submitEmail(tilEmail.getTextOrEmpty())
                    true
                } else {
                    false
                }
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CollectEmailBinding {
        return CollectEmailBinding.inflate(inflater, container, false)
    }

    override fun showTitle(title: String) {
        binding.tvTitle.text = title
    }

    override fun showSubtitle(subtitle: String) {
        binding.tvSubtitle.text = subtitle
    }

    override fun loadIcon(iconUrl: String) {
        // A blank URL skips loading, so the image view keeps whatever the layout gives it.
        if (iconUrl.isNotBlank()) {
            App.appComponent().imageLoader().load(iconUrl).into(binding.ivIcon)
        }
    }

    override fun showEmailError(error: String) {
        binding.tilEmail.error = error
    }

    override fun hideKeyboard() {
        context?.hideKeyboardFor(binding.tilEmail)
    }

    override fun showLoading() {
        // Back and outside taps cannot dismiss the sheet while a submit is running; the form is
        // invisible rather than gone, so it keeps its space around the spinner.
        isCancelable = false
        with(binding) {
            pbLoading.isVisible = true
            groupForm.isInvisible = true
            groupSuccess.isGone = true
        }
    }

    override fun showSuccess() {
        isCancelable = true
        with(binding) {
            pbLoading.isGone = true
            groupForm.isGone = true
            groupSuccess.isVisible = true
        }

        // Posted only after a successful save, so the parent refreshes its widget list only then.
        parentFragmentManager.setFragmentResult(
            UPDATE_WIDGET_LIST_REQUEST_KEY,
            bundleOf(
                UPDATE_WIDGET_LIST_EXTRA_KEY to true
            )
        )
    }

    override fun showFormWithError(error: String) {
        isCancelable = true
        with(binding) {
            pbLoading.isGone = true
            groupForm.isVisible = true
            groupSuccess.isGone = true
        }
        // The error is shown as a toast, not on the field, and the form is restored for another
        // try.
        context?.showToastMessage(error)
    }

    override fun close() {
        dismiss()
    }

    /**
     * The sheet container is the parent of the fragment view; if the view is null or its parent is
     * not a View, nothing happens.
     */
    private fun expandBottomSheet() {
        (view?.parent as? View)?.let { view ->
            BottomSheetBehavior
                .from(view)
                .state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
