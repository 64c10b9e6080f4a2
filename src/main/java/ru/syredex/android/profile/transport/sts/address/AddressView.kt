/*
 * Moxy view of the address picker: a list of suggestions and closing with the chosen address.
 */
package ru.syredex.android.profile.transport.sts.address

import moxy.MvpView

interface AddressView : MvpView {

    fun showSuggestions(addresses: List<String>)

    fun closeWithAddress(address: String)
}
