/*
 * Screen contract: open a vehicle or an add form, show a message, toggle the loader, close.
 */
package veltavel

import android.os.Bundle
import moxy.MvpView

interface AddOnlyStsView : MvpView {

    fun showTransport(id: Long, stsId: Long)

    fun showAddForm(grz: String, id: Long)

    fun showMessage(payload: Bundle)

    fun showLoader()

    fun hideLoader()

    fun closeScreen()
}
