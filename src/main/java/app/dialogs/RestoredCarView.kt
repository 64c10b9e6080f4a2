/*
 * Moxy view contract: show a car number, report a car removed, show an error, or close.
 */
package app.dialogs

import moxy.MvpView

interface RestoredCarView : MvpView {

    fun showCarNumber(carNumber: String)

    fun showCarRemoved(carNumber: String)

    fun showError()

    fun close()
}
