/*
 * Shows content for each emitted list and stores it on the presenter before updating tabs. It then
 * makes sure the outdated-sync collection is running.
 */
package ru.syredex.android.taxes.pager

import ru.syredex.android.common.entities.TaxDocument
import kotlinx.coroutines.flow.FlowCollector

class DocumentsCollector(
    private val presenter: TaxesPagerPresenter
) : FlowCollector<List<TaxDocument>> {

    override suspend fun emit(value: List<TaxDocument>) {
        presenter.viewState.showContent()
        presenter.documents = value
        presenter.updateDocumentsList(value)
        presenter.loadOutdatedDocuments()
    }

}
