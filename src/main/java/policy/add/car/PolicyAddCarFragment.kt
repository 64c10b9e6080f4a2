/*
 * Runs the screen for entering a vehicle plate to add a car. A custom keyboard and a masked plate
 * input collect the number, and the add button validates it before passing the full number to the
 * presenter. The presenter answers through view callbacks that switch between progress and
 * content, show error toasts, open the info dialog or start registration. setupViews wires
 * everything once, and the input takes focus again on resume and whenever content is shown.
 */
package policy.add.car

import android.inputmethodservice.Keyboard
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.binding2.PolicyAddCarBinding
import app.ui.getErrorMessage
import app.ui.setImageTintRes
import app.ui.showToastMessage
import app.ui.ext.statusBarColorRes
import app.fragment.base.BaseMvpFragment2
import keyboard.KeyboardHelper
import moxy.ktx.moxyPresenter
import ui.registration.grz.GrzLists
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.policy.add.car.AddPolicyFormCarPresenter
import ru.syredex.android.registration.RegistrationActivity

class PolicyAddCarFragment : BaseMvpFragment2<PolicyAddCarBinding>(), PolicyAddCarView {

    private val presenter: AddPolicyFormCarPresenter by moxyPresenter { App.appComponent().addPolicyFormCarPresenter() }

    override fun setupViews() {
        setupStatusBar()
        setupToolbar()
        setupHeader()
        setupAddButton()
        setupKeyboard()
        setupPlateInput()
    }

    override fun showProgress() {
        // Progress and the add group are toggled as a pair, so only one of them is visible at a
        // time.
        with(binding) {
            progressBar.isVisible = true
            groupAddCar.isVisible = false
        }
    }

    override fun showContent() {
        with(binding) {
            progressBar.isVisible = false
            groupAddCar.isVisible = true
        }

        // Focus returns to the plate input once content replaces the progress bar.
        binding.plateInput.focusInput()
    }

    override fun showNotification(payload: Bundle) {
        // Nothing is shown when the fragment is detached and context is null.
        context?.let {
            val error = payload.getErrorMessage(it)
            it.showToastMessage(error)
        }
    }

    override fun onResume() {
        super.onResume()

        binding.plateInput.focusInput()
    }

    override fun showInfoDialog() {
        // Shown through the parent fragment manager, with no tag.
        InfoDialog().show(parentFragmentManager, null)
    }

    override fun openRegistration(vehiclePlate: String) {
        // The plate is split at its first space. For example, "A123BC 77" gives number "A123BC"
        // and region "77". With no space, the whole string is the number, and the region, empty by
        // substringAfter's default, becomes null.
        startActivity(
            RegistrationActivity.createIntent(
                context = requireContext(),
                vehicleNumber = vehiclePlate.substringBefore(' '),
                vehicleRegion = vehiclePlate.substringAfter(' ', "").ifEmpty { null }
            )
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        PolicyAddCarBinding.inflate(inflater, container, false)

    private fun setupKeyboard() {
        with(binding.keyboardView) {
            KeyboardHelper.attachListener(this, requireActivity())

            // Assigning the keyboard property loads the key layout from the XML resource into the
            // view.
            keyboard = Keyboard(context, R.xml.keyboard)
        }
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { close() }
    }

    private fun setupAddButton() {
        binding.addButton.setOnClickListener {
            // An invalid number never reaches the presenter; the input shows its own error
            // instead.
            if (binding.plateInput.isNumberValid()) {
                presenter.onAddClick(binding.plateInput.getFullNumber())
            } else {
                binding.plateInput.showError()
            }
        }
    }

    private fun setupPlateInput() {
        with(binding.plateInput) {
            focusInput()
            setNumberMasks(GrzLists.masks())
            // The first mask serves as the hint, so GrzLists.masks() must not be empty or the
            // indexing throws.
            setHint(GrzLists.masks()[0])
            // Disable letter or number keys when none of the allowed characters needs them
            setCharListener { chars ->
                with(binding.keyboardView) {
                    // With chars holding only digits, letter keys are disabled and number keys
                    // stay enabled; an empty chars disables both.
                    isLettersDisable = chars.none { it.isLetter() }
                    isNumbersDisable = chars.none { it.isDigit() }
                }
            }
        }
    }

    private fun setupHeader() {
        with(binding.header) {
            ivIcon.setImageResource(R.drawable.ic_plus_circle)
            ivIcon.setImageTintRes(R.color.blue)
            subtitleText.setText(R.string.title_policy_add_car)
            titleText.setText(R.string.car_policy_info_title)

            // A tap anywhere on the header container is reported to the presenter rather than
            // opening the dialog directly.
            containerLayout.setOnClickListener { presenter.onInfoClick() }
        }
    }

    private fun setupStatusBar() {
        statusBarColorRes(R.color.grey)
    }

    fun close() {
        // Finishes the whole hosting activity, not just this fragment, and does nothing when the
        // fragment is detached.
        activity?.finish()
    }

    companion object
}
