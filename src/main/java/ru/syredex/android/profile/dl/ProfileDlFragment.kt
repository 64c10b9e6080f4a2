/*
 * Renders an editable Dl form and passes every user action to ProfileDlPresenter, which answers
 * through the DetailsView methods to fill fields, mark errors, toggle the accept button, show
 * loading, dialogs or a tooltip, and finish the activity. Every text change and every focus loss
 * rebuilds a full DlData snapshot of all six fields through collectFormData, so the presenter
 * always judges the whole form rather than one field. The number field takes input from an
 * in-layout custom keyboard instead of the system one, and back presses close that keyboard first.
 * The last tooltip shown is kept in a field so that hideTooltip can dismiss it.
 */
package ru.syredex.android.profile.dl

import android.inputmethodservice.Keyboard
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.fragment.base.BaseMvpFragment2
import binding.ProfileDlBinding
import com.daasuu.bl.ArrowDirection
import com.daasuu.bl.BubbleLayout
import com.google.android.material.textfield.TextInputLayout
import ui.commission.DialogTypes
import ui.commission.applyMask as applyPatternMask
import app.details.DetailsView
import dialog.AlertDialogBuilder
import app.ui.addTextChangedListener
import app.ui.applyMask
import app.ui.enableSuggestions
import app.ui.getErrorMessage
import app.ui.getTextOrEmpty
import app.ui.hideKeyboard
import app.ui.positionVertically
import app.ui.setErrorState
import app.ui.setTextWithoutHintAnimation
import app.ui.showToastMessage
import com.takusemba.spotlight.Target as SbpHintItem
import com.takusemba.spotlight.Spotlight as SbpHintPopup
import keyboard.KeyboardHelper
import moxy.ktx.moxyPresenter
import app.base2.BottomSheetNavigator
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.Dl
import com.takusemba.spotlight.shape.RoundedRectangle as SbpHintShape

class ProfileDlFragment : BaseMvpFragment2<ProfileDlBinding>(), DetailsView {

    /**
     * Holds the popup built by showDuplicateTooltip; it is replaced on each show and stays null
     * until the first one.
     */
    private var tooltip: SbpHintPopup? = null

    /**
     * Built lazily through the app component; the fragment arguments, including ARG_ID from
     * newInstance, are handed over before first use, and an empty bundle is passed when the
     * fragment has none.
     */
    private val presenter: ProfileDlPresenter by moxyPresenter {
        App.appComponent().profileDlPresenter().apply {
            arguments = this@ProfileDlFragment.arguments ?: Bundle.EMPTY
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ProfileDlBinding.inflate(inflater, container, false)

    /**
     * Runs with the binding ready: it wires the toolbar, the custom keyboard, the field masks and
     * listeners, and then the back and save clicks.
     */
    override fun View.onViewBound() = with(binding) {
        setupToolbar()
        setupKeyboardInput(this@onViewBound)
        setupMaskedFields()

        //back
        this@onViewBound.findViewById<View>(R.id.backViewVision)?.setOnClickListener { presenter.onBackPressed() }

        //save
        btnAccept.setOnClickListener {
            // Save sends a fresh snapshot of all fields, not whatever the presenter last received.
            presenter.saveDl(collectFormData())
        }
    }


    //region implement DetailsView
    override fun fillData(dl: Dl) = with(binding) {
        tilNumber.setTextWithoutHintAnimation(dl.number)
        tilIssueDate.setTextWithoutHintAnimation(dl.issueDate)
        tilExperienceStartDate.setTextWithoutHintAnimation(dl.experienceStartDate)
        tilName.setTextWithoutHintAnimation(dl.name)
        tilSurname.setTextWithoutHintAnimation(dl.surname)
        tilPatronymic.setTextWithoutHintAnimation(dl.patronymic)
    }

    override fun setVisibleAcceptButton(isVisible: Boolean) {
        binding.btnAccept.isVisible = isVisible
    }

    /**
     * Each true flag puts the matching field into error state and each false flag clears it; the
     * name fields are never marked here.
     */
    override fun setError(
        isNullNumber: Boolean,
        isNullIssueDate: Boolean,
        isNullExperienceDate: Boolean,
    ) {
        binding.tilNumber.setErrorState(isNullNumber)
        binding.tilIssueDate.setErrorState(isNullIssueDate)
        binding.tilExperienceStartDate.setErrorState(isNullExperienceDate)
    }

    /**
     * Loading is shown as a bottom sheet and removed again by showContent; both do nothing when
     * the fragment manager is null.
     */
    override fun showLoading() {
        fragmentManager?.let {
            BottomSheetNavigator.show(it)
        }
    }

    override fun showContent() {
        fragmentManager?.let {
            BottomSheetNavigator.dismiss(it)
        }
    }

    /**
     * The popup is anchored on the number field and reuses no earlier instance; nothing is shown
     * without an attached activity.
     */
    override fun showDuplicateTooltip() {
        activity?.let {
            tooltip = SbpHintPopup.Builder(it)
                .setTargets(listOf(createTooltip()))
                .setBackgroundColorRes(R.color.tooltip_overlay)
                .setDuration(0L)
                .setAnimation(DecelerateInterpolator(2f))
                .build()
            tooltip?.start()
        }
    }

    override fun hideTooltip() {
        tooltip?.finish()
    }

    override fun showAboutDialog() {
        fragmentManager?.let {
            DialogTypes.DialogFactory.newInstance(DialogTypes.DialogType.DL).show(it, null)
        }
    }

    /**
     * The given string is placed into the message text; only the positive button reaches the
     * presenter, and cancel just closes the dialog.
     */
    override fun showDeleteDialog(dl: String) {
        context?.let {
            AlertDialogBuilder(it)
                .setTitle(R.string.dlDeleteDialogTitle)
                .setMessage(getString(R.string.dlDeleteDialogMessage, dl))
                .setPositiveButton(R.string.delete) { _, _ -> presenter.deleteDl() }
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show()
        }
    }

    /**
     * The payload bundle is turned into text by getErrorMessage and shown as a toast, but only
     * while a context is available.
     */
    override fun showError(payload: Bundle) {
        context?.let {
            it.showToastMessage(
                payload.getErrorMessage(it)
            )
        }
    }
    //endregion


    override fun exit() {
        activity?.finish()
    }

    /**
     * When the custom keyboard is open, back only hides it and the press is consumed; otherwise
     * false leaves back to the default handling.
     */
    override fun shouldInterceptBack(): Boolean = when {
        binding.keyboard.isVisible -> {
            binding.keyboard.hide()
            true
        }
        else -> false
    }

    private fun setupToolbar() = with(binding.toolbar) {
        title = context.getString(R.string.commissionDetailsTitleDl)
        // The navigation icon calls onClose, while the separate backViewVision view calls
        // onBackPressed.
        setNavigationOnClickListener { presenter.onClose() }
    }

    /**
     * Any menu item click copies the number, and the click is always reported as handled.
     */
    override fun setToolbarMenu() {
        binding.toolbar.inflateMenu(R.menu.profile_dl_menu)
        binding.toolbar.setOnMenuItemClickListener {
            presenter.copyNumber()
            true
        }
    }

    private fun setupKeyboardInput(view: View) {
        // The keyboard view gets the keys from R.xml.keyboard_dl_number and is attached to the
        // activity through KeyboardHelper.
        KeyboardHelper.attachListener(keyboard = binding.keyboard, activity = activity)
        binding.keyboard.keyboard = Keyboard(view.context, R.xml.keyboard_dl_number)
    }

    private fun setupMaskedFields() = with(binding) {
        
        //number
        tilNumber.editText?.enableSuggestions()
        tilNumber.addTextChangedListener { _, _, _, _ -> presenter.onDataChanged(collectFormData()) }
        tilNumber.editText?.apply {
            // Typed letters are uppercased by the filter before the pattern mask sees them.
            filters = arrayOf(InputFilter.AllCaps())
            applyPatternMask(numberMask)

            // On gaining focus the system keyboard is hidden before the custom one is shown. On
            // losing focus the custom keyboard is hidden and the whole form is validated.
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    activity?.hideKeyboard()
                    keyboard.show()
                } else {
                    keyboard.hide()
                }

                if (!hasFocus) {
                    presenter.validateFields(collectFormData())
                }
            }

            // Returning true consumes every touch, so the EditText's own touch handling never
            // runs; that is why focus is requested here by hand and the custom keyboard is shown
            // directly.
            setOnTouchListener { v, _ ->
                if (!v.isFocused) {
                    v.requestFocus()
                }
                if (!keyboard.isVisible) {
                    keyboard.show()
                }

                true
            }
        }

        //issue date
        tilIssueDate.editText?.enableSuggestions()
        // Both date fields share the same dot-separated mask and the generic listeners.
        tilIssueDate.applyMask("[00].[00].[0000]")
        tilIssueDate.setupFieldListeners()

        //experience start date
        tilExperienceStartDate.editText?.enableSuggestions()
        tilExperienceStartDate.applyMask("[00].[00].[0000]")
        tilExperienceStartDate.setupFieldListeners()

        //name
        tilName.editText?.enableSuggestions()
        tilName.setupFieldListeners()

        //surname
        tilSurname.editText?.enableSuggestions()
        tilSurname.setupFieldListeners()

        //patronymic
        tilPatronymic.editText?.enableSuggestions()
        tilPatronymic.setupFieldListeners()
    }

    /**
     * Missing text becomes an empty string, and the argument order must follow the DlData
     * constructor: number, issue date, experience start date, name, surname, patronymic.
     */
    private fun collectFormData() = with(binding) {
        ProfileDlPresenter.DlData(
            tilNumber.getTextOrEmpty(),
            tilIssueDate.getTextOrEmpty(),
            tilExperienceStartDate.getTextOrEmpty(),
            tilName.getTextOrEmpty(),
            tilSurname.getTextOrEmpty(),
            tilPatronymic.getTextOrEmpty()
        )
    }

    /**
     * The highlight takes the number field's current width and height, so it must be built after
     * layout; before layout both sizes are zero.
     */
    private fun createTooltip(): SbpHintItem {
        val shape = SbpHintShape(
            height = binding.tilNumber.height.toFloat(),
            width = binding.tilNumber.width.toFloat(),
            radius = resources.getDimensionPixelSize(R.dimen.sbp_hint_corner_radius).toFloat(),
            0L,
        )

        return SbpHintItem.Builder()
            .setAnchor(binding.tilNumber)
            .setShape(shape)
            .setOverlay(
                layoutInflater.inflate(
                    R.layout.sbp_hint_popup,
                    FrameLayout(requireContext())
                ).apply {
                    // The empty listener makes the content clickable, so taps on the popup are
                    // taken by it.
                    setOnClickListener {}
                    findViewById<BubbleLayout>(R.id.bubble)?.apply {

                        // Both the close icon and its wider click area lead to
                        // presenter.showDetails.
                        findViewById<ImageView>(R.id.close)?.setOnClickListener {
                            presenter.showDetails()
                        }
                        findViewById<View>(R.id.close_click)?.setOnClickListener {
                            presenter.showDetails()
                        }

                        // The bubble is placed relative to the number field, shifted vertically by
                        // a dimension resource, with its arrow at the top center.
                        positionVertically(
                            anchor = binding.tilNumber,
                            verticalOffset = resources.getDimensionPixelSize(R.dimen.sbp_hint_vertical_offset_dp),
                        )
                        setArrowDirection(ArrowDirection.TOP_CENTER)
                        isVisible = true
                    }
                }
            ).setOffset(1)
            .build()
    }

    /**
     * Shared setup for every field except the number: each text change sends a full snapshot, and
     * each focus loss triggers validation. There is no custom keyboard.
     */
    private fun TextInputLayout.setupFieldListeners() {
        addTextChangedListener { _, _, _, _ -> presenter.onDataChanged(collectFormData()) }

        editText?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                presenter.validateFields(collectFormData())
            }
        }
    }

    companion object Factory {
        private const val ARG_ID = "argument_id"

        /**
         * The id travels in the arguments bundle under ARG_ID, and the presenter receives this
         * bundle in the presenter initializer.
         */
        fun newInstance(id: Long): ProfileDlFragment = ProfileDlFragment().apply {
            arguments = bundleOf(
                ARG_ID to id
            )
        }

        /**
         * Pairs the display pattern for the number field with a regex that requires two digits, a
         * space, two characters from the escaped class, a space, and six digits.
         */
        private val numberMask = "00 \u0425\u0425 000000" to Regex("^\\d{2} [\\d\u0410-\u042F]{2} \\d{6}\$")
    }
}
