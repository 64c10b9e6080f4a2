/*
 * Shows the gas station filters as a full-height bottom sheet and forwards every user action to a
 * Moxy presenter, which drives the screen back through the FilterGasStationScreenView callbacks.
 * onBindingCreated wires the list and buttons, and onCreateDialog builds the sheet. onViewCreated
 * sizes the root view to the display height, and once the dialog is shown, expandSheet stretches
 * the sheet and matches the root view to it. The presenter answers with lists, progress, errors,
 * reset state or a close request.
 */
package telmetor

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.FilterGasStationBinding
import moxy.ktx.moxyPresenter
import app.mvp.BaseBindingDialogFragment
import ru.syredex.android.common.app.App
import app.ui.ext.setTextColorRes
import app.ui.showErrorToast

class GasStationFilterFragment : BaseBindingDialogFragment<FilterGasStationBinding>(), FilterGasStationScreenView {

    /**
     * The presenter is obtained from the app component and held by Moxy's delegate, not created
     * directly by this fragment.
     */
    private val presenter by moxyPresenter { App.appComponent().filterGasStationScreenPresenter() }

    override fun getTheme() = 2132083552

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FilterGasStationBinding {
        return FilterGasStationBinding.inflate(inflater, container, false)
    }

    override fun onBindingCreated() {
        super.onBindingCreated()

        // This must run before any showFilters call, because the adapter property reads the
        // adapter back from the RecyclerView.
        setupList()

        with(binding) {
            vTop.setOnClickListener(::onClearClick)
            vButtonApply.setOnClickListener(::onApplyClick)
            vButtonReset.setOnClickListener(::onResetClick)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Passing theme makes the sheet use the style returned by getTheme.
        val dialog = BottomSheetDialog(requireContext(), theme)

        val behavior = dialog.behavior
        behavior.state = 3
        behavior.skipCollapsed = true

        // Sizing waits for the show listener, because the sheet container is looked up in the
        // shown dialog.
        dialog.setOnShowListener { expandSheet(it) }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyFullHeight(view)
    }

    override fun showFilters(items: List<Any>) {
        // submitList lets the adapter's DiffUtil callback work out the changes against the
        // previous list.
        adapter.submitList(items)
    }

    override fun hideProgress() {
        binding.progressBar.isVisible = false
    }

    override fun showProgress() {
        binding.progressBar.isVisible = true
    }

    override fun showError(payloadBundle: Bundle) {
        showErrorToast(requireContext(), payloadBundle)
    }

    override fun setResetEnabled(active: Boolean) {
        binding.vButtonReset.apply {
            isEnabled = active
            // The text colour follows the enabled state, so a disabled reset button also looks
            // inactive.
            setTextColorRes(if (active) 2131099830 else 2131099833)
        }
    }

    override fun close() {
        dismiss()
    }

    private fun getScreenHeight(): Int {
        // Reads the height from system-wide display metrics rather than from this fragment's
        // resources.
        return Resources.getSystem().displayMetrics.heightPixels
    }

    private fun expandSheet(dialogInterface: DialogInterface) {
        val dialog = dialogInterface as BottomSheetDialog
        val bottomSheet =
            dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                ?: return

        matchParentHeight(bottomSheet)
        // The root view takes the sheet's current height; view is null after the view is
        // destroyed, and then only the sheet is changed.
        view?.let { rootView ->
            rootView.updateLayoutParams<ViewGroup.LayoutParams> {
                height = bottomSheet.height
            }
        }
    }

    private fun applyFullHeight(view: View) {
        view.updateLayoutParams<ViewGroup.LayoutParams> {
            height = getScreenHeight()
        }
    }

    private fun matchParentHeight(view: View) {
        val layoutParams = view.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Assigning layoutParams back makes the view request a new layout, which changing the
        // field alone does not do.
        view.layoutParams = layoutParams
    }

    private fun setupList() {
        binding.vList.apply {
            layoutManager = LinearLayoutManager(context)
            // Every item action is passed to the presenter together with its arguments Bundle.
            adapter = GasStationFiltersAdapter { item, args -> presenter.onItemAction(item, args) }
        }
    }

    private fun onClearClick(view: View) {
        presenter.onClearClick()
    }

    private fun onApplyClick(view: View) {
        presenter.onApplyClick()
    }

    private fun onResetClick(view: View) {
        presenter.onResetClick()
    }

    private val adapter: GasStationFiltersAdapter
        get() = binding.vList.adapter as GasStationFiltersAdapter
}
