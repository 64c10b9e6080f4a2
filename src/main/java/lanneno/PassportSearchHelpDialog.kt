/*
 * Shows a help text about searching by passport, with a close button and an optional search row.
 * Tapping the row posts an empty fragment result under "request_inn_key_help_open_passport" to the
 * parent fragment manager and then closes the dialog. Whether the row shows comes from an argument
 * set by newInstance.
 */
package lanneno

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.binding2.IncludeTextBinding
import app.mvp.BindingDialogFragment
import ru.syredex.android.R

class PassportSearchHelpDialog : BindingDialogFragment<IncludeTextBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): IncludeTextBinding =
        IncludeTextBinding.inflate(inflater, parent, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.layoutToolbar.appToolbar.run {
            setTitle(R.string.passport_help_title)
            setNavigationOnClickListener(::onCloseClick)
            setNavigationIcon(R.drawable.ico_close)
        }
        // Newlines in the resource are turned into spaces so the body reads as one paragraph.
        binding.tvDescription.text = getString(R.string.passport_help_body).replace("\n", " ")
        // Defaults to true both when the key is missing and when there are no arguments at all, so
        // a dialog built with the plain constructor shows the row.
        binding.flSearch.isVisible = arguments?.getBoolean(ARGUMENT_IS_SHOW_PASSPORT_SEARCH, true) ?: true
        binding.flSearch.setOnClickListener(::onPassportSearchClick)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onPassportSearchClick(view: View) {
        // Posted before dismiss. The bundle is empty because the request key alone carries the
        // meaning.
        parentFragmentManager.setFragmentResult(
            "request_inn_key_help_open_passport",
            bundleOf(),
        )
        dismiss()
    }

    companion object {

        internal const val ARGUMENT_IS_SHOW_PASSPORT_SEARCH = "argument_is_show_passport_search"

        fun newInstance(isShowPassportSearch: Boolean): PassportSearchHelpDialog {
            return PassportSearchHelpDialog().apply {
                arguments = bundleOf(
                    ARGUMENT_IS_SHOW_PASSPORT_SEARCH to isShowPassportSearch,
                )
            }
        }
    }
}
