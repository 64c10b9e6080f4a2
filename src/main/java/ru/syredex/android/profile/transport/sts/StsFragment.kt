/*
 * Shows and edits a vehicle registration certificate (STS) and its owner, acting as the Moxy view
 * for ProfileStsPresenter. onViewBound finds every field and wires it so that each edit sends
 * freshly collected StsData and TransportOwnerData to the presenter, and leaving a field asks the
 * presenter to validate. The presenter drives the screen back through the view methods: it fills
 * data, marks errors, toggles buttons, shows the loading sheet and opens pickers. Pickers are
 * added into bottomSheetContainer with this fragment as target, and their results come back
 * through onActivityResult to the presenter.
 */
package ru.syredex.android.profile.transport.sts

import address.AddressPickerFragment
import android.content.Intent
import android.inputmethodservice.Keyboard
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import app.fragment.base.BaseMvpFragment
import com.daasuu.bl.ArrowDirection as BubbleArrowDirection
import app.carsearch.ChooseModelFragment as CarModelPickerFragment
import com.daasuu.bl.BubbleLayout
import com.google.android.material.textfield.TextInputLayout
import app.base2.BottomSheetNavigator as LoadingDialog
import app.ui.TextChangeWatcher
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
import extensions.formatNumber
import extensions.getFontCompat
import com.takusemba.spotlight.Target as HintTarget
import com.takusemba.spotlight.Spotlight as SbpHintPopup
import ui.commission.applyMask as applyRegexMask
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.Sts
import ru.syredex.android.common.ui.widget.keyboard.GrzKeyboardView
import ru.syredex.android.profile.entities.TransportOwner
import ru.syredex.android.profile.transport.sts.model.entities.CarBrand
import ru.syredex.android.profile.transport.sts.model.entities.CarModel
import app.sts.StsView as ProfileStsView
import com.takusemba.spotlight.shape.RoundedRectangle as RoundedRectShape
import keyboard.KeyboardHelper

class StsFragment : BaseMvpFragment(R.layout.fragment_sts), ProfileStsView {

    companion object {

        // Display mask and validation pattern for the registration certificate number
        private val numberMask = "00 ХХ 000000" to """^\d{2} [\dА-Я]{2} [\d*]{6}$""".toRegex()

        /**
         * "argument_id" may be null while "argument_transport_id" is always set; the whole bundle
         * is later handed to the presenter unchanged.
         */
        fun newInstance(transportId: Long, id: Long?) =
            StsFragment().apply {
                arguments = bundleOf(
                    "argument_id" to id,
                    "argument_transport_id" to transportId,
                )
            }
    }

    /**
     * The presenter gets this fragment's arguments, or Bundle.EMPTY when none were set, so it can
     * read the two ids put in by newInstance.
     */
    private val presenter: ProfileStsPresenter by moxyPresenter {
        App.appComponent().profileStsPresenter().apply { arguments = this@StsFragment.arguments ?: Bundle.EMPTY }
    }

    private lateinit var toolBar: Toolbar
    private lateinit var tilNumber: TextInputLayout
    private lateinit var tilIssueDate: TextInputLayout
    private lateinit var tilModel: TextInputLayout
    private lateinit var tilEnginePower: TextInputLayout
    private lateinit var tilVin: TextInputLayout
    private lateinit var tilBodyNumber: TextInputLayout
    private lateinit var tilSurname: TextInputLayout
    private lateinit var tilName: TextInputLayout
    private lateinit var tilPatronymic: TextInputLayout
    private lateinit var tilAddress: TextInputLayout
    private lateinit var ivClearModel: ImageView
    private lateinit var btnAccept: Button
    private lateinit var keyboard: GrzKeyboardView
    /**
     * Kept so that hideTooltip can finish the popup started by showDuplicateTooltip; stays null
     * until a tooltip has been built.
     */
    private var tooltip: SbpHintPopup? = null

    /**
     * Views must be bound here before any presenter callback runs, because the lateinit fields
     * below are used by every view method.
     */
    override fun View.onViewBound() {
        toolBar = findViewById<Toolbar>(R.id.toolBar)!!
        toolBar.setNavigationOnClickListener(::onBackClick)

        keyboard = findViewById<GrzKeyboardView>(R.id.keyboard)!!
        KeyboardHelper.attachListener(keyboard, activity)

        tilNumber = findViewById<TextInputLayout>(R.id.numberLayout)!!
        tilNumber.editText?.enableSuggestions()
        // The number field is not passed to attach, so it registers its own change listener here
        // and its own focus listener below.
        tilNumber.addTextChangedListener { _, _, _, _ ->
            presenter.updateHasChanges(collectStsData(), collectOwnerData())
        }

        tilNumber.editText?.apply {
            filters = arrayOf<InputFilter>(InputFilter.AllCaps())

            applyRegexMask(numberMask)

            // On focus the system keyboard is hidden and the custom GrzKeyboardView is loaded with
            // the kb_transport layout; losing focus hides it and triggers validation, which for
            // other fields is done by onFocusChanged.
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    activity?.hideKeyboard()
                    keyboard.setKeyboard(Keyboard(context, R.xml.kb_transport))
                    keyboard.show()
                } else {
                    keyboard.hide()
                }
                if (!hasFocus) presenter.validateStsData(collectStsData())
            }

            // Returning true consumes the touch, so the EditText's own touch handling does not run
            // and only the custom keyboard is shown, even when the field already had focus.
            setOnTouchListener { v, _ ->
                if (!v.isFocused) {
                    v.requestFocus()
                }
                keyboard.show()
                true
            }

            // Letters are only allowed while the series part of the number is typed
            val length = text.length
            // Worked numbers: with text "12" the length is 2 and letters are enabled; with "12 АВ"
            // the length is 5 and they are disabled again; an empty field starts with letters
            // disabled.
            keyboard.setLettersDisable(length < 2 || length >= 5)

            // The length is taken from the whole resulting text (before + new + after), not from
            // the inserted part alone, so pasting or deleting updates the letter state too.
            TextChangeWatcher.run { this@apply.attach { _, before, _, new, after ->
                val length = (before + new + after).length
                keyboard.setLettersDisable(length < 2 || length >= 5)
            } }
        }

        tilIssueDate = findViewById<TextInputLayout>(R.id.issueDateLayout)!!
        tilIssueDate.editText?.enableSuggestions()
        // Each bracket group is a digit slot, so the date is entered as two, two and four digits
        // separated by dots.
        tilIssueDate.applyMask("[00].[00].[0000]")
        attach(tilIssueDate)

        tilModel = findViewById<TextInputLayout>(R.id.modelLayout)!!
        tilModel.editText?.enableSuggestions()
        tilModel.editText?.setOnClickListener(::onModelClick)
        // Changes to the model text are forwarded to presenter.onNumberTextChanged with the full
        // new text, in addition to the change tracking added by attach.
        tilModel.addTextChangedListener { before, _, new, after ->
            presenter.onNumberTextChanged(before + new + after)
        }
        attach(tilModel)

        tilEnginePower = findViewById<TextInputLayout>(R.id.enginePowerLayout)!!
        tilEnginePower.editText?.enableSuggestions()
        attach(tilEnginePower)

        tilVin = findViewById<TextInputLayout>(R.id.vinLayout)!!
        tilVin.editText?.enableSuggestions()
        attach(tilVin)

        tilBodyNumber = findViewById<TextInputLayout>(R.id.bodyNumberLayout)!!
        tilBodyNumber.editText?.enableSuggestions()
        attach(tilBodyNumber)

        tilSurname = findViewById<TextInputLayout>(R.id.surnameLayout)!!
        tilSurname.editText?.enableSuggestions()
        attach(tilSurname)

        tilName = findViewById<TextInputLayout>(R.id.nameLayout)!!
        tilName.editText?.enableSuggestions()
        attach(tilName)

        tilPatronymic = findViewById<TextInputLayout>(R.id.patronymicLayout)!!
        tilPatronymic.editText?.enableSuggestions()
        attach(tilPatronymic)

        tilAddress = findViewById<TextInputLayout>(R.id.addressLayout)!!
        // The address field is filled from a picker opened on click rather than typed in.
        tilAddress.setTypeface(this.context.getFontCompat(R.font.gilroy_medium))
        tilAddress.editText?.setOnClickListener(::onAddressClick)
        attach(tilAddress)

        ivClearModel = findViewById<ImageView>(R.id.clearModelButton)!!
        ivClearModel.setOnClickListener(::onClearModelClick)

        btnAccept = findViewById<Button>(R.id.acceptButton)!!
        btnAccept.setOnClickListener(::onAcceptClick)
    }

    override fun setToolbarTitle(title: Int) {
        toolBar.setTitle(title)
    }

    /**
     * Only these three fields can be marked by the presenter; any other field keeps its current
     * error state.
     */
    override fun setError(number: Boolean, issueDate: Boolean, vin: Boolean) {
        tilNumber.setErrorState(number)
        tilIssueDate.setErrorState(issueDate)
        tilVin.setErrorState(vin)
    }

    override fun fillAddress(address: String) {
        tilAddress.setTextWithoutHintAnimation(address)
    }

    override fun fillFieldModel(brand: CarBrand, model: CarModel) {
        tilModel.setTextWithoutHintAnimation("${brand.title} ${model.title}")
        // The model field keeps the selected ids as "brandId/modelId"
        tilModel.tag = "${brand.id}/${model.id}"
    }

    /**
     * Dropping the tag makes collectStsData send empty brand and model ids until fillFieldModel
     * sets them again.
     */
    override fun clearModel() {
        tilModel.setTextWithoutHintAnimation("")
        tilModel.tag = null
    }

    /**
     * Without an attached activity nothing is built and any earlier tooltip stays in the field; a
     * zero duration makes the spotlight appear without a fade.
     */
    override fun showDuplicateTooltip() {
        val activity = activity ?: return
        tooltip = SbpHintPopup.Builder(activity)
            .setTargets(listOf(buildTooltip()))
            .setBackgroundColorRes(R.color.black)
            .setDuration(0L)
            .setAnimation(DecelerateInterpolator(2f))
            .build()
        tooltip?.start()
    }

    override fun hideTooltip() {
        tooltip?.finish()
    }

    override fun setModelClearVisible(visible: Boolean) {
        ivClearModel.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setButtonText(text: Int) {
        btnAccept.setText(text)
    }

    override fun setVisibleAcceptButton(visible: Boolean) {
        btnAccept.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Request code 0 marks the model picker result when the presenter receives it in
     * onActivityResult.
     */
    override fun openChooseModel() {
        val fm = fragmentManager ?: return
        fm.beginTransaction()
            .add(
                R.id.bottomSheetContainer,
                CarModelPickerFragment().apply { setTargetFragment(this@StsFragment, 0) },
            )
            .addToBackStack(null)
            .commit()
    }

    /**
     * Request code 1 marks the address result; the picker is seeded with the address currently in
     * the field, or an empty string.
     */
    override fun openAddress() {
        val fm = fragmentManager ?: return
        fm.beginTransaction()
            .add(
                R.id.bottomSheetContainer,
                AddressPickerFragment.newInstance(tilAddress.getTextOrEmpty()).apply {
                    setTargetFragment(this@StsFragment, 1)
                },
            )
            .addToBackStack(null)
            .commit()
    }

    /**
     * Both loading calls do nothing when the fragment has no fragment manager.
     */
    override fun showLoading() {
        LoadingDialog.show(fragmentManager ?: return)
    }

    override fun showContent() {
        LoadingDialog.dismiss(fragmentManager ?: return)
    }

    override fun exit() {
        activity?.finish()
    }

    /**
     * Returns true only when the custom keyboard was visible and got hidden, so a caller can treat
     * the event as handled; otherwise it leaves the screen untouched.
     */
    fun hideKeyboardIfShown(): Boolean {
        return if (keyboard.visibility == View.VISIBLE) {
            keyboard.hide()
            true
        } else {
            false
        }
    }

    /**
     * The model text is set only when both mark and model are non-empty, and no tag is set here,
     * so ids stay empty until a model is picked; a null owner leaves the four owner fields as they
     * are.
     */
    override fun fillData(sts: Sts, owner: TransportOwner?) {
        tilNumber.setTextWithoutHintAnimation(sts.number)
        tilIssueDate.setTextWithoutHintAnimation(sts.issueDate)
        if (sts.mark.isNotEmpty() && sts.model.isNotEmpty()) {
            tilModel.setTextWithoutHintAnimation("${sts.mark} ${sts.model}")
        }
        tilEnginePower.setTextWithoutHintAnimation(sts.enginePower.formatNumber())
        tilVin.setTextWithoutHintAnimation(sts.vin)
        tilBodyNumber.setTextWithoutHintAnimation(sts.bodyNumber)

        owner?.let {
            tilSurname.setTextWithoutHintAnimation(it.surname)
            tilName.setTextWithoutHintAnimation(it.name)
            tilPatronymic.setTextWithoutHintAnimation(it.patronymic)
            tilAddress.setTextWithoutHintAnimation(it.address)
        }
    }

    /**
     * Gives a field the shared behaviour: every text change resends all collected data to
     * updateHasChanges, and losing focus validates the STS part.
     */
    private fun attach(textInputLayout: TextInputLayout) {
        textInputLayout.addTextChangedListener { _, _, _, _ ->
            presenter.updateHasChanges(collectStsData(), collectOwnerData())
        }
        textInputLayout.editText?.setOnFocusChangeListener(::onFocusChanged)
    }

    /**
     * The highlight shape uses tilNumber's measured height and width at the moment this is called,
     * with corner radius spacing_smart.
     */
    private fun buildTooltip(): HintTarget {
        val builder = HintTarget.Builder()
            .setAnchor(tilNumber)
            .setShape(
                RoundedRectShape(
                    tilNumber.height.toFloat(),
                    tilNumber.width.toFloat(),
                    resources.getDimensionPixelSize(R.dimen.spacing_smart).toFloat(),
                    0L,
                ),
            )

        // With a parent given, inflate attaches the layout to the new FrameLayout and returns that
        // FrameLayout, so view is the whole overlay root.
        val view = layoutInflater.inflate(R.layout.layout_hint_sts, FrameLayout(requireContext()))
        // An empty click handler keeps taps on the dimmed overlay from reaching the screen beneath
        // it.
        view.setOnClickListener(::onIgnoredClick)
        val bubble = view.findViewById<BubbleLayout>(R.id.bubble)!!
        bubble.findViewById<ImageView>(R.id.closeButton)?.setOnClickListener(::onBubbleCloseClick)
        bubble.findViewById<View>(R.id.actionButton)?.setOnClickListener(::onBubbleActionClick)
        // The bubble is placed relative to the number field, spacing_normal away, with its arrow
        // at the top centre.
        bubble.positionVertically(
            tilNumber,
            verticalOffset = resources.getDimensionPixelSize(R.dimen.spacing_normal),
        )
        bubble.setArrowDirection(BubbleArrowDirection.TOP_CENTER)
        // Zero is View.VISIBLE.
        bubble.visibility = 0
        builder.setOffset(1).setOverlay(view)
        return builder.build()
    }

    /**
     * Only the STS part is validated on blur; owner fields are not checked here.
     */
    private fun onFocusChanged(v: View, hasFocus: Boolean) {
        if (!hasFocus) presenter.validateStsData(collectStsData())
    }

    private fun onModelClick(view: View) {
        presenter.openBrandPicker()
    }

    private fun onAddressClick(view: View) {
        presenter.openAddressPicker()
    }

    /**
     * The clear-model button calls presenter.openCameraScanner; hiding the button is left to
     * setModelClearVisible.
     */
    private fun onClearModelClick(view: View) {
        presenter.openCameraScanner()
    }

    /**
     * Saving sends both data objects as they are at the moment of the click.
     */
    private fun onAcceptClick(view: View) {
        presenter.saveStsData(collectStsData(), collectOwnerData())
    }

    private fun onBackClick(view: View) {
        presenter.closeScreen()
    }

    /**
     * The bubble's close and action buttons both call presenter.openModelPicker.
     */
    private fun onBubbleCloseClick(view: View) {
        presenter.openModelPicker()
    }

    private fun onBubbleActionClick(view: View) {
        presenter.openModelPicker()
    }

    private fun onIgnoredClick(view: View) {}

    override fun showError(payload: Bundle) {
        context?.let { context -> context.showToastMessage(payload.getErrorMessage(context)) }
    }

    override fun showToast(text: String) {
        context?.showToastMessage(text)
    }

    /**
     * Only the request code and data go to the presenter; resultCode is not passed on.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        presenter.onActivityResult(requestCode, data)
    }

    private fun collectStsData(): ProfileStsPresenter.StsData {
        // A null tag becomes "/", which splits into two empty strings; a tag "5/17" set by
        // fillFieldModel gives brand id "5" and model id "17".
        val ids = (tilModel.tag ?: "/").toString().split("/")
        return ProfileStsPresenter.StsData(
            tilNumber.getTextOrEmpty(),
            tilIssueDate.getTextOrEmpty(),
            ids[0],
            ids[1],
            tilModel.getTextOrEmpty(),
            tilEnginePower.getTextOrEmpty().toDoubleOrNull(),
            tilVin.getTextOrEmpty(),
            tilBodyNumber.getTextOrEmpty(),
        )
    }

    /**
     * Owner data is built from the four owner fields as plain text, empty strings included, with
     * no conversion or checks.
     */
    private fun collectOwnerData() = ProfileStsPresenter.TransportOwnerData(
        tilSurname.getTextOrEmpty(),
        tilName.getTextOrEmpty(),
        tilPatronymic.getTextOrEmpty(),
        tilAddress.getTextOrEmpty(),
    )
}
