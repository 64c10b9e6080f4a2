/*
 * Drives the transfer-code screen: on first attach it prepares the views, the congratulation text
 * and the toolbar, then it handles the user's submit, cancel and help actions.
 */
package ru.syredex.android.registration.inner.transfer

import app.navigation.ScreenNavigator
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter
import app.format.StringProvider
import transfer.ui.UserTransferView

internal class UserTransferPresenter(
    private val stringProvider: StringProvider,
    private val navigator: ScreenNavigator,
) : BasePresenter<UserTransferView>() {

    override fun onFirstViewAttach() {
        showTransferIntro()
    }

    private fun showTransferIntro() {
        // The views are initialised first, then filled with the title and description, and only
        // then is the toolbar set up.
        viewState.initViews()
        viewState.showInfo(
            title = stringProvider.getString(R.string.user_transfer_congratulation_message),
            description = stringProvider.getString(R.string.user_transfer_congratulation_description)
        )
        viewState.setupToolbar()
    }

    fun submitTransferCode(transferCode: String, codeIsValid: Boolean) {
        // The caller decides whether the code is valid; a valid code opens tax details, and any
        // other code only shows an error without navigating.
        if (codeIsValid) {
            navigator.mainRouter.openTaxDetails(transferCode)
        } else viewState.showInvalidCodeError()
    }

    fun onCancel() {
        viewState.closeScreen()
    }

    fun showHelpMessage() {
        viewState.showHelp(stringProvider.getString(R.string.user_transfer_help_description))
    }
}
