/*
 * Forwards two clicks to the view and keeps no state or data of its own: onInfoClick calls
 * showInfo and onDetailsClick calls showDetails on the Moxy view state.
 */
package ru.syredex.android.taxes.details.partialtaxpayinfo

import coroutine.CoroutineDispatcherProvider
import partialpayinfo.PartialTaxPayInfoView
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter

internal class PartialTaxPayInfoPresenter(
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : BaseCoroutinePresenter<PartialTaxPayInfoView>(coroutineDispatcherProvider) {

    fun onInfoClick() {
        viewState.showInfo()
    }

    fun onDetailsClick() {
        viewState.showDetails()
    }
}
