/*
 * Shows a bottom-sheet form for adding a policy with series, number and expiration date fields,
 * and passes every user action to a Moxy presenter. The presenter answers through the view methods
 * here, which fill fields, set field errors, toggle the loading state, and open the series menu,
 * date picker or info dialog. The vehicle plate from newInstance reaches the presenter through its
 * arguments. Once onPolicyAdded runs, the fragment posts an empty result under its request key and
 * dismisses itself.
 */
package galmelor.policy

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.PopupMenu
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import app.binding2.FragmentAddGalmelorPolicyBinding
import app.ui.getErrorMessage
import app.ui.getTextOrEmpty
import app.ui.hideKeyboardFor
import app.ui.setTextWithoutHintAnimation
import app.ui.showToastMessage
import app.ui.ext.addTrimmedTextListener
import app.ui.ext.createBottomSheetDialog
import app.ui.ext.createDatePicker
import app.ui.ext.setLayoutError
import app.ui.ext.syncInputText
import ui.commission.DialogTypes as DialogFactory
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import app.mvp.BaseBindingDialogFragment

class AddGalmelorPolicyFragment : BaseBindingDialogFragment<FragmentAddGalmelorPolicyBinding>(), AddGalmelorPolicyView {

    /**
     * The presenter is created lazily from the app component and receives the fragment arguments
     * before first use, falling back to an empty bundle when none were set.
     */
    private val presenter by moxyPresenter {
        App.appComponent()
            .addGalmelorPolicyPresenter()
            .apply { setArguments(arguments ?: Bundle.EMPTY) }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentAddGalmelorPolicyBinding.inflate(inflater, container, false)

    override fun onBindingCreated() = with(binding) {
        // Clicks on the date and series inputs do not act locally; the presenter decides whether
        // to open the picker or menu.
        tilExpirationDate.editText?.setOnClickListener(::onExpirationDateClick)
        tilSeries.editText?.setOnClickListener(::onSeriesClick)
        // Each edit of the number field sends the trimmed text to the presenter.
        tilNumber.addTrimmedTextListener { presenter.onNumberChange(it) }
        tilNumber.setEndIconOnClickListener(::onNumberIconClick)
        btnAdd.setOnClickListener { onSubmitClick(this, it) }
        btnCancel.setOnClickListener(::onCancelClick)
    }

    private fun onSeriesClick(view: View) = presenter.onSeriesClick()

    private fun onNumberIconClick(view: View) = presenter.onNumberIconClick()

    /**
     * Reads all three fields at click time and passes them as strings, empty for any field without
     * text.
     */
    private fun onSubmitClick(binding: FragmentAddGalmelorPolicyBinding, view: View) = presenter.onAddButtonClick(
        binding.tilSeries.getTextOrEmpty(),
        binding.tilNumber.getTextOrEmpty(),
        binding.tilExpirationDate.getTextOrEmpty()
    )

    private fun onCancelClick(view: View) = presenter.onCancelClick()

    private fun onDatePickerDismiss(dialogInterface: DialogInterface) = postKeyboardAction()

    private fun onExpirationDateClick(view: View) = presenter.onExpirationDateClick()

    /**
     * Hides the keyboard 100 ms later on the view's handler; if the fragment currently has no
     * view, nothing is scheduled.
     */
    private fun postKeyboardAction() {
        view?.let { view ->
            view.postDelayed({ runKeyboardAction(view) }, 100)
        }
    }

    private fun runKeyboardAction(view: View) = context?.hideKeyboardFor(view)

    private fun onSeriesMenuItemSelected(menuItem: MenuItem): Boolean {
        // A menu item without a title clears the series field instead of failing.
        binding.tilSeries.setTextWithoutHintAnimation(menuItem.title ?: "")
        return true
    }

    override fun setSeries(series: String) = binding.tilSeries.setTextWithoutHintAnimation(series)

    override fun showSeriesMenu() {
        // No menu appears unless both a context and the series edit text exist; the popup is
        // anchored to that edit text.
        context?.let { context ->
            binding.tilSeries.editText?.let { anchor ->
                PopupMenu(context, anchor).run {
                    inflate(R.menu.menu_galmelor_series)
                    setOnMenuItemClickListener(::onSeriesMenuItemSelected)
                    show()
                }
            }
        }
    }

    override fun showExpirationDateError(error: String) = binding.tilExpirationDate.setLayoutError(error)

    override fun showNumberError(error: String) = binding.tilNumber.setLayoutError(error)

    override fun showSeriesError(error: String) = binding.tilSeries.setLayoutError(error)

    override fun showErrorDialog(payload: Bundle) {
        context?.let { context ->
            context.showToastMessage(payload.getErrorMessage(context))
        }
    }

    override fun showDatePicker() = createDatePicker().run {
        // The picked selection goes to the presenter unformatted; setExpirationDate later fills
        // the field.
        addOnPositiveButtonClickListener { presenter.onDateChosen(it) }
        // Closing the picker in any way schedules the delayed keyboard hide.
        addOnDismissListener(::onDatePickerDismiss)
        show(this@AddGalmelorPolicyFragment.childFragmentManager, null)
    }

    override fun setExpirationDate(date: String) = binding.tilExpirationDate.syncInputText(date)

    /**
     * Shown through the parent fragment manager, so the info dialog is not a child of this sheet.
     */
    override fun showGalmelorInfoDialog() = DialogFactory.newInstance(DialogFactory.DialogType.GALMELOR)
        .show(parentFragmentManager, null)

    override fun showLoading() = with(binding) {
        // Hiding the add button while the spinner shows stops repeat submits during a request.
        pdLoading.isVisible = true
        btnAdd.isVisible = false
    }

    override fun hideLoading() = with(binding) {
        pdLoading.isVisible = false
        btnAdd.isVisible = true
    }

    /**
     * The result bundle is empty; listeners learn of success only from the request key, and the
     * dialog closes right after.
     */
    override fun onPolicyAdded() = setFragmentResult(REQUEST_KEY_ADD_POLICY, Bundle.EMPTY)
        .apply { close() }

    override fun hideKeyboard() {
        view?.let { view ->
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    override fun close() = dismiss()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return requireContext().createBottomSheetDialog(view)
    }

    companion object {
        /**
         * Stores the plate under the private argument key, where the presenter reads it via
         * setArguments.
         */
        fun newInstance(vehiclePlate: String) = AddGalmelorPolicyFragment()
            .apply { arguments = createArguments(vehiclePlate) }

        fun createArguments(vehiclePlate: String) = bundleOf(
            ARGUMENT_VEHICLE_PLATE to vehiclePlate
        )

        private const val ARGUMENT_VEHICLE_PLATE = "argument_vehicle_plate"

        private const val REQUEST_KEY_ADD_POLICY = "add_policy_request_key"
    }
}
