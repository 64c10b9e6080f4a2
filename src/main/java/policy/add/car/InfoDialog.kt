/*
 * Shows an informational dialog whose toolbar has a fixed title and dismisses the dialog when its
 * navigation icon is tapped, with the title text sized to the large title font dimension.
 */
package policy.add.car

import app.mvp.BindingDialogFragment as BaseMvpDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.DialogInfoBinding
import app.ui.ext.sizeDims
import ru.syredex.android.R

internal class InfoDialog : BaseMvpDialog<DialogInfoBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogInfoBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
    }

    private fun setupViews() {
        setupToolbar()
        setupTitle()
    }

    private fun setupToolbar() {
        with(binding.toolbar) {
            setNavigationOnClickListener { dismiss() }
            setTitle(R.string.car_policy_info_dialog_title)
        }
    }

    private fun setupTitle() {
        // Only the text size is adjusted here; this class does not set the title view's text.
        binding.titleLayout.tvTitle.sizeDims(R.dimen.font_large_title)
    }
}
