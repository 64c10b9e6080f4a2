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
import bubbles.BubbleArrowDirection
import carmodel.CarModelPickerFragment
import com.daasuu.bl.BubbleLayout
import com.google.android.material.textfield.TextInputLayout
import dialog.LoadingDialog
import app.ui.TextChangeWatcher
import app.ui.addTextChangedListener
import extensions.alignBelow
import extensions.enabled
import extensions.fontCompat
import extensions.formatNumber
import extensions.hideSoftKeyboard
import extensions.inputText
import extensions.mask
import extensions.setInputText
import extensions.setupInput
import extensions.showToast
import extensions.toErrorMessage
import hint.HintTarget
import hint.SbpHintPopup
import inputmask.applyRegexMask
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.Sts
import ru.syredex.android.common.ui.widget.keyboard.CustomKeyboardView
import ru.syredex.android.profile.entities.TransportOwner
import ru.syredex.android.profile.transport.sts.model.entities.CarBrand
import ru.syredex.android.profile.transport.sts.model.entities.CarModel
import screen.ProfileStsView
import shape.RoundedRectShape
import softkeyboard.KeyboardHelper

class StsFragment : BaseMvpFragment(R.layout.fragment_sts), ProfileStsView {

    companion object {

        // Display mask and validation pattern for the registration certificate number
        private val numberMask = "00 ХХ 000000" to """^\d{2} [\dА-Я]{2} [\d*]{6}$""".toRegex()

        fun newInstance(transportId: Long, id: Long?) =
            StsFragment().apply {
                arguments = bundleOf(
                    "argument_id" to id,
                    "argument_transport_id" to transportId,
                )
            }
    }

    private val presenter: ProfileStsPresenter by moxyPresenter {
        // getData runs once, when moxy first creates the presenter. Missing arguments are replaced
        // with an empty bundle.
        App.component().profileStsPresenter().apply { getData(arguments ?: Bundle.EMPTY) }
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
    private lateinit var keyboard: CustomKeyboardView
    private var tooltip: SbpHintPopup? = null

    override fun View.bindViews() {
        toolBar = findViewById(R.id.toolBar)
        toolBar.setNavigationOnClickListener(::onBackClick)

        keyboard = findViewById(R.id.keyboard)
        KeyboardHelper.setup(keyboard, activity)

        tilNumber = findViewById(R.id.numberLayout)
        tilNumber.editText?.setupInput()
        tilNumber.addTextChangedListener { _, _, _, _ ->
            presenter.fill(collectStsData(), collectOwnerData())
        }

        tilNumber.editText?.apply {
            // Upper case is forced because the validation pattern accepts only upper-case Cyrillic
            // letters in the series.
            filters = arrayOf<InputFilter>(InputFilter.AllCaps())

            applyRegexMask(numberMask)

            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // The system soft keyboard is dismissed first so it does not overlap the
                    // custom transport keyboard.
                    activity?.hideSoftKeyboard()
                    keyboard.setKeyboard(Keyboard(context, R.xml.kb_transport))
                    keyboard.show()
                } else {
                    keyboard.hide()
                }
                // The number field is not passed through attach(), because that would replace this
                // focus listener. Saving on focus loss is repeated here instead.
                if (!hasFocus) presenter.save(collectStsData())
            }

            // Returning true consumes the touch, so the system keyboard never opens from it. Focus
            // and the custom keyboard have to be handled here by hand.
            setOnTouchListener { v, _ ->
                if (!v.isFocused) {
                    v.requestFocus()
                }
                keyboard.show()
                true
            }

            // Letters are only allowed while the series part of the number is typed
            val length = text.length
            // Letters are enabled only for lengths 2 to 4. These are the positions of the space
            // and the two series characters in "00 ХХ 000000". Example: "77 " (length 3) allows
            // letters, while "77 АВ" (length 5) turns them off again.
            keyboard.setLettersDisable(length < 2 || length >= 5)

            TextChangeWatcher.addTextChangedListener(this) { before, _, new, after ->
                val length = (before + new + after).length
                // Recomputed from the full text after each edit, so the keyboard follows deletions
                // as well as insertions.
                keyboard.setLettersDisable(length < 2 || length >= 5)
            }
        }

        tilIssueDate = findViewById(R.id.issueDateLayout)
        tilIssueDate.editText?.setupInput()
        tilIssueDate.mask("[00].[00].[0000]")
        attach(tilIssueDate)

        tilModel = findViewById(R.id.modelLayout)
        tilModel.editText?.setupInput()
        tilModel.editText?.setOnClickListener(::onModelClick)
        tilModel.addTextChangedListener { before, _, new, after ->
            presenter.modelTextChanged(before + new + after)
        }
        attach(tilModel)

        tilEnginePower = findViewById(R.id.enginePowerLayout)
        tilEnginePower.editText?.setupInput()
        attach(tilEnginePower)

        tilVin = findViewById(R.id.vinLayout)
        tilVin.editText?.setupInput()
        attach(tilVin)

        tilBodyNumber = findViewById(R.id.bodyNumberLayout)
        tilBodyNumber.editText?.setupInput()
        attach(tilBodyNumber)

        tilSurname = findViewById(R.id.surnameLayout)
        tilSurname.editText?.setupInput()
        attach(tilSurname)

        tilName = findViewById(R.id.nameLayout)
        tilName.editText?.setupInput()
        attach(tilName)

        tilPatronymic = findViewById(R.id.patronymicLayout)
        tilPatronymic.editText?.setupInput()
        attach(tilPatronymic)

        tilAddress = findViewById(R.id.addressLayout)
        tilAddress.setTypeface(this.context.fontCompat(R.font.gilroy_medium))
        tilAddress.editText?.setOnClickListener(::onAddressClick)
        attach(tilAddress)

        ivClearModel = findViewById(R.id.clearModelButton)
        ivClearModel.setOnClickListener(::onClearModelClick)

        btnAccept = findViewById(R.id.acceptButton)
        btnAccept.setOnClickListener(::onAcceptClick)
    }

    override fun setTitle(title: Int) {
        toolBar.setTitle(title)
    }

    override fun setFieldsEnabled(number: Boolean, issueDate: Boolean, vin: Boolean) {
        tilNumber.enabled(number)
        tilIssueDate.enabled(issueDate)
        tilVin.enabled(vin)
    }

    override fun setAddress(address: String) {
        tilAddress.setInputText(address)
    }

    override fun setCarModel(brand: CarBrand, model: CarModel) {
        tilModel.setInputText("${brand.title} ${model.title}")
        // The model field keeps the selected ids as "brandId/modelId"
        tilModel.tag = "${brand.id}/${model.id}"
    }

    override fun clearModel() {
        tilModel.setInputText("")
        // Resetting the tag to null makes collectStsData send empty ids.
        tilModel.tag = null
    }

    override fun showTooltip() {
        // Without an activity no popup is built, and any earlier tooltip reference is kept.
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

    override fun setClearModelVisible(visible: Boolean) {
        ivClearModel.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setAcceptText(text: Int) {
        btnAccept.setText(text)
    }

    override fun setAcceptVisible(visible: Boolean) {
        btnAccept.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun openModelPicker() {
        val fm = fragmentManager ?: return
        fm.q()
            ?.b(
                R.id.bottomSheetContainer,
                CarModelPickerFragment().apply { setTargetFragment(this@StsFragment, 0) },
            )
            ?.i(null)
            ?.k()
    }

    override fun openAddressPicker() {
        val fm = fragmentManager ?: return
        fm.q()
            ?.b(
                R.id.bottomSheetContainer,
                AddressPickerFragment.newInstance(tilAddress.inputText()).apply {
                    setTargetFragment(this@StsFragment, 1)
                },
            )
            ?.i(null)
            ?.k()
    }

    override fun showDialog() {
        LoadingDialog.show(fragmentManager ?: return)
    }

    override fun hideDialog() {
        LoadingDialog.hide(fragmentManager ?: return)
    }

    override fun closeScreen() {
        activity?.finish()
    }

    override fun hideKeyboardIfShown(): Boolean {
        // Returns true only when the custom keyboard was visible and has now been hidden.
        return if (keyboard.visibility == View.VISIBLE) {
            keyboard.hide()
            true
        } else {
            false
        }
    }

    override fun showSts(sts: Sts, owner: TransportOwner?) {
        tilNumber.setInputText(sts.number)
        tilIssueDate.setInputText(sts.issueDate)
        // The model text is written only when both parts are present; otherwise the field keeps
        // its current text.
        if (sts.brand.isNotEmpty() && sts.carModel.isNotEmpty()) {
            tilModel.setInputText("${sts.brand} ${sts.carModel}")
        }
        tilEnginePower.setInputText(sts.power.formatNumber())
        tilVin.setInputText(sts.vin)
        tilBodyNumber.setInputText(sts.bodyNumber)

        owner?.let {
            tilSurname.setInputText(it.surname)
            tilName.setInputText(it.name)
            tilPatronymic.setInputText(it.patronymic)
            tilAddress.setInputText(it.address)
        }
    }

    /**
     * Every edit refills the presenter with both certificate and owner data. Leaving a field saves
     * only the certificate data.
     */
    private fun attach(textInputLayout: TextInputLayout) {
        textInputLayout.addTextChangedListener { _, _, _, _ ->
            presenter.fill(collectStsData(), collectOwnerData())
        }
        textInputLayout.editText?.setOnFocusChangeListener(::onFocusChanged)
    }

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

        val view = layoutInflater.inflate(R.layout.layout_hint_sts, FrameLayout(requireContext()))
        // A no-op listener makes the overlay clickable, so taps on it are consumed instead of
        // reaching the views below.
        view.setOnClickListener(::onIgnoredClick)
        val bubble = view.findViewById<BubbleLayout>(R.id.bubble)
        bubble.findViewById<ImageView>(R.id.closeButton).setOnClickListener(::onBubbleCloseClick)
        bubble.findViewById<View>(R.id.actionButton).setOnClickListener(::onBubbleActionClick)
        bubble.alignBelow(
            tilNumber,
            top = resources.getDimensionPixelSize(R.dimen.spacing_normal),
        )
        bubble.e(BubbleArrowDirection.TOP_CENTER)
        // 0 is View.VISIBLE.
        bubble.visibility = 0
        builder.setMode(1).setOverlay(view)
        return builder.build()
    }

    private fun onFocusChanged(v: View, hasFocus: Boolean) {
        if (!hasFocus) presenter.save(collectStsData())
    }

    private fun onModelClick(view: View) {
        presenter.modelClicked()
    }

    private fun onAddressClick(view: View) {
        presenter.addressClicked()
    }

    private fun onClearModelClick(view: View) {
        presenter.clearClicked()
    }

    private fun onAcceptClick(view: View) {
        presenter.accept(collectStsData(), collectOwnerData())
    }

    private fun onBackClick(view: View) {
        presenter.close()
    }

    private fun onBubbleCloseClick(view: View) {
        presenter.tooltipClicked()
    }

    private fun onBubbleActionClick(view: View) {
        presenter.tooltipClicked()
    }

    private fun onIgnoredClick(view: View) {}

    override fun showError(payload: Bundle) {
        context?.let { context -> context.showToast(payload.toErrorMessage(context)) }
    }

    override fun showMessage(text: String) {
        context?.showToast(text)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        presenter.onActivityResult(requestCode, data)
    }

    private fun collectStsData(): ProfileStsPresenter.StsArg {
        // An unset tag falls back to "/", so both ids come out as empty strings. Example: tag
        // "12/345" gives ids[0] = "12" and ids[1] = "345". A tag without a slash would make ids[1]
        // throw, and setCarModel always writes one.
        val ids = (tilModel.tag ?: "/").toString().split("/")
        return ProfileStsPresenter.StsArg(
            tilNumber.inputText(),
            tilIssueDate.inputText(),
            ids[0],
            ids[1],
            tilModel.inputText(),
            tilEnginePower.inputText().toDoubleOrNull(),
            tilVin.inputText(),
            tilBodyNumber.inputText(),
        )
    }

    private fun collectOwnerData() = ProfileStsPresenter.TransportOwnerArg(
        tilSurname.inputText(),
        tilName.inputText(),
        tilPatronymic.inputText(),
        tilAddress.inputText(),
    )
}
