/*
 * Collects a vehicle number on a custom on-screen keyboard and hands it to the presenter. The
 * presenter reads its starting state from the fragment arguments and drives the screen through the
 * AddGrzView methods. The screen config presenter supplies help texts for the fines registration
 * screen, and the promo data presenter is tied to the main presenter in onCreate. Type buttons,
 * the organization switch, the back button and both submit controls only forward events. The
 * presenter answers with masks, highlights, button states and errors.
 */
package ui.registration.grz

import android.graphics.Color
import android.inputmethodservice.Keyboard
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.binding2.AddGrzBinding
import app.navigation.ScreenId
import app.ui.ext.setBackgroundTintRes
import app.ui.setHelpText
import appconfig.HelpScreens
import ru.syredex.android.common.entities.featureconfigs.TextConfig as HelpTexts
import appconfig.ProgressView
import app.fragment.base.BaseMvpFragment2
import keyboard.KeyboardHelper
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.promo.PromoDataPresenter
import ru.syredex.android.configurablefeatures.ScreenConfigPresenter
import ru.syredex.android.registration.RegistrationActivity

class AddGrzFragment : BaseMvpFragment2<AddGrzBinding>(), AddGrzView, ProgressView {

    /**
     * readArguments runs inside the Moxy factory, so only when a new presenter is created; its
     * arguments come from createArgs.
     */
    private val presenter by moxyPresenter { App.appComponent().addGrzPresenter().apply { readArguments(arguments) } }
    private val screenConfigPresenter by moxyPresenter {
        App.appComponent().screenConfigPresenter().apply { screenId = ScreenId.SCREEN_ID_FINES_REGISTRATION }
    }

    private val promoDataPresenter by moxyPresenter { App.appComponent().promoDataPresenter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PromoDataPresenter.bind(promoDataPresenter, presenter)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AddGrzBinding {
        return AddGrzBinding.inflate(inflater, container, false)
    }

    /**
     * The input is focused on every resume, so returning to this screen from another one goes on
     * with the number typed so far.
     */
    override fun onResume() {
        super.onResume()
        binding.grzInput.focusInput()
    }

    override fun setupViews() {
        binding.apply {
            toolbar.setNavigationOnClickListener(::onBackClick)
            swOrganizationCar.setOnCheckedChangeListener(::onOrganizationChecked)
            // The submit button and the toolbar menu item both go through onSubmitFormClick; the
            // menu listener returns true to mark the click as handled.
            submitButton.setOnClickListener { view -> onSubmitFormClick(this, view) }
            toolbar.inflateMenu(R.menu.add_grz)
            toolbar.setOnMenuItemClickListener { onSubmitFormClick(this, root); true }
        }
    }

    override fun setupGrzInput() {
        binding.run {
            KeyboardHelper.attachListener(keyboard, activity)
            keyboard.setKeyboard(Keyboard(context, R.xml.keyboard))
            // Each call first notifies the presenter, then disables letter keys when chars holds
            // no letters and number keys when it holds no digits; e.g. "0123456789" disables only
            // the letters, while "A1" leaves both enabled.
            grzInput.setCharListener { chars ->
                presenter.onWarningShown()

                val letters = chars.filter { it.isLetter() }
                keyboard.setLettersDisable(letters.isEmpty())

                val numbers = chars.filter { it.isDigit() }
                keyboard.setNumbersDisable(numbers.isEmpty())
            }
        }
    }

    override fun setupTypeSelector() {
        binding.apply {
            // All three type buttons share one presenter call, which tells them apart by the
            // clicked view id and also gets the number typed so far.
            tvAuto.setOnClickListener { view -> onThirdButtonClick(view) }
            secondButton.setOnClickListener { view -> onSecondButtonClick(view) }
            firstButton.setOnClickListener { view -> onFirstButtonClick(view) }
        }
    }

    private fun onThirdButtonClick(view: View) {
        presenter.onVehicleTypeChanged(view.id, binding.grzInput.fullNumber)
    }

    private fun onSecondButtonClick(view: View) {
        presenter.onVehicleTypeChanged(view.id, binding.grzInput.fullNumber)
    }

    private fun onFirstButtonClick(view: View) {
        presenter.onVehicleTypeChanged(view.id, binding.grzInput.fullNumber)
    }

    private fun onSubmitFormClick(viewBinding: AddGrzBinding, view: View) {
        // The full number and whether its region part is filled are read from the input at click
        // time, not cached.
        presenter.onNumberEntered(viewBinding.grzInput.fullNumber, viewBinding.grzInput.isRegionFilled)
    }

    override fun setDictionary(dictionary: Map<String, HelpTexts>) {
        // A missing dictionary entry passes null to setHelpText; links in the text are sent by id
        // to the screen config presenter.
        binding.tvOffer.setHelpText(dictionary[HelpScreens.renneMexTexts.descriptionForNextKey], false) { id -> screenConfigPresenter.onLinkClick(id) }
    }

    override fun setGrzText(grz: String?) {
        binding.grzInput.setGrz(grz)
    }

    private fun clearGrzInput() {
        binding.grzInput.clear()
    }

    override fun setGrzList(regionId: Int, masks: List<String>) {
        // All three backgrounds are cleared before one is highlighted, so only the selected type
        // stays outlined in green.
        binding.tvAuto.setBackgroundColor(Color.TRANSPARENT)
        binding.secondButton.setBackgroundColor(Color.TRANSPARENT)
        binding.firstButton.setBackgroundColor(Color.TRANSPARENT)
        // Any id other than that of tvAuto or secondButton falls through to firstButton.
        val view: AppCompatTextView = if (regionId == binding.tvAuto.id) {
            binding.tvAuto
        } else if (regionId == binding.secondButton.id) {
            binding.secondButton
        } else {
            binding.firstButton
        }
        view.setBackgroundResource(R.drawable.bg_button_outline)
        view.setBackgroundTintRes(R.color.certification_system_green)
        binding.grzInput.setNumberMasks(masks)
        // masks must hold at least one entry: the first mask becomes the hint, and an empty list
        // throws IndexOutOfBoundsException.
        binding.grzInput.setHint(masks[0])
    }

    override fun setSubtitle(title: String, visible: Boolean) {
        binding.toolbar.title = title
        binding.toolbar.isVisible = visible
    }

    private fun setOfferVisible(visible: Boolean) {
        binding.tvOffer.isVisible = visible
    }

    private fun setOrganizationVisible(visible: Boolean) {
        binding.swOrganizationCar.isVisible = visible
    }

    override fun setHintColor(@ColorInt color: Int) {
        binding.swOrganizationCar.setTextColor(color)
    }

    override fun setGrzItems(masks: List<String>) {
        // Highlights tvAuto without clearing the other two buttons, unlike setGrzList; masks must
        // not be empty, since the first mask again becomes the hint.
        binding.tvAuto.setBackgroundResource(R.drawable.bg_button_outline)
        binding.tvAuto.setBackgroundTintRes(R.color.certification_system_green)
        binding.grzInput.setNumberMasks(masks)
        binding.grzInput.setHint(masks[0])
    }

    private fun resetNumberInput() {
        binding.grzInput.reset()
    }

    override fun setTitle() {
        binding.toolbar.setTitle(R.string.transports_grz_type_auto)
    }

    override fun setSubmitButtonVisible(isVisible: Boolean) {
        binding.submitButton.isVisible = isVisible
        // Exactly one submit control is visible at a time; the menu must already be inflated in
        // setupViews, otherwise findItem returns null and this line throws.
        binding.toolbar.menu.findItem(R.id.menuNext).isVisible = !isVisible
    }

    override fun setNextButtonEnabled(isEnabled: Boolean) {
        binding.submitButton.isEnabled = isEnabled
    }

    override fun showNumberError() {
        binding.grzInput.showError()
    }

    override fun close() {
        // Finishes the whole hosting activity rather than only leaving this fragment.
        requireActivity().finish()
    }

    private fun onOrganizationChecked(button: CompoundButton, z: Boolean) {
        // The checked state of the organization switch is forwarded as it is.
        presenter.onFocusChanged(z)
    }

    private fun onBackClick(view: View) {
        presenter.onCloseClick()
    }

    companion object Factory {
        fun newInstance(
            type: RegistrationActivity.FlowType,
            transportId: Long? = null,
            vehicleNumber: String? = null,
            vehicleRegion: String? = null,
            organizationId: Long? = null,
            isRegistrationFlow: Boolean = false
        ): AddGrzFragment {
            return AddGrzFragment().apply {
                arguments = createArgs(
                    type,
                    transportId,
                    vehicleNumber,
                    vehicleRegion,
                    organizationId,
                    isRegistrationFlow
                )
            }
        }

        fun createArgs(
            type: RegistrationActivity.FlowType,
            transportId: Long?,
            vehicleNumber: String?,
            vehicleRegion: String?,
            organizationId: Long?,
            isRegistrationFlow: Boolean
        ): Bundle {
            // These keys are what the presenter receives through readArguments; the flow type is
            // stored as its value, and absent ids, number or region are stored as null entries.
            return bundleOf(
                "argument_type" to type.value,
                "argument_transport_id" to transportId,
                "argument_vehicle_number" to vehicleNumber,
                "argument_vehicle_region" to vehicleRegion,
                "argument_organization_id" to organizationId,
                "argument_is_registration_flow" to isRegistrationFlow
            )
        }
    }
}
