/*
 * Lets the user type a number on a custom on-screen keyboard and hands it to AddOnlyGrzPresenter,
 * which answers through the GrzView methods here. The presenter comes from the app component and
 * reads this fragment's arguments when moxy first creates it. setupViews routes both button clicks
 * through companion helpers that call the presenter, and it configures the keyboard layout and the
 * input masks. The view callbacks open MainActivity with the "tag_fines" tag, finish the host
 * activity, show a toast, or show and dismiss a bottom sheet.
 */
package app.grz.profile

import android.inputmethodservice.Keyboard
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base2.BottomSheetNavigator
import app.binding2.FragmentGrzBinding
import app.fragment.base.BaseMvpFragment2
import app.ui.getErrorMessage
import app.ui.showToastMessage
import keyboard.KeyboardHelper
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.main.MainActivity
import ru.syredex.android.profile.grz.AddOnlyGrzPresenter
import ui.registration.grz.GrzLists

class AddOnlyGrzFragment : BaseMvpFragment2<FragmentGrzBinding>(), GrzView {
    companion object {
        /**
         * Helpers take the fragment as a parameter. A btnSearch click only calls presenter.onBack.
         */
        private fun onSearchClick(self: AddOnlyGrzFragment, @Suppress("UNUSED_PARAMETER") view: View) {
            self.presenter.onBack()
        }

        private fun onSearchByNumberClick(
            self: AddOnlyGrzFragment,
            binding: FragmentGrzBinding,
            @Suppress("UNUSED_PARAMETER") view: View
        ) {
            // Sends both the value from getNumber() and fullNumber, read at click time.
            self.presenter.onGrzSubmitted(binding.gup.isNumberValid(), binding.gup.fullNumber)
        }
    }

    /**
     * A missing arguments bundle becomes Bundle.EMPTY, so readArguments always receives a non-null
     * bundle.
     */
    private val presenter: AddOnlyGrzPresenter by moxyPresenter {
        App.appComponent().addOnlyGrzPresenter().apply {
            readArguments(arguments ?: Bundle.EMPTY)
        }
    }

    override fun clearInput() {
        binding.gup.clearText()
    }

    override fun openFinesScreen() {
        // Does nothing while the fragment has no activity.
        activity?.let { context ->
            startActivity(MainActivity.createIntent(context, "tag_fines"))
        }
    }

    override fun closeScreen() {
        activity?.finish()
    }

    override fun setupViews() {
        with(binding) {
            btnSearch.setOnClickListener { onSearchClick(this@AddOnlyGrzFragment, it) }
            grzSearchByNumber.setOnClickListener { onSearchByNumberClick(this@AddOnlyGrzFragment, this@with, it) }
            KeyboardHelper.attachListener(keyboard, activity)
            keyboard.keyboard = Keyboard(keyboard.context, R.xml.editing_keyboard_number_layout)
            gup.focusInput()
            gup.apply {
                // On each update, letter keys are disabled when the received characters contain no
                // letter, and digit keys when they contain no digit.
                setCharListener {
                    keyboard.lettersDisable = it.filter { char -> char.isLetter() }.isEmpty()
                    keyboard.numbersDisable = it.filter { char -> char.isDigit() }.isEmpty()
                }
                numberMasks = GrzLists.masks()
                // Uses the first mask as the hint, so GrzLists.masks() must not be empty or this
                // index throws.
                hint = binding.gup.numberMasks[0]
            }
        }
    }

    override fun showPaymentPayload(payload: Bundle) {
        // Skipped when no context is attached. The payload is turned into error text for the
        // toast.
        context?.let {
            val message = payload.getErrorMessage(it)
            it.showToastMessage(message)
        }
    }

    override fun showFinesDialog() {
        BottomSheetNavigator.dismiss(childFragmentManager)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentGrzBinding =
        FragmentGrzBinding.inflate(inflater, parent, false)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
    }

    override fun onResume() {
        super.onResume()
        // Focuses the input again on every resume, not only in setupViews.
        binding.gup.focusInput()
    }

    override fun showErrorDialog() {
        BottomSheetNavigator.show(childFragmentManager)
    }
}
