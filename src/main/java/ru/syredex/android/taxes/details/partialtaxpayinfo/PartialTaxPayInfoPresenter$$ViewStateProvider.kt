/*
 * Supplies Moxy with a new PartialTaxPayInfoViewState each time it asks for this presenter's view
 * state object.
 */
package ru.syredex.android.taxes.details.partialtaxpayinfo

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import partialpayinfo.PartialTaxPayInfoViewState

open class `PartialTaxPayInfoPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = PartialTaxPayInfoViewState()
}
