/*
 * Moxy view contract: loading and content states, passport data with an optional organization
 * option, completion with a car id, closing.
 */
package organizationbycar

import moxy.MvpView

interface GetOrganizationByCarView : MvpView {

    fun showLoading()

    fun hideLoading()

    fun showContent()

    fun showOrganization(passportSeries: String, passportNumber: String, organizationOption: String?)

    fun completeAddition(carId: Long, openNotificationSettings: Boolean)

    fun closeScreen()
}
