/*
 * Moxy view contract for car selection, per-car disabled state, and errors.
 */
package app.feed.osagoinfo

import moxy.MvpView

interface DisableNotificationsView : MvpView {

    fun showSelectedCar(selectedCar: String)

    fun showCarNumbers(carNumbers: List<String>)

    fun showDisabledForCar(selectedCar: String)

    fun showError()
}
