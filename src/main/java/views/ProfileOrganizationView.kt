/*
 * Screen contract a presenter drives for an organization profile: support link, loading, items,
 * title, transport navigation and closing.
 */
package views

import moxy.MvpView

interface ProfileOrganizationView : MvpView {

    fun showSupportUrl(url: String)

    fun setOrganizationLoading(loading: Boolean)

    fun showOrganizationItems(items: List<Any>)

    fun showTransport(id: Long)

    fun showAddTransportFor(organizationId: Long)

    fun close()

    fun showTitle(name: String)

    fun showAddTransport()
}
