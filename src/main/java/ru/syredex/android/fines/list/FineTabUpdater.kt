/*
 * Callback that stores newly arrived invoice data in the presenter's fine tab item and then
 * rebuilds the list items.
 */
package ru.syredex.android.fines.list

import ru.syredex.android.fines.pager.FineTabItem

class FineTabUpdater(private val presenter: FinesListPresenter) : (Map<*, *>) -> Unit {
    override fun invoke(invoiceData: Map<*, *>) {
        val fineTabItem: FineTabItem = presenter.fineTabItem

        // Map equality compares entries, so an equal map in a new instance causes no update and no
        // rebuild.
        if (fineTabItem.data == invoiceData) {
            return
        }

        presenter.fineTabItem.updateData(invoiceData)
        presenter.renderDataList()
    }
}
