/*
 * A presenter with no state of its own: when its first view attaches it asks the TaxesView to show
 * taxes, and it does nothing after that.
 */
package ru.syredex.android.taxes.root

import coroutine.CoroutineDispatcherProvider
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import taxes.TaxesView

class TaxesPresenter(
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : BaseCoroutinePresenter<TaxesView>(coroutineDispatcherProvider) {
    override fun onFirstViewAttach() {
        viewState.showTaxes()
    }
}
