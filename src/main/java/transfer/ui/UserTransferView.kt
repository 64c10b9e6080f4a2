/*
 * Moxy view calls to set up the screen, show info or help, report an invalid code and close.
 */
package transfer.ui

import moxy.MvpView

interface UserTransferView : MvpView {
    fun initViews()

    fun showInfo(title: String, description: String)

    fun setupToolbar()

    fun showInvalidCodeError()

    fun closeScreen()

    fun showHelp(message: String)
}
