/*
 * Contract for the number-plate entry screen: preparing plate input and the vehicle type selector,
 * supplying masks and texts, setting button states, showing an error and closing.
 */
package ui.registration.grz

import moxy.MvpView

interface AddGrzView : MvpView {

    fun setupGrzInput()

    fun setupTypeSelector()

    fun setGrzItems(items: List<String>)

    fun setGrzList(vehicleTypeId: Int, items: List<String>)

    fun setGrzText(text: String?)

    fun setTitle()

    fun setSubtitle(subtitle: String, isVisible: Boolean)

    fun setSubmitButtonVisible(isVisible: Boolean)

    fun setNextButtonEnabled(isEnabled: Boolean)

    fun setHintColor(color: Int)

    fun showNumberError()

    fun close()
}
