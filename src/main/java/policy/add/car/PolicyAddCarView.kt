/*
 * Moxy view for adding a car policy: progress or content, notifications, an info dialog and
 * registration.
 */
package policy.add.car

import android.os.Bundle
import moxy.MvpView

interface PolicyAddCarView : MvpView {

    fun showProgress()

    fun showContent()

    fun showNotification(payload: Bundle)

    fun showInfoDialog()

    fun openRegistration(vehiclePlate: String)
}
