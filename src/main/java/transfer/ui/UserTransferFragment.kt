/*
 * Screen where a code is typed on an in-layout keyboard view and sent to the presenter together
 * with the field's own validity check. Two Moxy presenters serve it: presenter handles the help
 * button and code submission, and screenConfigPresenter is created with a fixed screen id and
 * receives link clicks from the help text. The presenters fill the screen through the view
 * methods, such as setDictionary, showInfo, showInvalidCodeError, showHelp and closeScreen.
 */
package transfer.ui

import android.inputmethodservice.Keyboard
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import app.binding2.FragmentUserTransferBinding
import ui.commission.DialogTypes
import keyboard.KeyboardHelper
import app.navigation.ScreenId
import app.ui.setClickableText
import app.ui.setHelpText
import appconfig.HelpScreens
import ru.syredex.android.common.entities.featureconfigs.TextConfig as HelpText
import appconfig.ProgressView
import app.fragment.base.BaseMvpFragment2
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.document.DocumentActivity
import ru.syredex.android.document.DocumentPresenter

class UserTransferFragment : BaseMvpFragment2<FragmentUserTransferBinding>(), UserTransferView, ProgressView {

    private val presenter by moxyPresenter { App.appComponent().userTransferPresenter() }
    private val screenConfigPresenter by moxyPresenter {
        // The screen id is set inside apply, so it is already assigned when the presenter instance
        // is handed back.
        App.appComponent().screenConfigPresenter().apply { screenId = ScreenId.SCREEN_ID_FINES_REGISTRATION }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentUserTransferBinding {
        return FragmentUserTransferBinding.inflate(inflater, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Posting defers the focus request until the field's queued UI work has run.
        binding.etCode.post { focusInput() }
    }

    override fun setDictionary(dictionary: Map<String, HelpText>) {
        // If the key is absent, null goes to setHelpText.
        val offer = dictionary[HelpScreens.renneMexTexts.descriptionForNextKey]
        binding.tvOffer.setHelpText(offer, false) { link -> screenConfigPresenter.onLinkClick(link) }
    }

    override fun showInvalidCodeError() {
        binding.etCode.showError()
    }

    fun openOffer(title: String) {
        // The clickable text becomes the title of the offer document that opens.
        startActivity(DocumentActivity.createIntent(requireActivity(), title, DocumentPresenter.Type.OFFER))
    }

    fun setOfferText(plainText: String, clickableText: String) {
        binding.tvOffer.setClickableText(plainText, clickableText) { openOffer(clickableText) }
    }

    fun showTransferDialog() {
        // The dialog goes through childFragmentManager without a tag.
        DialogTypes.newInstance(DialogTypes.DialogType.USER_TRANSFER).show(childFragmentManager, null)
    }

    private fun focusInput() {
        binding.etCode.requestFocus()
    }

    override fun initViews() {
        with(binding) {
            KeyboardHelper.attachListener(keyboardView, activity)
            // Keys come from R.xml.keyboard_symbols_and_letters, and KeyboardHelper is attached to
            // the keyboard view with the current activity.
            keyboardView.keyboard = Keyboard(keyboardView.context, R.xml.keyboard_symbols_and_letters)

            etCode.setOnFocusChangeListener { view, hasFocus -> }
            // Consumes touch events on the code field
            etCode.setOnTouchListener { _, _ -> true }
            // The listener's argument goes to both the letter and the number disable setters, so
            // both kinds of key change together.
            etCode.setCodeFullListener {
                keyboardView.setLettersDisable(it)
                keyboardView.setNumbersDisable(it)
            }
        }
    }

    override fun setupViews() {
        with(binding) {
            btnSecondary.setOnClickListener { presenter.showHelpMessage() }
            btnContinue.setOnClickListener {
                // The raw text and the field's own isValid() result are both passed on.
                presenter.submitTransferCode(etCode.text.toString(), etCode.isValid())
            }
        }
    }

    override fun showInfo(title: String, description: String) {
        binding.tvTitle.text = title
        binding.tvDescription.text = description
    }

    /**
     * This screen sets up no toolbar.
     */
    override fun setupToolbar() = Unit

    override fun closeScreen() {
        // Closing is left to the activity's back handling rather than done here directly.
        requireActivity().onBackPressed()
    }

    override fun showHelp(message: String) {
        // Help is shown as a long toast.
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }
}
